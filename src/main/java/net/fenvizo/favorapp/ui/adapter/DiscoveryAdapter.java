/*
 * Feeds a RecyclerView with one card per EventListsEvents entry followed by a single footer row.
 * getItemCount adds the extra row, getItemViewType marks the position equal to the list size as
 * the footer, and onCreateViewHolder inflates the footer or card layout by that type.
 * onBindViewHolder hides the footer's loading area and hands each card to ItemViewHolder.bindView,
 * which sets texts, icons and visibility from the event and wires each tappable area to
 * DiscoveryClickListener. The context, list and listener are shared by the adapter with every
 * holder, and every callback receives the row position as its id.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.EventListsEvents;
import net.fenvizo.favorapp.utils.DateUtils;

public class DiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the trailing row; card rows use the default type 0 from RecyclerView.Adapter,
     * so the value 1 keeps the two apart.
     */
    private static final int FOOTER_VIEW = 1;
    /**
     * Held by reference, so the caller changes this list and must notify the adapter for the rows
     * to follow.
     */
    private List<EventListsEvents> data;
    /**
     * Used for inflating rows, reading string resources, formatting dates and starting Glide
     * loads.
     */
    private Context context;
    private DiscoveryClickListener discoveryClickListener;
    private String memberId;

    public DiscoveryAdapter(Context context, List<EventListsEvents> data, String memberId, DiscoveryClickListener discoveryClickListener) {
        this.data = data;
        this.context = context;
        this.discoveryClickListener = discoveryClickListener;
        this.memberId = memberId;
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only the row at position data.size() gets the
        // footer layout.
        if(viewType == FOOTER_VIEW){
            View itemView = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(itemView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.event_row_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class tells card rows from the footer, matching the type chosen in
        // onCreateViewHolder.
        if(holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder)holder;
            // This guard keeps data.get from running against an empty list.
            if(data.size() > 0) {
                itemHolder.bindView(data.get(position), position);
            }
        }else if(holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).footerLoadingLayout.setVisibility(View.GONE);
        }
    }

    // One extra row for the footer after the events
    @Override
    public int getItemCount() {
        // A null list shows no rows at all, not even the footer.
        if (data == null) {
            return 0;
        } else if (data.size() == 0) {
            // An empty list still shows the footer as its only row, at position 0.
            return 1;
        } else {
            // For example three events give four rows: positions 0 to 2 are cards and position 3
            // is the footer.
            return data.size() + 1;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The position one past the last event is the footer; with three events that is position
        // 3.
        if(position == data.size()){
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Counts hard line breaks, treating CRLF, CR and LF each as one break; for example "a\nb\r\nc"
     * gives 3. String.split drops trailing empty pieces, so "a\n\n" gives 1, and an empty string
     * gives 1.
     */
    private int countLines(String str) {
        String[] lines = str.split("\r\n|\r|\n");
        return lines.length;
    }


    /**
     * Callbacks from a card; every id argument is the row position in the adapter, not an event
     * identifier.
     */
    public interface DiscoveryClickListener {
        void onRateClicked(int id);

        /**
         * analysisType is 1 for an event with RSVP and 2 otherwise, as set in bindView.
         */
        void onAnalysisClicked(int id,int analysisType);

        void onMoreClicked(int id, int type, String event_category_name);

        void onCardClicked(int id, int eventType, String eventCategory);

        void onCommentClicked(int id);

        void onRetryClicked(int id);
    }

    /**
     * Holds the views of one event card; its fields are filled by ButterKnife through
     * DiscoveryAdapter$ItemViewHolder_ViewBinding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.bookmark)
        ImageView bookmark;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.eventVenue)
        TextView eventVenue;
        @BindView(R.id.locationIcon)
        ImageView locationIcon;
        @BindView(R.id.category)
        TextView category;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.analysisLayout)
        ViewGroup analysisLayout;

        @BindView(R.id.analysisIcon)
        ImageView analysisIcon;
        @BindView(R.id.discoveryCommentLayout)
        ViewGroup discoveryCommentLayout;
        @BindView(R.id.discoveryComments)
        TextView discoveryComments;
        @BindView(R.id.rateLayout)
        ViewGroup rateLayout;
        @BindView(R.id.rateValue)
        TextView rateValue;
        @BindView(R.id.commenterPicture)
        CircleImageView commenterPicture;
        @BindView(R.id.commenterName)
        TextView commenterName;
        @BindView(R.id.commentText)
        TextView commentText;
        @BindView(R.id.readMore)
        TextView readMore;
        @BindView(R.id.commentDate)
        TextView commentDate;

        @BindView(R.id.lastCommentLayout)
        ViewGroup lastCommentLayout;

        @BindView(R.id.newTag)
        TextView newTag;

        @BindView(R.id.actionsLayout)
        ViewGroup actionsLayout;

        @BindView(R.id.divider)
        View divider;

        @BindView(R.id.clickableLayout)
        ViewGroup clickableLayout;

        @BindView(R.id.ivRetry)
        ImageView ivRetry;

        @BindView(R.id.llCommentStatus)
        LinearLayout llCommentStatus;

        @BindView(R.id.commentStatus)
        TextView commentStatus;


        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind of a recycled holder, so each view state set here overwrites what the
         * previous event left; the click listeners capture this event and the position given at
         * bind time.
         */
        void bindView(EventListsEvents data, int position) {
            type.setText(data.getEvent_sub_category_name());


            // Only a read value of exactly 1 hides the new tag; any other value shows it.
            if (data.getRead() == 1) {
                newTag.setVisibility(View.GONE);
            } else {
                newTag.setVisibility(View.VISIBLE);
            }

            // Event type 0 shows the venue, comment preview, actions, divider and more button; any
            // other type hides them all. The comment checks further down may hide the preview
            // again.
            if(data.getEvent_type() == 0){
                eventVenue.setVisibility(View.VISIBLE);
                locationIcon.setVisibility(View.VISIBLE);
                eventVenue.setText(data.getEvent_venue());
                lastCommentLayout.setVisibility(View.VISIBLE);
                actionsLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                more.setVisibility(View.VISIBLE);
            }else{
                eventVenue.setVisibility(View.GONE);
                locationIcon.setVisibility(View.GONE);
                lastCommentLayout.setVisibility(View.GONE);
                actionsLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
            }

            more.setOnClickListener(v -> {
                discoveryClickListener.onMoreClicked(position,data.getEvent_type(),data.getEvent_category_name());
            });

            List<String> event_photos = data.getEvent_photos();
            // Only the first photo is loaded; a null model or a failed load both show the photo
            // placeholder, and DiskCacheStrategy.ALL caches both the source and the resized image.
            // The photo list itself must not be null.
            if (event_photos.size() > 0) {
                image.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(data.getEvent_photos().get(0)).fallback(R.drawable.ic_photo_24dp).error(R.drawable.ic_photo_24dp).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
            } else {
                image.setVisibility(View.GONE);
            }

            title.setText(data.getEvent_name());
            Log.e("POSITION_TITLE", "bindView: "+data.getEvent_name()+"\t position : "+position );

            category.setText(data.getEvent_category_name());


            // Both event times are read as epoch milliseconds for new Date(long) and joined as
            // "<from> to <to>".
            String dateValue = DateUtils.formatDate(new Date(data.getEvent_dt_fr()), context) + " to " + DateUtils.formatDate(new Date(data.getEvent_dt_to()), context);
            date.setText(dateValue);

            // Access flag 1 gives blue icons and an enabled analysis area; any other value gives
            // grey icons and disables it. In both cases has_rsvp 0 picks the sales icon and any
            // other value the RSVP icon.
            if (data.getRsvp_access_flag() == 1) {
                analysisIcon.setBackgroundResource(data.getEvent_has_rsvp() == 0 ? R.drawable.ic_sales_analysis_blue : R.drawable.ic_rsvp_analysis_blue);
                analysisLayout.setEnabled(true);
            } else {
                analysisIcon.setBackgroundResource(data.getEvent_has_rsvp() == 0 ? R.drawable.ic_sales_analysis_disabled : R.drawable.ic_rsvp_analysis_disabled);
                analysisLayout.setEnabled(false);
            }

            rateValue.setText(String.valueOf(data.getEvent_rate_average()));

            // A rate above 0 shows a filled star next to the average; 0 or less shows an outlined
            // star.
            if (data.getRate() > 0) {
                rateValue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_star_blue_24dp, 0, 0, 0);
            } else {
                rateValue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_star_border_gray_24dp, 0, 0, 0);
            }


            discoveryCommentLayout.setOnClickListener(v -> {
                discoveryClickListener.onCommentClicked(position);
            });

            lastCommentLayout.setOnClickListener(v -> {
                discoveryClickListener.onCommentClicked(position);
            });

            ivRetry.setOnClickListener(v -> discoveryClickListener.onRetryClicked(position));

            // Only a count of exactly 1 uses the singular string; for example 1 gives "1 comment"
            // while 0 and 2 give "0 comments" and "2 comments".
            String commentCount = data.getEvent_commcount() == 1 ? data.getEvent_commcount()+" "+context.getString(R.string.comment) : data.getEvent_commcount() + " " + context.getString(R.string.comments);
            discoveryComments.setText(commentCount);

            // Disabled comments hide both the count and the preview, overriding the preview
            // visibility set for type 0 above.
            if (data.getEvent_disable_comments() == 1) {
                discoveryCommentLayout.setVisibility(View.GONE);
                lastCommentLayout.setVisibility(View.GONE);
            } else {

                discoveryCommentLayout.setVisibility(View.VISIBLE);
                discoveryComments.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_comment_blue_24dp, 0, 0, 0);

                // The preview needs a last comment with non-empty text on a type 0 event;
                // getComment must not return null here.
                if (data.getLast_comment_info() != null && !data.getLast_comment_info().getComment().isEmpty() && data.getEvent_type() == 0) {
                    lastCommentLayout.setVisibility(View.VISIBLE);
                    // Status 0 shows "sending" without the retry icon, -1 shows the retry text and
                    // icon, and null or any other value hides the status row.
                    if (data.getLast_comment_info().getStatus() != null) {
                        if (data.getLast_comment_info().getStatus() == 0) {
                            llCommentStatus.setVisibility(View.VISIBLE);
                            commentStatus.setText(context.getString(R.string.sending));
                            ivRetry.setVisibility(View.GONE);
                        } else if (data.getLast_comment_info().getStatus() == -1) {
                            llCommentStatus.setVisibility(View.VISIBLE);
                            commentStatus.setText(context.getString(R.string.retry));
                            commentStatus.setVisibility(View.VISIBLE);
                            ivRetry.setVisibility(View.VISIBLE);
                        } else {
                            llCommentStatus.setVisibility(View.GONE);
                        }
                    } else {
                        llCommentStatus.setVisibility(View.GONE);
                    }

                    // Line count is only known after layout, so check it once the text is drawn
                    final Integer[] linesCount = {0};
                    // The posted runnable runs after the text set further down has been laid out;
                    // more than 5 hard line breaks or more than 5 drawn lines collapse the text to
                    // 5 lines and show the read more link.
                    commentText.post(new Runnable() {
                        @Override
                        public void run() {
                            linesCount[0] = commentText.getLineCount();
                            if (countLines(data.getLast_comment_info().getComment()) > 5 || linesCount[0] > 5) {
                                readMore.setVisibility(View.VISIBLE);
                                readMore.setText(context.getString(R.string.read_more));
                                commentText.setMaxLines(5);
                            } else {
                                readMore.setVisibility(View.GONE);
                                commentText.setMaxLines(Integer.MAX_VALUE);
                            }
                        }
                    });

                    // The toggle reads the link's current text: while it equals the read more
                    // string the tap expands the comment to all lines, otherwise the tap collapses
                    // it back to 5.
                    readMore.setOnClickListener(v -> {
                        if (readMore.getText().equals(context.getString(R.string.read_more))) {
                            readMore.setText("Read Less");
                            commentText.setMaxLines(Integer.MAX_VALUE);
                        } else {
                            readMore.setText(context.getString(R.string.read_more));
                            commentText.setMaxLines(5);
                        }
                    });


                    // Loads the sender thumbnail into the round view without a placeholder or
                    // error image.
                    GlideApp.with(context).load(data.getLast_comment_info().getSender_thumbnail_url()).into(commenterPicture);
                    commenterName.setText(data.getLast_comment_info().getSender_name());
                    commentText.setText(data.getLast_comment_info().getComment());
                    // created_on is a string of epoch milliseconds; Long.parseLong throws
                    // NumberFormatException if it is not numeric.
                    commentDate.setText(DateUtils.formatDate(new Date(Long.parseLong(data.getLast_comment_info().getCreated_on())), context));
                } else {
                    lastCommentLayout.setVisibility(View.GONE);
                }

            }

            clickableLayout.setOnClickListener(v -> {
                discoveryClickListener.onCardClicked(position,data.getEvent_type(),data.getEvent_category_name());
            });

            // A tap only calls back when the access flag is 1, the same case in which the layout
            // was enabled; has_rsvp 1 sends type 1, any other value sends 2.
            analysisLayout.setOnClickListener(v -> {
                if (data.getRsvp_access_flag() == 1) {
                    if(data.getEvent_has_rsvp() == 1) {
                        discoveryClickListener.onAnalysisClicked(position,1);
                    }else{
                        discoveryClickListener.onAnalysisClicked(position,2);
                    }
                }
            });


            rateLayout.setOnClickListener(v -> {
                discoveryClickListener.onRateClicked(position);
            });


        }

    }


    /**
     * Footer row holder; its loading area is found by id and hidden on every bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{
        ViewGroup footerLoadingLayout;
        FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            footerLoadingLayout = itemView.findViewById(R.id.footerLoadingLayout);
        }
    }


}
