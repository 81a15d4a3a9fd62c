/*
 * Shows one circle post above its comment thread and keeps that thread, a list of top-level
 * comments each holding its replies, in step with the presenter. onViewReady() restores the post
 * from its extras, builds the adapter over comments, calls the onPostOpened() hook and fetches
 * comments through commentsPresenter(), which subclasses may replace. send() gives each comment a
 * random client id. displayCommentToUser() adds the sent comment locally, and the comment is later
 * replaced by the server's copy or marked failed, matched by that client id. Every change to
 * comments ends in refresh(), which recounts replies, redraws the list and updates the like and
 * comment counts on the card.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.vanniktech.emoji.EmojiTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.di.component.DaggerCommentsComponent;
import net.fenvizo.favorapp.di.module.CircleCommentsModule;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.mvp.model.CirclesData;
import net.fenvizo.favorapp.mvp.model.CirclesPhotos;
import net.fenvizo.favorapp.mvp.presenter.CircleCommentsPresenter;
import net.fenvizo.favorapp.mvp.view.CircleCommentsContract;
import net.fenvizo.favorapp.ui.adapter.CommentsExpandableAdapter;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;

/**
 * A circle post with its comments and replies: add, reply to, retry and delete comments. Reads the
 * extras "circlesData" (the post as Gson JSON), "circlePosition", "fetchDetails" and "circleId",
 * and on Back returns "comment" (the newest comment as Gson JSON), "position" and "commentsCount"
 * to the feed. CircleDetailsActivity is the same screen driven by the feed's presenter.
 */
public class CommentsActivity extends BaseActivity implements CircleCommentsContract.CommentsView, CommentsExpandableAdapter.ItemsClickedListener {

