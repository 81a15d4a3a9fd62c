/*
 * Shows either unit committees or committee members in one RecyclerView list with a trailing
 * footer row, and supports case-insensitive name filtering for members. The constructor's type
 * flag picks the backing list: 0 uses data, any other value uses dataMembers and filteredData.
 * getItemCount, getItemViewType and onBindViewHolder all read that same list, so the footer sits
 * at index size. The filter replaces filteredData and refreshes every row. Clicks go to the
 * UCClickListener, by position for committees and by member object for members.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.AccountsUCData;
import net.fenvizo.favorapp.mvp.model.AccountsUCMembersDataParcelable;

public class UnitCommitteesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * View type for the footer; item rows get the default type 0 from super, so the two never
     * collide.
     */
    private static final int FOOTER_VIEW = 1;
    private List<AccountsUCData> data;
    private List<AccountsUCMembersDataParcelable> dataMembers;
    /**
     * Visible subset of dataMembers; the same list object until a filter result is published.
     */
    private List<AccountsUCMembersDataParcelable> filteredData;
    private UCClickListener ucClickListener;
    /**
     * 0 for committee rows, anything else for member rows; only the constructor assigns it.
     */
    private int type;

    /**
     * The caller must pass a list of AccountsUCData when type is 0 and of
     * AccountsUCMembersDataParcelable otherwise, since the list is cast to that element type.
     */
    public UnitCommitteesAdapter(List<?> data, UCClickListener ucClickListener, int type) {
        if (type == 0)
            this.data = (List<AccountsUCData>) data;
        else {
            this.dataMembers = (List<AccountsUCMembersDataParcelable>) data;
            // filteredData starts as the very list held in dataMembers, and an empty query later
            // puts that same object back.
            this.filteredData = (List<AccountsUCMembersDataParcelable>) data;
        }
        this.type = type;
        this.ucClickListener = ucClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows inflate footer_layout; every other view type inflates a plain name row.
        if (viewType == FOOTER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layout, parent, false);
            return new UnitCommitteesAdapter.FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_uc_row, parent, false);
        return new UnitCommitteesAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UnitCommitteesAdapter.ItemViewHolder) {
            UnitCommitteesAdapter.ItemViewHolder hold = (UnitCommitteesAdapter.ItemViewHolder) holder;
            if (type == 0) {
                // With an empty list the only row is the footer, so this branch binds nothing
                // then.
                if (data.size() > 0)
                    hold.bindView(data.get(position), position);
            } else {
                if (filteredData.size() > 0)
                    hold.bindMembersView(filteredData.get(position), position);
            }
        } else if (holder instanceof UnitCommitteesAdapter.FooterViewHolder) {
            UnitCommitteesAdapter.FooterViewHolder hold = (UnitCommitteesAdapter.FooterViewHolder) holder;
            // The loading layout is hidden on every bind, so the footer row stays blank.
            hold.footerLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the backing list's rows plus one footer. A null list gives 0 rows and an empty
        // list gives 1, the footer alone. Example: 3 committees give 4 rows, with the footer at
        // position 3.
        if (type == 0) {
            if (data == null)
                return 0;
            else {
                if (data.size() == 0)
                    return 1;
                else
                    return data.size() + 1;
            }
        } else {
            if (filteredData == null)
                return 0;
            else {
                if (filteredData.size() == 0)
                    return 1;
                else
                    return filteredData.size() + 1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (type == 0) {
            // Index size, one past the last item, is the footer, matching the extra row counted in
            // getItemCount.
            return position == data.size() ? FOOTER_VIEW : super.getItemViewType(position);
        } else
            return position == filteredData.size() ? FOOTER_VIEW : super.getItemViewType(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Keeps members whose lowercased name contains the lowercased query, so "ann"
                // matches "Joanna". An empty query returns the full dataMembers list.
                String charString = charSequence.toString();
                List<AccountsUCMembersDataParcelable> result;
                if (charString.isEmpty()) {
                    result = dataMembers;
                } else {
                    List<AccountsUCMembersDataParcelable> filteredList = new ArrayList<>();
                    for (AccountsUCMembersDataParcelable member : dataMembers) {
                        if (member.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(member);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence chars, FilterResults filterResults) {
                // Swaps in the result list and redraws all rows; the footer moves to the new size.
                filteredData = (ArrayList<AccountsUCMembersDataParcelable>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface UCClickListener {
        void onUCClicked(int pos);

        void onUCMemberClicked(AccountsUCMembersDataParcelable member);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(final AccountsUCData row, final int pos) {
            name.setText(row.getName());
            // pos is the position from this bind and is captured by the listener.
            itemView.setOnClickListener(v -> ucClickListener.onUCClicked(pos));
        }

        void bindMembersView(final AccountsUCMembersDataParcelable row, final int pos) {
            name.setText(row.getName());
            // The member object itself is reported, which does not depend on where it sits in the
            // filtered list.
            itemView.setOnClickListener(v -> ucClickListener.onUCMemberClicked(row));
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
