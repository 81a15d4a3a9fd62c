/*
 * Shows contact search results in a RecyclerView, one row per SearchFavorContactData followed by
 * one trailing footer row. getItemCount adds the footer slot, and getItemViewType marks the
 * position equal to the list size as the footer. onCreateViewHolder and onBindViewHolder pick the
 * layout and the binding from that type. Tapping a contact row calls the supplied listener with
 * the row's position and profile id.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.SearchFavorContactData;

public class SearchFavorContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SearchFavorContactData> data;
    private OnContactClickListener onContactClickListener;
    /**
     * Footer type; contact rows use the base adapter's default type, which is 0, so the two never
     * clash.
     */
    private static final int FOOTER_VIEW = 1;

    public SearchFavorContactAdapter(Context context, List<SearchFavorContactData> data, OnContactClickListener onContactClickListener) {
        this.data = data;
        this.context = context;
        this.onContactClickListener = onContactClickListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == FOOTER_VIEW) {
            View v = LayoutInflater.from(context).inflate(R.layout.footer_layout, viewGroup, false);
            vh = new FooterViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.contact_row_layout, viewGroup, false);
            vh = new ItemViewHolder(v);
        }
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // An item holder is bound only while the list is non-empty, and the position is used
            // directly as the list index because the footer sits after the items.
            if (data.size() > 0) {
                holder.bindView(data.get(position), position);
            }

        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
            // The footer's loading layout is hidden each time it is bound; nothing in this adapter
            // makes it visible.
            footerHolder.footerLoadingLayout.setVisibility(View.GONE);

        }

    }


    // Return the size your contactList (invoked by the layout manager)
    @Override
    public int getItemCount() {

        // A null list gives no rows at all, not even the footer.
        if (data == null) {
            return 0;
        }
        // An empty list still yields one row, position 0, which getItemViewType reports as the
        // footer because 0 equals the size.
        if (data.size() == 0) {
            //Return 1 here to show nothing
            return 1;
        }
        // Add extra view to show the footer view
        return data.size() + 1;

    }


    // The footer view comes right after the last data item
    @Override
    public int getItemViewType(int position) {

        // Example: with 3 contacts getItemCount is 4; positions 0 to 2 are contacts, and position
        // 3 equals the size and becomes the footer.
        if (position == data.size()) {
            return FOOTER_VIEW;
        }

        return super.getItemViewType(position);

    }

    // Class for bind views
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

        void bindView(SearchFavorContactData data, int position) {

            // The checkbox is hidden on every bind, so a recycled row never shows it.
            checkbox.setVisibility(View.GONE);
            if (data != null) {

                profileId.setText(data.getProfile_id());
                // Glide shows the gray person drawable until the profile image has loaded.
                GlideApp.with(context).load(data.getProfile_img_url()).placeholder(R.drawable.ic_person_gray_24dp)
                        .into(image);
                name.setText(data.getName());

            }

            // The listener captures the position and item from this bind; a row bound with a null
            // item ignores taps.
            itemView.setOnClickListener(v -> {
                if (data != null) {
                    onContactClickListener.onContactClicked(position, data.getProfile_id());
                }
            });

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

    public interface OnContactClickListener {

        /**
         * The second argument receives the contact's getProfile_id value.
         */
        void onContactClicked(int position, String phoneNumber);

    }

}
