/*
 * Lists events in a RecyclerView followed by one extra footer row. getItemCount adds one to the
 * data size, and getItemViewType marks the position equal to the size as the footer, whose loading
 * layout is hidden each time it is bound. Event rows show the name, a formatted date range and the
 * first photo, and clicks report the bound position through ItemClickListener.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.EventListsEvents;
import net.fenvizo.favorapp.utils.DateUtils;

public class AnalysisListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EventListsEvents> data;
    private Context context;

    /**
     * Differs from the default type 0 that super.getItemViewType returns for event rows.
     */
    private static final int FOOTER_VIEW = 1;

    public interface ItemClickListener {
        void onItemClicked(int position);
    }

    private ItemClickListener itemClickListener;

    public AnalysisListAdapter(Context context, List<EventListsEvents> data, ItemClickListener itemClickListener) {
        this.data = data;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer and event rows use separate layouts and holders.
        if (viewType == FOOTER_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_analysis_row, parent, false);
        return new      ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // With empty data, the only row is at position 0, which equals the size and is
            // therefore the footer, so this branch is not reached.
            if (data.size()>0)
                itemViewHolder.bindView(data.get(position), position);

        } else if (holder instanceof FooterViewHolder){
            FooterViewHolder itemViewHolder = (FooterViewHolder) holder;
            itemViewHolder.footerLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty list; getItemViewType would fail on null, but it is not called
        // when the count is 0.
        if(data == null){
            return 0;
        }

        // One extra row for the footer
        if (data.size()==0)
            return 1;

        // For example, 3 events give 4 rows: positions 0–2 are events and position 3 is the
        // footer.
        return data.size()+1;
    }

    class ItemViewHolder extends  RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.date)
        TextView date;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(EventListsEvents event, final int position) {
            title.setText(event.getEvent_name());

            // Both ends of the event are formatted with DateUtils and joined with " to ".
            String textDate = DateUtils.formatDate(new Date(event.getEvent_dt_fr()), context) + " to " + DateUtils.formatDate(new Date(event.getEvent_dt_to()), context);

            date.setText(textDate);

            // Only the first photo is shown, and the image is hidden when there are none; the
            // photo list must be non-null.
            if (event.getEvent_photos().size()>0) {
                image.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(event.getEvent_photos().get(0))
                        .into(image);
            } else
                image.setVisibility(View.GONE);

            // The position is captured at bind time, so it can go stale if items move without a
            // rebind.
            itemView.setOnClickListener(view -> itemClickListener.onItemClicked(position));
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last event is the footer.
        if (position == data.size()){
            return FOOTER_VIEW;
        }

        return super.getItemViewType(position);
    }
}
