/*
 * Shows a filterable list of LOBData rows, each displaying its business text, with one extra
 * footer row after the last item. The constructor stores the full list as dataMembers and, at
 * first, the same list as filteredData. The filter matches business text against dataMembers and
 * publishResults swaps in a new filteredData, then refreshes every row. Item count, view type and
 * binding all read filteredData, so the position equal to its size is always the footer, whose
 * loading layout is hidden on every bind. Tapping a row hands that row's members and its position
 * to UCClickListener.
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
import net.fenvizo.favorapp.mvp.model.AccountsUCMembersData;
import net.fenvizo.favorapp.mvp.model.LOBData;

public class LOBAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Differs from the default view type of 0 that super.getItemViewType returns, so
     * onCreateViewHolder's default branch builds item rows.
     */
    private static final int FOOTER_VIEW = 1;

    private List<AccountsUCData> data;
    private List<LOBData> dataMembers, filteredData;
    private UCClickListener ucClickListener;

    private int type;



    // Provide a suitable constructor (depends on the kind of dataset)
    public LOBAdapter(List<LOBData> data, UCClickListener ucClickListener) {
        this.dataMembers = data;
        // Both fields start as the same list instance, so nothing is hidden until a filter result
        // is published.
        this.filteredData = data;
        this.ucClickListener = ucClickListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case FOOTER_VIEW:
                View termView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layout, parent ,false);
                vh = new FooterViewHolder(termView);
                break;
            default:
                View uitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_uc_row, parent, false);
                vh = new LOBAdapter.ItemViewHolder(uitem);
                break;
        }
        return vh;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LOBAdapter.ItemViewHolder) {
            LOBAdapter.ItemViewHolder itemHolder = (LOBAdapter.ItemViewHolder) holder;
            // With filteredData empty, position 0 equals its size and is built as a footer, so
            // this branch gets no position there.
            if (filteredData.size() > 0)
                itemHolder.bindMembersView(filteredData.get(position), position);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.footerLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null gives no rows at all, an empty list gives only the footer, and otherwise the footer
        // is added: 3 matches give 4 rows, with positions 0 to 2 as items and 3 as the footer.
        if (this.filteredData == null)
            return 0;

        if (this.filteredData.size() == 0)
            return 1;

        return this.filteredData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

            // The position one past the last filtered item is the trailing footer.
            if (position == filteredData.size()) {
                return FOOTER_VIEW;
            } else {
                return super.getItemViewType(position);
            }

    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        void bindMembersView(final LOBData data, final int position) {
            name.setText(data.getBusiness());
            // The position captured here indexes filteredData, so after filtering it is not an
            // index into the full dataMembers list.
            itemView.setOnClickListener(view -> ucClickListener.onLOBClicked(data.getMembers(),position));
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        FooterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns dataMembers itself rather than a copy, so every row comes
                // back.
                String searchString = charSequence.toString();
                List<LOBData> result;
                if(searchString.isEmpty()){
                    result = dataMembers;
                }
                else{
                    List<LOBData> filteredList = new ArrayList<>();
                    for(LOBData details : dataMembers){
                        // Both sides are lowercased, so the query "ins" matches the business
                        // "Insurance".
                        if (details.getBusiness().toLowerCase().contains(searchString.toLowerCase())){
                            filteredList.add(details);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after performFiltering; notifyDataSetChanged rebinds
                // every row, footer included.
                filteredData = (ArrayList<LOBData >)filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    public interface UCClickListener{
        /**
         * ucData is the tapped row's members list and pos is its index in the currently filtered
         * list.
         */
        void onLOBClicked(List<AccountsUCMembersData> ucData, int pos);
    }
}
