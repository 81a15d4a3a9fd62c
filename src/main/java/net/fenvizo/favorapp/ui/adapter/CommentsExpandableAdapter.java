/*
 * Feeds an ExpandableListView with a two-level comment thread: each CirclesComments in
 * commentsList is a group, and the replies it carries are its children. getGroupView binds a
 * comment row and its send status. It takes the sender's display name from getSender_name,
 * overrides it with Constants.aliasList, and then replaces it with a ContactsDataRepository lookup
 * that runs on an io thread and is applied on the main thread. getChildView binds a reply row the
 * same way, but without the status block or the database lookup. Taps on the more, reply and retry
 * controls go to ItemsClickedListener with the group position, the child position or -1, and the
 * comment.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.List;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.utils.Constants;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.Helper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentsExpandableAdapter extends BaseExpandableListAdapter {



    private Context context;
    private List<CirclesComments> commentsList;
    private List<CirclesComments>commentsRepliesList;
    /**
     * May be null; getGroupView then skips the database lookup and keeps the server name or alias.
     */
    private ContactsDataRepository contactsDataRepository;


    private ItemsClickedListener itemsClickedListener;
    /**
     * Id of the current member, compared with each row's sender to choose between the more button
     * (own comment) and the reply label.
     */
    private String memberId;

    /**
     * The list reference is kept as given, so the caller's later changes to it show up after
     * notifyDataSetChanged.
     */
    public CommentsExpandableAdapter(List<CirclesComments> commentsList,Context context,ItemsClickedListener itemsClickedListener,String memberId,
                                     ContactsDataRepository contactsDataRepository){

        this.context = context;
        this.itemsClickedListener = itemsClickedListener;
        this.commentsList = commentsList;
        this.memberId = memberId;

        this.contactsDataRepository = contactsDataRepository;
    }




    @Override
    public int getGroupCount() {
        return  commentsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the server-reported reply count, not from the size of
        // getReplies; a null count means no children. For example, a count of 3 makes the list ask
        // getChild for indexes 0 to 2 of getReplies.
        if(commentsList.get(groupPosition).getNo_of_replies() != null){
            return commentsList.get(groupPosition).getNo_of_replies();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are read straight from the group's getReplies list at the same index that
        // getChildrenCount allowed.
        return commentsList.get(groupPosition).getReplies().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        // A row is inflated only when the list has no recycled view to offer, so the steps below
        // reset the visibility and text they change to avoid carrying over the previous comment's
        // state.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.layout_comment_row,
                    parent, false);
        }
        try {
            CirclesComments commentRow = (CirclesComments) commentsList.get
                    (groupPosition);

            if (commentRow != null) {
                CircleImageView commenterPicture = convertView.findViewById(R.id.commenterPicture);
                TextView commenterName,commentText,commentDate, tvReply,commentStatus;
                ImageView more,ivRetry;
                View divider;
                LinearLayout llCommentStatus;
                commenterName = convertView.findViewById(R.id.commenterName);
                commentText = convertView.findViewById(R.id.commentText);
                commentDate = convertView.findViewById(R.id.commentDate);
                tvReply = convertView.findViewById(R.id.tvReply);
                more = convertView.findViewById(R.id.more);
                divider = convertView.findViewById(R.id.divider);
                llCommentStatus = convertView.findViewById(R.id.llCommentStatus);
                commentStatus = convertView.findViewById(R.id.commentStatus);
                ivRetry = convertView.findViewById(R.id.ivRetry);
                // On the first bind the layout's own reply label is stored in the tag, and each
                // later bind restores it. This is needed because the -1 status branch replaces the
                // text with the retry string, and a recycled view would otherwise keep it.
                if(tvReply.getTag() == null){
                    tvReply.setTag(tvReply.getText());
                }
                tvReply.setText((CharSequence) tvReply.getTag());

                // Status 0 shows "sending" and hides the retry icon. Status -1 shows the retry
                // icon and relabels reply as retry. A null status or any other value hides the
                // status bar. For the member's own comment with status -1, the later sender check
                // hides tvReply again, so only the retry icon stays.
                if(commentRow.getStatus() != null){
                    if(commentRow.getStatus() == 0){
                        llCommentStatus.setVisibility(View.VISIBLE);
                        commentStatus.setText(context.getString(R.string.sending));
                        ivRetry.setVisibility(View.GONE);
                    }else if(commentRow.getStatus() == -1){
                        llCommentStatus.setVisibility(View.VISIBLE);
                        tvReply.setText(context.getString(R.string.retry));
                        tvReply.setVisibility(View.VISIBLE);
                        ivRetry.setVisibility(View.VISIBLE);
                    }else{
                        llCommentStatus.setVisibility(View.GONE);
                    }
                }else{
                    llCommentStatus.setVisibility(View.GONE);
                }

                ((ExpandableListView) parent).expandGroup(groupPosition);
                // A divider goes under every group except the last. With 4 comments, groups 0 to 2
                // get one and group 3 does not.
                if(groupPosition != getGroupCount() - 1){
                    divider.setVisibility(View.VISIBLE);
                }else{
                    divider.setVisibility(View.GONE);
                }

                // The error and fallback images are the same gray person icon, so it shows both
                // when a load fails and when the thumbnail URL is null.
                GlideApp.with( context)
                        .load(commentRow.getSender_thumbnail_url())
                        .error(R.drawable.ic_person_gray_24dp)
                        .fallback(R.drawable.ic_person_gray_24dp)
                        .into(commenterPicture);


                commenterName.setText(commentRow.getSender_name());

                if(Constants.aliasList.containsKey(commentRow.getSender())){
                    commenterName.setText(Constants.aliasList.get(commentRow.getSender()));
                }

                // Get users details from database
                if(contactsDataRepository != null){
                    // The TextView is tagged with this comment. When the async lookup returns, the
                    // callback can tell whether the view has since been recycled for another
                    // comment, and if so it drops the result.
                    commenterName.setTag(commentRow);
                    // When the repository is present, its result has the final word: a found
                    // contact gives Helper.getUserName, and a null result falls back to the sender
                    // name, replacing any alias set above. Errors are ignored and leave the
                    // current text.
                    Observable.fromCallable(() -> contactsDataRepository.getUserDetailsById(commentRow.getSender()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(contactsEntity -> {
                                if(commenterName.getTag() != commentRow){
                                    return;
                                }
                                if(contactsEntity == null){
                                    commenterName.setText(commentRow.getSender_name());
                                }else{
                                    commenterName.setText(Helper.getUserName(contactsEntity));
                                }

                            }, throwable -> {
                            });
                }else if(!Constants.aliasList.containsKey(commentRow.getSender())){
                    // Without a repository, the sender name stands unless an alias was applied.
                    commenterName.setText(commentRow.getSender_name());
                }

                // The member's own comments get the more menu and no reply label; everyone else's
                // get the reply label and no menu.
                if(memberId.equals(commentRow.getSender())){
                    more.setVisibility(View.VISIBLE);
                    tvReply.setVisibility(View.GONE);
                }else{
                    more.setVisibility(View.GONE);
                    tvReply.setVisibility(View.VISIBLE);
                }


                commentText.setText(commentRow.getMsg());
                // getLast_update is passed to Date as milliseconds since the epoch.
                commentDate.setText(DateUtils.formatDate(new Date(commentRow.getLast_update()), context));


                // The listeners are created again on each bind and capture the current position
                // and comment, so a recycled view reports the comment it now shows.
                more.setOnClickListener(view -> {
                    itemsClickedListener.onHeaderChileMoreClicked(groupPosition,commentRow);
                });

                tvReply.setOnClickListener(view -> {
                    // A child position of -1 marks a top-level comment for the listener.
                    itemsClickedListener.onHeaderReplyClicked(groupPosition,-1,commentRow);
                });

                ivRetry.setOnClickListener(view -> {
                    itemsClickedListener.onCommentRetryClicked(groupPosition,-1,commentRow);
                });

            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Binds one reply. The method has no status block and no repository lookup, and its failures
     * are logged, not swallowed.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.layout_comment_row_child,
                    parent, false);
        }

        try {
            CirclesComments commentRow = (CirclesComments) commentsList.get(groupPosition).getReplies().get
                    (childPosition);

            if (commentRow != null) {
                CircleImageView commenterPicture = convertView.findViewById(R.id.commenterPicture);
                TextView commenterName,commentText,commentDate, tvReply;
                ImageView more;
                View divider;

                commenterName = convertView.findViewById(R.id.commenterName);
                commentText = convertView.findViewById(R.id.commentText);
                commentDate = convertView.findViewById(R.id.commentDate);
                tvReply = convertView.findViewById(R.id.tvReply);
                more = convertView.findViewById(R.id.more);
                divider = convertView.findViewById(R.id.divider);

                // The divider is hidden under the last reply of each group.
                if(!isLastChild){
                    divider.setVisibility(View.VISIBLE);
                }else{
                    divider.setVisibility(View.GONE);
                }

                GlideApp.with( context)
                        .load(commentRow.getSender_thumbnail_url())
                        .error(R.drawable.ic_person_gray_24dp)
                        .fallback(R.drawable.ic_person_gray_24dp)
                        .into(commenterPicture);


                // Replies show the sender name, overridden by an alias when aliasList has the
                // sender.
                commenterName.setText(commentRow.getSender_name());
                if(Constants.aliasList.containsKey(commentRow.getSender())){
                    commenterName.setText(Constants.aliasList.get(commentRow.getSender()));
                }

                commentText.setText(commentRow.getMsg());
                commentDate.setText(DateUtils.formatDate(new Date(commentRow.getLast_update()), context));


                more.setOnClickListener(view -> {
                    itemsClickedListener.onChileMoreClicked(groupPosition,childPosition,commentRow);
                });

                tvReply.setOnClickListener(view -> {
                    // Replies report through onHeaderReplyClicked with a real child position of 0
                    // or more, which is how the listener tells them apart from top-level comments
                    // that pass -1.
                    itemsClickedListener.onHeaderReplyClicked(groupPosition,childPosition,commentRow);
                });

                if(memberId.equals(commentRow.getSender())){
                    more.setVisibility(View.VISIBLE);
                    tvReply.setVisibility(View.GONE);
                }else{
                    more.setVisibility(View.GONE);
                    tvReply.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Log.e("CommentsExpandableAdapter", "Failed to bind reply row", e);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



    /**
     * In these callbacks, position is the group index, and position2 is the child index or -1 for
     * a top-level comment.
     */
    public interface ItemsClickedListener{
        void onChileMoreClicked(int position,int position2,CirclesComments commentRow);
        void onHeaderChileMoreClicked(int position,CirclesComments commentRow);
        void onHeaderReplyClicked(int position,int position2,CirclesComments commentRow);
        void onChildReplyClicked(int position,int position2,CirclesComments commentRow);

        void onHideChildClicked(int position,TextView textView);

        void onCommentRetryClicked(int position,int position2,CirclesComments commentRow);
    }
}