    @BindView(net.fenvizo.favorapp.R.id.back)
    ImageView back;
    @BindView(net.fenvizo.favorapp.R.id.commentsList)
    RecyclerView commentsList;
    @BindView(net.fenvizo.favorapp.R.id.commentEditText)
    TextInputEditText commentEditText;
    @BindView(net.fenvizo.favorapp.R.id.sendComment)
    ImageView sendComment;
    @BindView(net.fenvizo.favorapp.R.id.emptyView)
    ViewGroup emptyView;
    @BindView(net.fenvizo.favorapp.R.id.bottomSheet)
    ViewGroup bottomSheet;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    CoordinatorLayout wrapperView;
    @BindView(net.fenvizo.favorapp.R.id.noConnectionView)
    ViewGroup noConnectionView;
    @BindView(net.fenvizo.favorapp.R.id.rvCommentsList)
    ExpandableListView rvCommentsList;
    @BindView(net.fenvizo.favorapp.R.id.replyTo)
    TextView tvReplyTo;
    @BindView(net.fenvizo.favorapp.R.id.tvCancel)
    TextView tvCancel;
    @BindView(net.fenvizo.favorapp.R.id.llReplyTo)
    LinearLayout llReplyTo;
    @BindView(net.fenvizo.favorapp.R.id.postCommentLayout)
    RelativeLayout postCommentLayout;
    @BindView(net.fenvizo.favorapp.R.id.title)
    TextView title;
    @BindView(net.fenvizo.favorapp.R.id.appbar)
    AppBarLayout appbar;
    @BindView(net.fenvizo.favorapp.R.id.loading)
    ProgressBar loading;
    @BindView(net.fenvizo.favorapp.R.id.textView)
    TextView textView;
    @BindView(net.fenvizo.favorapp.R.id.more)
    ImageView more;
    @BindView(net.fenvizo.favorapp.R.id.downloadCircleContents)
    ImageView downloadCircleContents;
    @BindView(net.fenvizo.favorapp.R.id.tvdownloadStatus)
    TextView tvdownloadStatus;
    @BindView(net.fenvizo.favorapp.R.id.profilePicture)
    CircleImageView profilePicture;
    @BindView(net.fenvizo.favorapp.R.id.userName)
    TextView userName;
    @BindView(net.fenvizo.favorapp.R.id.date)
    TextView date;
    @BindView(net.fenvizo.favorapp.R.id.circleTitle)
    EmojiTextView circleTitle;
    @BindView(net.fenvizo.favorapp.R.id.circleBigImage)
    ImageView circleBigImage;
    @BindView(net.fenvizo.favorapp.R.id.circleBigImage2)
    ImageView circleBigImage2;
    @BindView(net.fenvizo.favorapp.R.id.bigImagesLayout)
    LinearLayout bigImagesLayout;
    @BindView(net.fenvizo.favorapp.R.id.image1)
    ImageView image1;
    @BindView(net.fenvizo.favorapp.R.id.image2)
    ImageView image2;
    @BindView(net.fenvizo.favorapp.R.id.shade)
    FrameLayout shade;
    @BindView(net.fenvizo.favorapp.R.id.imagesNumber)
    TextView imagesNumber;
    @BindView(net.fenvizo.favorapp.R.id.moreImagesLayout)
    LinearLayout moreImagesLayout;
    @BindView(net.fenvizo.favorapp.R.id.youtubeThumbnail)
    ImageView youtubeThumbnail;
    @BindView(net.fenvizo.favorapp.R.id.playYoutube)
    ImageView playYoutube;
    @BindView(net.fenvizo.favorapp.R.id.youtubeView)
    FrameLayout youtubeView;
    @BindView(net.fenvizo.favorapp.R.id.linkImage)
    ImageView linkImage;
    @BindView(net.fenvizo.favorapp.R.id.linkTitle)
    TextView linkTitle;
    @BindView(net.fenvizo.favorapp.R.id.linkDescription)
    TextView linkDescription;
    @BindView(net.fenvizo.favorapp.R.id.linkAuthor)
    TextView linkAuthor;
    @BindView(net.fenvizo.favorapp.R.id.linkView)
    RelativeLayout linkView;
    @BindView(net.fenvizo.favorapp.R.id.videoImageView)
    ImageView videoImageView;
    @BindView(net.fenvizo.favorapp.R.id.playPause)
    ImageView playPause;
    @BindView(net.fenvizo.favorapp.R.id.videoMediaType)
    ImageView videoMediaType;
    @BindView(net.fenvizo.favorapp.R.id.circleVideo)
    FrameLayout circleVideo;
    @BindView(net.fenvizo.favorapp.R.id.circleLocation)
    TextView circleLocation;
    @BindView(net.fenvizo.favorapp.R.id.divider)
    View divider;
    @BindView(net.fenvizo.favorapp.R.id.circleLikes)
    TextView circleLikes;
    @BindView(net.fenvizo.favorapp.R.id.circleLikeLayout)
    LinearLayout circleLikeLayout;
    @BindView(net.fenvizo.favorapp.R.id.circleComments)
    TextView circleComments;
    @BindView(net.fenvizo.favorapp.R.id.circleCommentLayout)
    LinearLayout circleCommentLayout;
    @BindView(net.fenvizo.favorapp.R.id.forwardLayout)
    LinearLayout forwardLayout;
    @BindView(net.fenvizo.favorapp.R.id.actionsLayout)
    LinearLayout actionsLayout;
    @BindView(net.fenvizo.favorapp.R.id.circleContentsLayout)
    RelativeLayout circleContentsLayout;
    @BindView(net.fenvizo.favorapp.R.id.divider2)
    View divider2;
    @BindView(net.fenvizo.favorapp.R.id.commenterPicture)
    CircleImageView commenterPicture;
    @BindView(net.fenvizo.favorapp.R.id.commenterName)
    TextView commenterName;
    @BindView(net.fenvizo.favorapp.R.id.commentText)
    TextView commentText;
    @BindView(net.fenvizo.favorapp.R.id.commentDate)
    TextView commentDate;
    @BindView(net.fenvizo.favorapp.R.id.ivRetry)
    ImageView ivRetry;
    @BindView(net.fenvizo.favorapp.R.id.commentStatus)
    TextView commentStatus;
    @BindView(net.fenvizo.favorapp.R.id.llCommentStatus)
    LinearLayout llCommentStatus;
    @BindView(net.fenvizo.favorapp.R.id.lastCommentLayout)
    RelativeLayout lastCommentLayout;
    @BindView(net.fenvizo.favorapp.R.id.cardView)
    MaterialCardView cardView;
    @BindView(net.fenvizo.favorapp.R.id.rlCircleLayout)
    RelativeLayout rlCircleLayout;
    @BindView(net.fenvizo.favorapp.R.id.delete)
    TextView delete;

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    CircleCommentsPresenter presenter;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    Gson gson;

