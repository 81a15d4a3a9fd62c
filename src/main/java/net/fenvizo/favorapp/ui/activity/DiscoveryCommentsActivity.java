/*
 * Shows, posts, edits and deletes the comments of the one item named by the "id" extra. The
 * activity only asks DiscoveryCommentsPresenter to do the work; the presenter answers through the
 * CommentsView callbacks, which change the eventComments list and then call a notify method on the
 * adapter built over that list. The adapter's more action stores a row in position and opens a
 * bottom sheet whose delete and edit actions act on that row. When started for a result, pressing
 * back returns the entry at index 0, the comment count, the id and the caller's position.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.di.component.DaggerDiscoveryCommentsComponent;
import net.fenvizo.favorapp.di.module.DiscoveryCommentsModule;
import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.mvp.model.EventCommentsData;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryCommentsPresenter;
import net.fenvizo.favorapp.mvp.view.DiscoveryCommentsContract;
import net.fenvizo.favorapp.ui.adapter.CommentsAdapter;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

public class DiscoveryCommentsActivity extends BaseActivity implements DiscoveryCommentsContract.CommentsView, CommentsAdapter.CommentsListener {

    @BindView(R.id.back)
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
    @BindView(net.fenvizo.favorapp.R.id.noConnectionView)
    protected ViewGroup noConnectionView;
    @BindView(net.fenvizo.favorapp.R.id.loadingView)
    protected ViewGroup loadingView;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    protected CoordinatorLayout wrapperView;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    DiscoveryCommentsPresenter presenter;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    Gson gson;
    /**
     * Item id sent with every presenter call. It stays "" unless the intent has extras; then it
     * takes the "id" extra, which is null if that key is absent.
     */
    private String id = "";
    private BottomSheetBehavior<ViewGroup> bottomSheetBehavior;
    private RecyclerView.Adapter adapter;
    private List<EventCommentsData> eventComments = new ArrayList<>();
    /**
     * Row picked through onMoreClicked; the bottom sheet's edit and delete actions read it later,
     * so it must be set before the sheet opens.
     */
    private int position;
    /**
     * Caller's list position from the "position" extra, or -1 when absent; it is only passed back
     * in the result from onBackPressed.
     */
    private int eventPosition;

    /**
     * Opens the screen without a request code, so the caller gets no result back.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, DiscoveryCommentsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Uses request code 1 so that the result built in onBackPressed reaches the caller's
     * onActivityResult.
     */
    public static void start(Activity activity, String id, int position) {
        Intent intent = new Intent(activity, DiscoveryCommentsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        // A result is set only when at least one comment is held. Index 0 holds the latest
        // last_update after a load, or the newest comment that onDisplayStatus inserted. With an
        // empty list no result intent is set.
        if (eventComments.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("comment", gson.toJson(eventComments.get(0)));
            intent.putExtra("commentsCount", eventComments.size());
            intent.putExtra("eventId", id);
            intent.putExtra("eventPosition", eventPosition);


            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        if (intent.getExtras() != null) {
            id = intent.getStringExtra("id");
            // The extra is named "position" but is stored in eventPosition, not in position.
            eventPosition = intent.getIntExtra("position", -1);
        }
        back.setOnClickListener(v -> onBackPressed());
        emptyView.setVisibility(View.GONE);
        noConnectionView.setVisibility(View.GONE);
        RecyclerViewConfiguration.configureRecyclerView(commentsList, this);

        // Expanding the sheet disables the comment box and collapsing enables it again. A hidden
        // state is at once turned back into collapsed, so the sheet cannot be dismissed for good.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        commentEditText.setEnabled(true);
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        commentEditText.setEnabled(false);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });


        TextView edit = bottomSheet.findViewById(net.fenvizo.favorapp.R.id.edit);
        edit.setOnClickListener(v -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            setEditCommentDialog(position);
        });
        edit.setVisibility(View.GONE);
        ((TextView) bottomSheet.findViewById(net.fenvizo.favorapp.R.id.delete)).setOnClickListener(v -> {
            if (NetworkUtil.isConnected(this)) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                presenter.deleteComment(id, eventComments.get(position).getCltmsgid(), position);
            } else {
                MessageUtils.showToastMessage(this, getString(net.fenvizo.favorapp.R.string.noConnection));
            }
        });

        // The member id comes from preferences and is "" if none is stored.
        adapter = new CommentsAdapter(this, eventComments, 0, sharedPreferences.getString("memberId", ""), this,false,contactsDataRepository);
        commentsList.setAdapter(adapter);


        fetchComments();
        sendComment.setOnClickListener(v -> {
            // Blank or whitespace-only text sends nothing. Otherwise a fresh random UUID becomes
            // the cltmsgid, isNewMessage is true and the row is 0. The box is cleared in both
            // cases.
            if (commentEditText.getText() != null && !commentEditText.getText().toString().trim().isEmpty()) {
                presenter.postComment(UUID.randomUUID().toString(), id, commentEditText.getText().toString(), true, 0);
            }
            commentEditText.setText("");
        });
    }

    /**
     * Offline, the presenter is not called, so no load callback will hide the loading view. For
     * that reason hideProgress is called here, after the no-connection view and a snackbar are
     * shown.
     */
    private void fetchComments() {
        if (NetworkUtil.isConnected(this)) {
            noConnectionView.setVisibility(View.GONE);
            presenter.fetchComments(id);
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
            MessageUtils.showNetworkSnackMessage(wrapperView, this).show();
            hideProgress();
        }
    }

    /**
     * A tap that starts outside an expanded sheet collapses it. Raw screen coordinates are
     * compared with getGlobalVisibleRect, which is also in screen space. The event is still passed
     * on in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            Rect outRect = new Rect();
            bottomSheet.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens a dialog filled with the comment at the given row. OK while offline shows a toast and
     * leaves the dialog open. Online, non-blank text is sent under the row's existing cltmsgid
     * with isNewMessage false, and the dialog closes even when the text is blank.
     */
    private void setEditCommentDialog(int position) {
        Dialog commentDialog = new Dialog(this);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(net.fenvizo.favorapp.R.layout.dialog_edit_comment);
        commentDialog.setCancelable(true);
        commentDialog.setTitle("");
        DisplayUtils.setCustomDialogSize(commentDialog);
        // This local view shadows the commentEditText field and belongs to the dialog.
        TextInputEditText commentEditText = commentDialog.findViewById(net.fenvizo.favorapp.R.id.commentEditText);
        commentEditText.setText(eventComments.get(position).getComment());
        TextView ok = commentDialog.findViewById(net.fenvizo.favorapp.R.id.ok);
        TextView cancel = commentDialog.findViewById(net.fenvizo.favorapp.R.id.cancel);
        ok.setOnClickListener(view -> {
            if (NetworkUtil.isConnected(this)) {
                if (commentEditText.getText() != null && !commentEditText.getText().toString().trim().isEmpty()) {
                    sendComment(eventComments.get(position).getCltmsgid(), id, commentEditText.getText().toString(), false, position);
                }
                commentDialog.dismiss();
            } else {
                MessageUtils.showToastMessage(this, getString(net.fenvizo.favorapp.R.string.noConnection));
            }
        });
        cancel.setOnClickListener(view -> commentDialog.dismiss());

        commentDialog.show();
    }


    private void sendComment(String cltmsgid, String activityId, String comment, boolean isNewMessage, int position) {
        presenter.postComment(cltmsgid, activityId, comment, isNewMessage, position);
    }


    @Override
    public void onCommentsSuccessfullyLoaded(List<EventCommentsData> eventComments) {
        // An empty result keeps the comments already held and only shows the empty view.
        if (eventComments.size() > 0) {
            this.eventComments.clear();
            this.eventComments.addAll(eventComments);
            // Sorts newest first: last_update 200 comes before 100. An exception thrown by a
            // getter makes the pair count as equal, so the sort goes on.
            Collections.sort(this.eventComments, (o1, o2) -> {
                try {
                    return Long.compare(o2.getLast_update(), o1.getLast_update());
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            });
            adapter.notifyDataSetChanged();
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            // Scrolls to the last index, which after the sort is the oldest comment. The Handler
            // posts this 100 ms later on the current thread's looper.
            new Handler().postDelayed(() -> commentsList.scrollToPosition(this.eventComments.size() - 1), 100);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        hideProgress();
    }

    @Override
    public void onCommentsFailure(String error) {
        MessageUtils.showToastMessage(this, error);
        hideProgress();
    }

    @Override
    public void onCommentPostSuccessfully(CirclesComments comment, boolean isNewMessage, int position) {
        // The returned comment is not used; a success reloads the whole list through
        // fetchComments.
        fetchComments();
    }

    @Override
    public void onCommentPostFailure(String error) {
        MessageUtils.showToastMessage(this, error);
    }

    @Override
    public void onCommentDeletedSuccessfully(String messageId, int position) {
        // The row is removed by index, as given by the presenter. A list that becomes empty shows
        // the empty view.
        eventComments.remove(position);
        if (eventComments.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentDeleteFailure(String error) {
        MessageUtils.showToastMessage(this, error);

    }

    @Override
    public void onDisplayStatus(EventCommentsData comment, int status, int position) {
        // Status 0 inserts the comment at the top. A status of -1 or 1 updates the status of the
        // row at position and redraws only that row. Any other status leaves the list as it is,
        // and the empty view is hidden in every case.
        if (status == 0) {
            eventComments.add(0, comment);
            adapter.notifyDataSetChanged();
        } else if (status == -1 || status == 1) {
            eventComments.get(position).setStatus(status);
            adapter.notifyItemChanged(position);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showProgress() {
        // Null checks let these methods be called when the loading view is not bound.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMoreClicked(int position) {
        // Stores the row before the sheet expands, because the delete and edit listeners read
        // position when clicked.
        this.position = position;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onRetryCommentClicked(int position, EventCommentsData eventComment) {
        // The failed entry is dropped and resent under its original cltmsgid with isNewMessage
        // false; the resent copy is shown at the top, so its status updates row 0.
        eventComments.remove(position);
        adapter.notifyItemRemoved(position);
        sendComment(eventComment.getCltmsgid(), id, eventComment.getComment(), false, 0);
    }

    @Override
    public void onEventCommentPostSuccessfully(EventCommentsData eventComment, boolean isNewMessage, int position) {

    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Builds the screen's component from the application component and the room module, with
        // this activity passed to DiscoveryCommentsModule, and fills the four @Inject fields.
        // super.resolveDaggerDependency runs first.
        DaggerDiscoveryCommentsComponent.builder().applicationComponent(getApplicationComponent())
                .discoveryCommentsModule(new DiscoveryCommentsModule(this))
                .roomModule(getRoomModule())
                .build().inject(this);
    }

    @Override
    protected int getContentView() {
        return net.fenvizo.favorapp.R.layout.activity_discovery_comments;
    }
}
