/*
 * Shows a searchable list of contacts with checkboxes, followed by one trailing footer row that is
 * always hidden. The filter sets data either to the matching contacts or back to the full list,
 * and every count, view type and bind call reads from data. Each check change in a row goes to the
 * OnContactClickListener together with the list now on screen. The caller keeps selectionSize
 * current through getSelectionCount, and a new check is refused once that count reaches five.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.MembersDataSelection;

public class ContactsSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Any other view type is the default type from super, which these rows use.
     */
    private static final int FOOTER_VIEW = 1;
    private Context context;
    /**
     * This starts as an empty list, so until a filter runs the click handlers pass data instead.
     */
    private List<MembersDataSelection> filteredData = new ArrayList<>();

    private List<MembersDataSelection> data;
    private List<MembersDataSelection> fullData;
    private int selectionSize;
    private List<String> selectedList;
    private String charString;
    private OnContactClickListener onContactClickListener;

    public ContactsSelectionAdapter(Context context, List<MembersDataSelection> data, List<String> selectedList, OnContactClickListener onContactClickListener) {
        this.data = data;
        // Both fields point at the same list, and the filter always searches fullData, never the
        // narrowed data.
        this.fullData = data;
        this.selectedList = selectedList;
        this.context = context;
        this.onContactClickListener = onContactClickListener;
    }

    /**
     * This only stores the count the caller passes in; the adapter never changes it, so the caller
     * must update it after each selection change.
     */
    public void getSelectionCount(int selectedCount) {
        this.selectionSize = selectedCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.contact_row_layout, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ContactsSelectionAdapter.ItemViewHolder) {
            ContactsSelectionAdapter.ItemViewHolder itemViewHolder = (ContactsSelectionAdapter.ItemViewHolder) viewHolder;
            // With an empty list the only row is the footer, so this guard just avoids indexing an
            // empty list.
            if (data.size() > 0) {
                itemViewHolder.bindView(data.get(position), position);
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.footerLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // No list gives no rows, an empty list gives only the footer, and otherwise there is one
        // row per contact plus the footer; for example 3 contacts give 4 rows.
        if (data == null)
            return 0;
        if (data.size() == 0)
            return 1;
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        //If this is the footer position at bottom of list
        if (position == data.size()) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    public interface OnContactClickListener {
        void onContactClicked(int position, boolean isChecked, List<MembersDataSelection> contactList);

        void onLimitSelectedReached();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.profileId)
        TextView profileId;
        @BindView(R.id.row)
        ViewGroup row;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(MembersDataSelection model, int position) {
            GlideApp.with(context).load(model.getProfile_img_thumbnail_url()).placeholder(R.drawable.ic_person_gray_24dp).into(image);
            name.setText(model.getName());
            profileId.setText(model.isMyContact() == 1 ? model.getPhone() : model.getProfile_id());
            row.setBackgroundColor(model.isMyContact() == 1 ? ContextCompat.getColor(context, R.color.colorGreen_80) : ContextCompat.getColor(context, R.color.colorWhite));
            // Rows are reused, so the check state is set from selectedList on every bind, based on
            // whether it holds the contact's id.
            if (selectedList.contains(model.getId())) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
            // Setting the listener after setChecked above keeps that programmatic change from
            // reaching the old or new listener.
            checkbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // Only changes made by touching the box itself count; setChecked calls from code,
                // including those in the row click handler, stop here.
                if (!compoundButton.isPressed())
                    return;
                // Unchecking is always allowed, but a new check at five or more selections is
                // undone and reported as a reached limit.
                if (selectionSize >= 5 && isChecked) {
                    checkbox.setChecked(false);
                    onContactClickListener.onLimitSelectedReached();
                } else {
                    // The list passed is the one on screen (the filter results after a search,
                    // otherwise data), so position indexes the list the user sees.
                    onContactClickListener.onContactClicked(position, isChecked, filteredData.size() > 0 ? filteredData : data);
                }
            });

            itemView.setOnClickListener(view -> {
                boolean isChecked = checkbox.isChecked();
                // The row is not pressed, so this toggle does not run the checkbox listener; the
                // checks below act on the state before the click.
                checkbox.setChecked(!isChecked);
                // If the limit is hit while checking, the box is set back to unchecked and only
                // the limit callback fires.
                if (selectionSize >= 5 && !isChecked) {
                    checkbox.setChecked(false);
                    onContactClickListener.onLimitSelectedReached();
                } else {
                    onContactClickListener.onContactClicked(position, !isChecked, filteredData.size() > 0 ? filteredData : data);
                }
            });
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Kept locally. publishResults stores the query on the UI thread to tell a cleared
                // query from an active one.
                String charString = charSequence.toString();
                List<MembersDataSelection> filteredData;
                // An empty query returns an empty list, and publishResults then shows fullData
                // again.
                if (charString.isEmpty()) {
                    filteredData = new ArrayList<>();
                } else {
                    List<MembersDataSelection> tempList = new ArrayList<>();
                    for (MembersDataSelection mcl : fullData) {
                        // Name and profile id match case-insensitively as substrings, while phone
                        // matches as an exact substring and is skipped when null; for example the
                        // query "an" matches the name "Dana".
                        if (mcl.getName().toLowerCase().contains(charString.toLowerCase()) || (mcl.getPhone() != null && mcl.getPhone().contains(charString)) || mcl.getProfile_id().toLowerCase().contains(charString.toLowerCase())) {
                            tempList.add(mcl);
                        }
                    }
                    filteredData = tempList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                charString = charSequence.toString();
                // The result is a new list each time, built in performFiltering, and it becomes
                // data below when the query is not empty.
                filteredData = (ArrayList<MembersDataSelection>) filterResults.values;
                // refresh the list with filtered data
                if (!charString.isEmpty()) {
                    data = filteredData;

                } else {
                    // An empty query shows fullData again.
                    data = fullData;
                }
                notifyDataSetChanged();
            }
        };
    }
}