    /**
     * The post's server id: the circleId extra, else the parsed post's svruuid, else "".
     */
    protected String circleId = "";
    /**
     * The post's row in the feed, returned on Back so the feed can update that row; 0 if the extra
     * is absent.
     */
    protected int circlePosition;
    protected CirclesData circlesData;
    /**
     * The signed-in member, used to mark the member's own likes and passed to the adapter; "" if
     * not stored.
     */
    protected String memberId;
    /** Top-level comments, oldest first; each holds its replies. */
    protected final List<CirclesComments> comments = new ArrayList<>();
    private CommentsExpandableAdapter adapter;
    private BottomSheetBehavior<ViewGroup> bottomSheetBehavior;
    /** The group a new comment answers, or -1 for a comment on the post. */
    private int replyGroup = -1;
    /**
     * Sender of the comment being answered; "" when the next comment goes on the post itself.
     */
    private String replyToMember = "";
    /** The comment whose menu is open: its group and its child (-1 for the group's own comment). */
    private int selectedGroup;
    private int selectedChild;
    /** The comment sent last, marked for a retry if the feed's presenter reports a failure. */
    protected CirclesComments lastSent;
    /**
     * -1 until a comment is sent; after that, the group the comment went into, or -1 again for a
     * comment on the post.
     */
    protected int lastSentGroup = -1;
    /** Likes given or taken back here since the post was shown. */
    protected int likeDelta;

    @Override
    protected int getContentView() {
        return net.fenvizo.favorapp.R.layout.activity_comments;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerCommentsComponent.builder()
                .circleCommentsModule(new CircleCommentsModule(this))
                .roomModule(getRoomModule())
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    /** The presenter the comment calls go through; CircleDetailsActivity hands its own. */
    protected CircleCommentsContract.Presenter commentsPresenter() {
        // Every fetch, post and delete on this screen goes through this method, so an override
        // switches all of them together.
        return presenter;
    }

    /** Called once the post is known; CircleDetailsActivity fetches its details here. */
    protected void onPostOpened(boolean fetchDetails) {
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        memberId = sharedPreferences.getString("memberId", "");
        circlePosition = intent.getIntExtra("circlePosition", 0);
        String json = intent.getStringExtra("circlesData");
        if (json != null) {
            // Gson builds the post from the JSON. When the extra is missing, circlesData stays
            // null until showPost() is called.
            circlesData = gson.fromJson(json, CirclesData.class);
        }
        // An explicit circleId extra wins over the parsed post's id, so the screen can open with
        // only an id and no post JSON.
        circleId = intent.getStringExtra("circleId");
        if (circleId == null) {
            circleId = circlesData != null ? circlesData.getSvruuid() : "";
        }
        title.setText(getString(net.fenvizo.favorapp.R.string.circle_post_title));
        back.setOnClickListener(v -> onBackPressed());
        commentsList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        noConnectionView.setVisibility(View.GONE);
        llReplyTo.setVisibility(View.GONE);
        tvCancel.setOnClickListener(v -> cancelReply());

        // The adapter works on comments, so every later change to that list is followed by
        // refresh().
        adapter = new CommentsExpandableAdapter(comments, this, this, memberId, contactsDataRepository);
        rvCommentsList.setAdapter(adapter);
        rvCommentsList.setGroupIndicator(null);
        // Returning true consumes group clicks, so groups never collapse and replies stay visible.
        rvCommentsList.setOnGroupClickListener((parent, v, group, id) -> true);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The comment menu starts hidden; onChileMoreClicked() expands it and a press outside it
        // hides it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        delete.setOnClickListener(v -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            // The slot chosen when the menu opened may no longer hold a comment after a reload; in
            // that case nothing is deleted.
            CirclesComments comment = commentAt(selectedGroup, selectedChild);
            if (comment == null) {
                return;
            }
            if (NetworkUtil.isConnected(this)) {
                // Group and child go to the presenter and come back in
                // onCommentDeletedSuccessfully(), which removes that same slot.
                commentsPresenter().deleteComment(circleId, comment.getSvruuid(), selectedGroup, selectedChild);
            } else {
                MessageUtils.showToastMessage(this, getString(net.fenvizo.favorapp.R.string.noConnection));
            }
        });

