/*
 * Shows incoming friend and circle requests in a RecyclerView, followed by one footer row.
 * getItemCount adds the footer after the data, getItemViewType marks the position just past the
 * last request as the footer, and onCreateViewHolder picks the row or footer layout from that
 * type. Each request row wires its ignore and accept buttons to the ItemClickListener, choosing
 * the circle or friend callback from the request's kind.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.ui.model.RequestsListData;

public class RequestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RequestsListData> data;
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * View type for the footer; every other position gets the default type 0 from super, which
     * differs from this value.
     */
    private static final int FOOTER_VIEW = 1;

    public RequestsAdapter(Context context, List<RequestsListData> data, ItemClickListener itemClickListener) {
        this.data = data;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Each callback receives the adapter position of the tapped row; which pair is used depends on
     * isCirclesRequest.
     */
    public interface ItemClickListener {
        void onAcceptFriendRequest(int position);
        void onRejectFriendRequest(int position);
        void onAcceptCircleRequest(int position);
        void onRejectCircleRequest(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_requests_row, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if(data.size() > 0) {
                itemViewHolder.bindView(data.get(position), position);
            }
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            // The footer's loading layout is hidden on every bind, so the footer row stays in the
            // list without showing a loading indicator.
            footerViewHolder.footerLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null data yields no rows, so getItemViewType, which reads data.size(), is never reached
        // then. Otherwise the count is the data plus the footer: 3 requests give 4 rows, where
        // positions 0 to 2 are items and 3 is the footer; an empty list gives only the footer.
        if(data == null){
            return 0;
        }else if(data.size() == 0){
            // one extra item for the footer view
            return 1;
        }else{
            // one extra item for the footer view
            return data.size()+1;
        }
    }

    /**
     Returns the footer view type for the position after the last item
     **/
    @Override
    public int getItemViewType(int position) {
        // A position equal to data.size() is the slot right after the last request, the one extra
        // row that getItemCount adds.
        if(position == data.size()){
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.request) TextView request;
        @BindView(net.fenvizo.favorapp.production.R.id.imageView) CircleImageView imageView;
        @BindView(R.id.userName) TextView userName;
        @BindView(R.id.status) TextView status;
        @BindView(R.id.ignore) TextView ignore;
        @BindView(R.id.accept) TextView accept;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindView(RequestsListData requestsListData, int position) {

            // Circle requests get the circle label in the primary color and the rest get the chat
            // label in green. Both branches set text and color, so a recycled row keeps neither.
            if(requestsListData.isCirclesRequest()){
                request.setText(context.getString(R.string.circleRequest));
                request.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }else {
                request.setText(context.getString(R.string.social_chat_request));
                request.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            }

            // A failed load shows the gray person icon, and so does a null URL, through fallback.
            GlideApp.with(context)
                    .load(requestsListData.getProfile_img_thumbnail_url())
                    .error(R.drawable.ic_person_gray_24dp)
                    .fallback(R.drawable.ic_person_gray_24dp)
                    .into(imageView);

            userName.setText(requestsListData.getName());
            // getMsg must not return null here; an empty message hides the status line rather than
            // showing a blank one.
            if(!requestsListData.getMsg().isEmpty()){
                status.setText(requestsListData.getMsg());
                status.setVisibility(View.VISIBLE);
            }else {
                status.setVisibility(View.GONE);
            }

            // The listener captures the position passed at bind time along with this row's data,
            // and reports that position.
            ignore.setOnClickListener(view -> {
                if(requestsListData.isCirclesRequest()){
                    itemClickListener.onRejectCircleRequest(position);
                }else {
                    itemClickListener.onRejectFriendRequest(position);
                }
            });

            accept.setOnClickListener(view -> {
                if(requestsListData.isCirclesRequest()){
                    itemClickListener.onAcceptCircleRequest(position);
                }else {
                    itemClickListener.onAcceptFriendRequest(position);
                }
            });
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.footerLoadingLayout) ViewGroup footerLoadingLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
