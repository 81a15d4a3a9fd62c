/*
 * Lists the comments of either a circle or an event, chosen once by isCircle, with one footer slot
 * after the last comment that shows a loading layout when loadMoreSize is positive. Only the list
 * matching isCircle is kept and the other stays null; getItemCount, getItemViewType and
 * onBindViewHolder read only the kept one. Circle rows resolve the sender's display name from the
 * contacts repository on an IO thread, while event rows take the name from the comment. Both row
 * kinds collapse long text to five lines behind a read-more toggle, show a sending or retry
 * status, and report taps on the more icon to the listener.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.mvp.model.EventCommentsData;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.Helper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CirclesComments> circlesComments;
    private List<EventCommentsData> eventsComments;
    private Context context;
    /**
     * Read only by the footer binding: any value above zero shows the loading layout, and zero or
     * less hides it. Nothing in the adapter changes it after construction.
     */
    private int loadMoreSize;
    /**
     * Compared with each comment's sender to decide whether the more icon shows; it must not be
     * null, because equals is called on it.
     */
    private String memberId;
    private CommentsListener commentsListener;
    private boolean isCircle;

    private static final int FOOTER_VIEW = 1;
    private int count;
    private ContactsDataRepository contactsDataRepository;

    /**
     * comments must hold CirclesComments when isCircle is true and EventCommentsData otherwise.
     * The cast is unchecked, so a mismatch only surfaces when a row reads an element.
     */
    public CommentsAdapter(Context context, List<?> comments, int loadMoreSize, String memberId, CommentsListener commentsListener, boolean isCircle, ContactsDataRepository contactsDataRepository) {
        if(isCircle){
            this.circlesComments = (List<CirclesComments>) comments;
        }else {
            this.eventsComments = (List<EventCommentsData>) comments;
        }
        this.context = context;
        this.loadMoreSize = loadMoreSize;
        this.memberId = memberId;
        this.commentsListener = commentsListener;
        this.isCircle = isCircle;
        this.count = 0;
        this.contactsDataRepository = contactsDataRepository;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_comment_row, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            if (isCircle && circlesComments.size() > 0) {
                itemViewHolder.bindView(circlesComments.get(position), position);
            }else {
                itemViewHolder.bindView2(eventsComments.get(position), position);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A positive loadMoreSize keeps the loading layout visible every time the footer is
            // bound.
            if (loadMoreSize > 0) {
                footerViewHolder.footerLoadingLayout.setVisibility(View.VISIBLE);
            } else {
                footerViewHolder.footerLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null list: no rows. Empty list: one slot at position 0, which equals the list size and
        // so is the footer. Three comments give four slots, with positions 0 to 2 for comments and
        // 3 for the footer.
        if (isCircle) {
            if (circlesComments == null) return 0;
            if (circlesComments.size() == 0)
                //Return 1 here to show nothing
                return 1;
            // Add extra view to show the footer view
            return circlesComments.size() + 1;
        }else {
            if (eventsComments == null) return 0;
            if (eventsComments.size() == 0)
                //Return 1 here to show nothing
                return 1;
            // Add extra view to show the footer view
            return eventsComments.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the list selected by isCircle is consulted, because the other one is null.
        if (isCircle) {
            if (position == circlesComments.size()) return FOOTER_VIEW;
        }else {
            if (position == eventsComments.size()) return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footerLoadingLayout)
        ViewGroup footerLoadingLayout;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commenterPicture)
        CircleImageView commenterPicture;
        @BindView(R.id.commenterName)
        TextView commenterName;
        @BindView(R.id.commentText)
        TextView commentText;
        @BindView(R.id.readMore)
        TextView readMore;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.commentDate)
        TextView commentDate;
        @BindView(R.id.commentStatus)
        TextView commentStatus;
        @BindView(R.id.ivRetry)
        ImageView ivRetry;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.llCommentStatus)
        LinearLayout llCommentStatus;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills a circle comment row. The more icon shows only when the sender equals memberId,
         * and tapping it reports the bind-time position.
         */
        void bindView(CirclesComments comments, int position) {
            divider.setVisibility(View.VISIBLE);
            if (memberId.equals(comments.getSender())) {
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }

            GlideApp.with(context).load(comments.getSender_thumbnail_url())
                    .error(R.drawable.ic_person_gray_24dp)
                    .fallback(R.drawable.ic_person_gray_24dp)
                    .into(commenterPicture);
            // The tag records which comment this row is showing now. The lookup runs off the main
            // thread, and if the holder is rebound to another comment before the result arrives,
            // the tag no longer matches and the stale name is dropped. Without a repository, or
            // when the lookup returns null, the name sent with the comment is used.
            if(contactsDataRepository != null){
            commenterName.setTag(comments);
            Observable.fromCallable(()->contactsDataRepository.getUserDetailsById(comments.getSender()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user->{
                        if(commenterName.getTag() != comments) return;
                        if(user == null){
                            commenterName.setText(comments.getSender_name());
                        }else{
                            commenterName.setText(Helper.getUserName(user));
                        }
                    });
            }else {
                commenterName.setText(comments.getSender_name());
            }
            commentText.setText(comments.getMsg());
            commentDate.setText(DateUtils.formatDate(new Date(comments.getLast_update()), context));

            // A one-element array lets the Runnable below write the count, because a captured
            // local must be effectively final.
            final Integer[] linesCount = new Integer[1];
            linesCount[0] = 0;//lines

            // Posting defers the check until the text has been laid out, so getLineCount counts
            // wrapped lines; before layout a TextView reports 0. The text collapses to five lines
            // with read-more shown if it has more than five lines when split at line breaks or
            // more than five wrapped lines. For example, a message of 7 short lines collapses, and
            // so does one paragraph that wraps to 6 lines.
            commentText.post(new Runnable() {
                @Override
                public void run() {
                    linesCount[0] = commentText.getLineCount();
                    if (countLines(comments.getMsg().toString()) > 5 || linesCount[0] > 5) {
                        readMore.setVisibility(View.VISIBLE);
                        commentText.setMaxLines(5);
                    } else {
                        readMore.setVisibility(View.GONE);
                        commentText.setMaxLines(Integer.MAX_VALUE);
                    }
                }
            });

            // The label is reset on every bind, so a recycled row that was expanded starts out
            // showing read_more again. The toggle decides its state by comparing the label with
            // the read_more string, switching to "Read Less" with no line limit, and back to five
            // lines.
            readMore.setText(context.getString(R.string.read_more));
            readMore.setOnClickListener(view -> {
                if (readMore.getText().equals(context.getString(R.string.read_more))) {
                    readMore.setText("Read Less");
                    commentText.setMaxLines(Integer.MAX_VALUE);
                } else {
                    readMore.setText(context.getString(R.string.read_more));
                    commentText.setMaxLines(5);
                }
            });

            // A null status, or any value other than 0 and -1, hides the status area. 0 shows the
            // sending text with no retry icon, and -1 shows the retry text and the retry icon.
            if(comments.getStatus()!=null){
                if(comments.getStatus()==0){
                    llCommentStatus.setVisibility(View.VISIBLE);
                    commentStatus.setText(context.getString(R.string.sending));
                    ivRetry.setVisibility(View.GONE);
                }else if(comments.getStatus()== -1){
                    llCommentStatus.setVisibility(View.VISIBLE);
                    commentStatus.setText(context.getString(R.string.retry));
                    commentStatus.setVisibility(View.VISIBLE);
                    ivRetry.setVisibility(View.VISIBLE);
                }else {
                    llCommentStatus.setVisibility(View.GONE);
                }
            }else {
                llCommentStatus.setVisibility(View.GONE);
            }
            more.setOnClickListener(view -> commentsListener.onMoreClicked(position));
        }

        /**
         * Fills an event comment row like bindView, but takes the picture, name and text straight
         * from the event comment, with no repository lookup.
         */
        void bindView2(EventCommentsData comments, int position) {
            divider.setVisibility(View.VISIBLE);
            if (memberId.equals(comments.getSender())) {
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
            if(comments.getStatus()!=null){
                if(comments.getStatus()==0){
                    llCommentStatus.setVisibility(View.VISIBLE);
                    commentStatus.setText(context.getString(R.string.sending));
                    ivRetry.setVisibility(View.GONE);
                }else if(comments.getStatus()== -1){
                    llCommentStatus.setVisibility(View.VISIBLE);
                    commentStatus.setText(context.getString(R.string.retry));
                    commentStatus.setVisibility(View.VISIBLE);
                    ivRetry.setVisibility(View.VISIBLE);
                }else {
                    llCommentStatus.setVisibility(View.GONE);
                }
            }else {
                llCommentStatus.setVisibility(View.GONE);
            }
            GlideApp.with(context).load(comments.getProfile_img_thumbnail_url())
                    .error(R.drawable.ic_person_gray_24dp)
                    .fallback(R.drawable.ic_person_gray_24dp)
                    .into(commenterPicture);
            commenterName.setText(comments.getName());
            commentText.setText(comments.getComment());

            final Integer[] linesCount = new Integer[1];
            linesCount[0] = 0;//lines

            commentText.post(new Runnable() {
                @Override
                public void run() {
                    linesCount[0] = commentText.getLineCount();
                    if (countLines(comments.getComment().toString()) > 5 || linesCount[0] > 5) {
                        readMore.setVisibility(View.VISIBLE);
                        commentText.setMaxLines(5);
                    } else {
                        readMore.setVisibility(View.GONE);
                        commentText.setMaxLines(Integer.MAX_VALUE);
                    }
                }
            });

            readMore.setText(context.getString(R.string.read_more));
            readMore.setOnClickListener(view -> {
                if (readMore.getText().equals(context.getString(R.string.read_more))) {
                    readMore.setText("Read Less");
                    commentText.setMaxLines(Integer.MAX_VALUE);
                } else {
                    readMore.setText(context.getString(R.string.read_more));
                    commentText.setMaxLines(5);
                }
            });
            commentDate.setText(DateUtils.formatDate(new Date(comments.getLast_update()), context));
            // Retry passes the listener both the bind-time position and this comment object.
            ivRetry.setOnClickListener(view -> commentsListener.onRetryCommentClicked(position, comments));
            more.setOnClickListener(view -> commentsListener.onMoreClicked(position));
        }
    }

    /**
     * Counts lines by splitting on CRLF, a lone CR or LF, so "a\r\nb\nc" gives 3. String.split
     * drops trailing empty pieces, so trailing newlines add nothing: "a\n\n" gives 1.
     */
    private int countLines(String str) {
        String[] lines = str.split("\r\n|\r|\n");
        return lines.length;
    }

    /**
     * onMoreClicked receives the adapter position from bind time. onRetryCommentClicked also
     * receives the event comment and is wired up only in event rows.
     */
    public interface CommentsListener {
        void onMoreClicked(int pos);

        void onRetryCommentClicked(int pos, EventCommentsData comments);
    }
}