        sendComment.setOnClickListener(v -> {
            // Text is trimmed, so whitespace-only input sends nothing and leaves the reply state
            // as it is.
            String text = commentEditText.getText() == null ? "" : commentEditText.getText().toString().trim();
            if (!text.isEmpty()) {
                // replyGroup and replyToMember come from the last reply tap; cancelReply() clears
                // them once the local copy shows.
                send(text, replyGroup, replyToMember);
            }
        });

        // Without post JSON the card stays hidden until showPost() is called.
        if (circlesData != null) {
            showPost(circlesData);
        } else {
            cardView.setVisibility(View.GONE);
        }
        // onPostOpened() runs before fetchComments(); the fetchDetails extra defaults to false.
        onPostOpened(intent.getBooleanExtra("fetchDetails", false));
        fetchComments();
    }

    protected void fetchComments() {
        // Offline, the list is not requested, and the no-connection view and snack bar show
        // instead.
        if (NetworkUtil.isConnected(this)) {
            noConnectionView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            commentsPresenter().fetchComments(circleId);
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
            MessageUtils.showNetworkSnackMessage(wrapperView, this).show();
        }
    }

    private void send(String text, int group, String replyTo) {
        if (!NetworkUtil.isConnected(this)) {
            MessageUtils.showToastMessage(this, getString(net.fenvizo.favorapp.R.string.noConnection));
            return;
        }
        // A reply carries its group's server id as parent, while a comment on the post sends ""
        // and mainComment true. Example: replying in group 2 sends the svruuid of comments.get(2),
        // with group 2 and mainComment false.
        String parentId = group >= 0 ? comments.get(group).getSvruuid() : "";
        // The random client id comes back on both the local and the server copy, and findSent()
        // pairs the two by it.
        commentsPresenter().postComment(UUID.randomUUID().toString(), circleId, text, replyTo, parentId, group, -1, group < 0);
    }

    private void cancelReply() {
        // The next comment goes on the post itself.
        replyGroup = -1;
        replyToMember = "";
        llReplyTo.setVisibility(View.GONE);
    }

    /** The post's card: poster, text, pictures or video, link preview, place, likes and comments. */
    protected void showPost(CirclesData post) {
        // likeDelta restarts at 0, so likes counted against the previous post data are not added
        // twice.
        circlesData = post;
        likeDelta = 0;
        cardView.setVisibility(View.VISIBLE);
        // The card's menu, forward, last-comment and download controls are not used on this
        // screen.
        more.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);
        lastCommentLayout.setVisibility(View.GONE);
        downloadCircleContents.setVisibility(View.GONE);
        tvdownloadStatus.setVisibility(View.GONE);
        GlideApp.with(this).load(post.getSender_thumbnail_url()).placeholder(net.fenvizo.favorapp.R.drawable.ic_person_gray_24dp).into(profilePicture);
        userName.setText(post.getSender_name());
        if (post.getLast_update() != null) {
            date.setText(DateUtils.formatDateForCircle(this, new Date(post.getLast_update())));
        }
        // Null and empty text, place and link title all count as absent and hide their views.
        boolean hasText = post.getMsg() != null && !post.getMsg().isEmpty();
        circleTitle.setVisibility(hasText ? View.VISIBLE : View.GONE);
        circleTitle.setText(hasText ? post.getMsg() : "");
        boolean hasLink = post.getMeta_info_json() != null && post.getMeta_info_json().getMeta_title() != null
                && !post.getMeta_info_json().getMeta_title().isEmpty();
        linkView.setVisibility(hasLink ? View.VISIBLE : View.GONE);
        if (hasLink) {
            linkTitle.setText(post.getMeta_info_json().getMeta_title());
            linkDescription.setText(post.getMeta_info_json().getMeta_desc());
            linkAuthor.setText(post.getMeta_info_json().getMeta_author());
            GlideApp.with(this).load(post.getMeta_info_json().getMeta_image()).into(linkImage);
        }
        youtubeView.setVisibility(View.GONE);

        List<CirclesPhotos> media = post.getMoment_photos_json() != null ? post.getMoment_photos_json() : new ArrayList<>();
        // A single item whose media_type is not 1 shows as a video thumbnail; anything else shows
        // as images.
        boolean video = media.size() == 1 && media.get(0).getMedia_type() != 1;
        circleVideo.setVisibility(video ? View.VISIBLE : View.GONE);
        bigImagesLayout.setVisibility(!media.isEmpty() && !video ? View.VISIBLE : View.GONE);
        // Image layout by count: 1 uses only circleBigImage, and 2 adds circleBigImage2. With 3 or
        // more, circleBigImage, image1 and image2 are filled and the small row is shown.
        moreImagesLayout.setVisibility(media.size() > 2 ? View.VISIBLE : View.GONE);
        circleBigImage2.setVisibility(media.size() == 2 ? View.VISIBLE : View.GONE);
        if (video) {
            GlideApp.with(this).load(media.get(0).getMedia_thumb_url()).into(videoImageView);
        } else if (!media.isEmpty()) {
            GlideApp.with(this).load(media.get(0).getMedia_url()).into(circleBigImage);
            // The second image goes to circleBigImage2 when there are exactly two, and to image1
            // in the small row otherwise.
            ImageView second = media.size() == 2 ? circleBigImage2 : image1;
            if (media.size() > 1) {
                GlideApp.with(this).load(media.get(1).getMedia_url()).into(second);
            }
            if (media.size() > 2) {
                GlideApp.with(this).load(media.get(2).getMedia_url()).into(image2);
            }
            // Example: with 5 items the shade and the text "+3" (5 minus 2) show. With 3 or fewer
            // both stay hidden, though the text is still set.
            imagesNumber.setVisibility(media.size() > 3 ? View.VISIBLE : View.GONE);
            shade.setVisibility(media.size() > 3 ? View.VISIBLE : View.GONE);
            imagesNumber.setText("+" + (media.size() - 2));
        }

        boolean hasPlace = post.getPlace() != null && !post.getPlace().isEmpty();
        circleLocation.setVisibility(hasPlace ? View.VISIBLE : View.GONE);
        // Ends with showCounts(), which reads the likeDelta just reset above.
        circleLocation.setText(hasPlace ? post.getPlace() : "");
        showCounts();
    }

    protected void showCounts() {
        if (circlesData == null) {
            // Before any post is known there is nothing to count.
            return;
        }
        // Example: a stored count of 4 plus one like given here shows "5 likes". The singular
        // string is used only for exactly 1, so 0 reads as plural.
        int likes = (circlesData.getNo_of_likes() != null ? circlesData.getNo_of_likes() : 0) + likeDelta;
        circleLikes.setText(likes + " " + getString(likes == 1 ? net.fenvizo.favorapp.R.string.like : net.fenvizo.favorapp.R.string.likes));
        // The liked icon depends only on whether the post's like list holds memberId, not on
        // likeDelta.
        boolean liked = circlesData.getLikes() != null && circlesData.getLikes().contains(memberId);
        circleLikes.setCompoundDrawablesRelativeWithIntrinsicBounds(liked ? net.fenvizo.favorapp.R.drawable.ic_like_selected_24dp
                : net.fenvizo.favorapp.R.drawable.ic_like_light_24dp, 0, 0, 0);
        int count = commentsCount();
        circleComments.setText(count + " " + getString(count == 1 ? net.fenvizo.favorapp.R.string.comment : net.fenvizo.favorapp.R.string.comments));
    }

    /** Comments and replies together, as the feed counts them. */
    protected int commentsCount() {
        // Example: three comments with 2, 0 and 1 replies give 3 + 3 = 6; a missing reply list
        // counts as 0.
        int count = comments.size();
        for (CirclesComments comment : comments) {
            count += comment.getReplies() != null ? comment.getReplies().size() : 0;
        }
        return count;
    }

    private CirclesComments commentAt(int group, int child) {
        // Groups out of range, including -1, give null.
        if (group < 0 || group >= comments.size()) {
            return null;
        }
        List<CirclesComments> replies = comments.get(group).getReplies();
        // A negative child means the group's own comment. A child beyond the group's replies, or a
        // group with none, gives null.
        if (child < 0) {
            return comments.get(group);
        }
        return replies != null && child < replies.size() ? replies.get(child) : null;
    }

    /** The list a comment sent under this group goes in: the post's, or the group's replies. */
    private List<CirclesComments> listOf(int group) {
        if (group < 0 || group >= comments.size()) {
            return comments;
        }
        CirclesComments parent = comments.get(group);
        // Replies are copied into a new ArrayList that is set back on the parent, so callers can
        // add and remove whatever kind of list was stored, or none. Each call replaces the
        // parent's list with a fresh copy holding the same comment objects.
        List<CirclesComments> replies = new ArrayList<>();
        if (parent.getReplies() != null) {
            replies.addAll(parent.getReplies());
        }
        parent.setReplies(replies);
        return replies;
    }

    private void refresh() {
        for (CirclesComments comment : comments) {
            // no_of_replies is recomputed from the replies list, so the count the adapter may show
            // matches what is present.
            comment.setNo_of_replies(comment.getReplies() != null ? comment.getReplies().size() : 0);
        }
        adapter.notifyDataSetChanged();
        // The empty view depends on top-level comments only.
        emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        showCounts();
    }

    /** Finds a comment shown under this group by its client id. */
    private CirclesComments findSent(int group, String cltmsgid) {
        // Searches only this group's list, so passing -1 never finds a reply.
        for (CirclesComments comment : listOf(group)) {
            if (comment.getCltmsgid() != null && comment.getCltmsgid().equals(cltmsgid)) {
                return comment;
            }
        }
        return null;
    }

    /**
     * If the sent comment is no longer shown, for example after a reload, only the message
     * appears.
     */
    protected void markFailed(CirclesComments sent, int group, String message) {
        CirclesComments shown = sent == null ? null : findSent(group, sent.getCltmsgid());
        if (shown != null) {
            // Status -1 is what this class sets for a failed send; onCommentPostSuccessfully()
            // sets 1.
            shown.setStatus(-1);
            refresh();
        }
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onCommentsSuccessfullyLoaded(List<CirclesComments> circlesComments) {
        loading.setVisibility(View.GONE);
        // The loaded list replaces everything shown, including unsent or failed local comments; a
        // null list empties it.
        comments.clear();
        if (circlesComments != null) {
            comments.addAll(circlesComments);
        }
        refresh();
    }

    @Override
    public void onCommentsFailure(String message) {
        // The list keeps whatever it showed before; only the message appears.
        loading.setVisibility(View.GONE);
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void displayCommentToUser(CirclesComments comment, int position, int childPosition) {
        lastSent = comment;
        lastSentGroup = position;
        // The local copy is added before the server answers; position picks either the post's list
        // or a group's replies.
        listOf(position).add(comment);
        commentEditText.setText("");
        // Clearing the input and the reply state here means the next comment goes on the post
        // unless Reply is tapped again.
        cancelReply();
        refresh();
        // Only new comments on the post scroll the list to the end; replies keep the current
        // position.
        if (position < 0) {
            rvCommentsList.setSelection(comments.size() - 1);
        }
    }

    @Override
    public void onCommentPostSuccessfully(CirclesComments comment, boolean mainComment, int position, int childPosition) {
        // The server copy takes the local copy's index, so the order is unchanged; if the local
        // copy is gone, the server copy is appended instead.
        CirclesComments shown = findSent(position, comment.getCltmsgid());
        List<CirclesComments> list = listOf(position);
        comment.setStatus(1);
        if (shown != null) {
            list.set(list.indexOf(shown), comment);
        } else {
            list.add(comment);
        }
        refresh();
    }

    @Override
    public void onCommentPostFailure(String message, CirclesComments comment, int position, int childPosition) {
        markFailed(comment, position, message);
    }

    @Override
    public void onCommentDeletedSuccessfully(String message, int position, int childPosition) {
        // Removes only if the slot still holds a comment. Deleting a group's comment removes its
        // replies with it, since they hang off that object.
        if (commentAt(position, childPosition) != null) {
            if (childPosition < 0) {
                comments.remove(position);
            } else {
                // remove(int) removes by index here, not by value.
                listOf(position).remove(childPosition);
            }
        }
        refresh();
    }

    @Override
    public void onCommentDeleteFailure(String message) {
        // The comment stays in place after a failed delete.
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onChileMoreClicked(int position, int position2, CirclesComments commentRow) {
        // Remembers the slot for the delete action. A child of -1 comes from
        // onHeaderChileMoreClicked() and means the group's own comment.
        selectedGroup = position;
        selectedChild = position2;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onHeaderChileMoreClicked(int position, CirclesComments commentRow) {
        onChileMoreClicked(position, -1, commentRow);
    }

    @Override
    public void onHeaderReplyClicked(int position, int position2, CirclesComments commentRow) {
        // Replies to a reply land in the same group, since onChildReplyClicked() passes its group
        // position. replyToMember then names that reply's sender.
        replyGroup = position;
        replyToMember = commentRow.getSender();
        tvReplyTo.setText(getString(net.fenvizo.favorapp.R.string.circle_replying_to, commentRow.getSender_name()));
        llReplyTo.setVisibility(View.VISIBLE);
        commentEditText.requestFocus();
        Helper.showKeyboard(this, commentEditText);
    }

    @Override
    public void onChildReplyClicked(int position, int position2, CirclesComments commentRow) {
        onHeaderReplyClicked(position, position2, commentRow);
    }

    @Override
    public void onHideChildClicked(int position, TextView textView) {
    }

    /** Sends a failed comment again, in the place it was written for. */
    @Override
    public void onCommentRetryClicked(int position, int position2, CirclesComments commentRow) {
        comments.remove(commentRow);
        refresh();
        send(commentRow.getMsg(), -1, "");
    }

    /** A press outside the open comment menu closes it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and only while the menu is open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && bottomSheetBehavior != null
                && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            Rect outRect = new Rect();
            bottomSheet.getGlobalVisibleRect(outRect);
            // The press's raw screen coordinates are compared with the sheet's visible rect.
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
        // Every event still goes on to normal dispatch, so an outside press that hides the menu
        // also reaches the view it landed on.
        return super.dispatchTouchEvent(ev);
    }

    /** Hands the newest comment and the count back to the feed row the post came from. */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        if (!comments.isEmpty()) {
            // The newest comment on the post is the last top-level entry, since comments are kept
            // oldest first; with none, no comment extra is sent.
            result.putExtra("comment", gson.toJson(comments.get(comments.size() - 1)));
        }
        result.putExtra("position", circlePosition);
        result.putExtra("commentsCount", commentsCount());
        // setResult() has to come before super.onBackPressed(), which finishes the activity and
        // delivers the result.
        setResult(Activity.RESULT_OK, result);
        super.onBackPressed();
    }
}
