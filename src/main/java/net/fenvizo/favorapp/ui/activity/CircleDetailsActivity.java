/*
 * Shows one feed post with its comments, using the feed presenter both for the post and as the
 * base screen's comments presenter. The presenter reports back through the CirclesView callbacks
 * because the module is built with this activity. Opening the post may fetch its details when
 * online, always marks its notifications, and sets up the like button. A successful like updates
 * the local likes list and like delta, then redraws the counts.
 */
package net.fenvizo.favorapp.ui.activity;

import android.view.View;

import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.di.component.DaggerCirclesComponent;
import net.fenvizo.favorapp.di.module.CirclesModule;
import net.fenvizo.favorapp.mvp.model.CirclesResponse;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.presenter.CirclesPresenter;
import net.fenvizo.favorapp.mvp.view.CircleCommentsContract;
import net.fenvizo.favorapp.mvp.view.CirclesContract;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;

/**
 * A feed post's details and comments, opened from the circles feed (request 20). It is
 * CommentsActivity driven by the feed's presenter, which also fetches the post, marks its
 * notifications read and likes it.
 */
public class CircleDetailsActivity extends CommentsActivity implements CirclesContract.CirclesView {

    @Inject
    CirclesPresenter presenter;

    /** Injects through the feed's component instead of the comments screen's. */
    @Override
    protected void resolveDaggerDependency() {
        // The module gets this activity as its view, so the presenter's results arrive in the
        // callbacks below.
        DaggerCirclesComponent.builder()
                .applicationComponent(getApplicationComponent())
                .circlesModule(new CirclesModule(this))
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    @Override
    protected CircleCommentsContract.Presenter commentsPresenter() {
        // Returning the injected feed presenter sends the base screen's comment requests through
        // it.
        return presenter;
    }

    @Override
    protected void onPostOpened(boolean fetchDetails) {
        // When fetchDetails is false, or there is no connection, no details request is made and
        // the post is not refreshed.
        if (fetchDetails && NetworkUtil.isConnected(this)) {
            presenter.fetchCircleDetails(circleId);
        }
        presenter.updateNotificationStatus(circleId);
        circleLikes.setOnClickListener(v -> {
            // Clicks that come before any post data has been loaded are ignored.
            if (circlesData == null) {
                return;
            }
            if (NetworkUtil.isConnected(this)) {
                // A member counts as having liked the post only if their id is in the likes list;
                // a null list counts as not liked. Liked sends 0 to unlike, otherwise 1 to like.
                boolean liked = circlesData.getLikes() != null && circlesData.getLikes().contains(memberId);
                presenter.likeCircle(circleId, liked ? 0 : 1, circlePosition);
            } else {
                MessageUtils.showToastMessage(this, getString(net.fenvizo.favorapp.R.string.noConnection));
            }
        });
    }

    @Override
    public void onCircleDetailsLoaded(CirclesResponse circlesResponse) {
        // Only the first moment is shown; a null or empty list leaves the screen as it is.
        if (circlesResponse.getMoments() != null && !circlesResponse.getMoments().isEmpty()) {
            showPost(circlesResponse.getMoments().get(0));
        }
    }

    @Override
    public void onCirclesDetailsFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onCircleLikeSuccessfully(String message, int position, int likeValue) {
        List<String> likes = circlesData.getLikes();
        // With a null likes list only the delta changes. For example, likeValue 1 adds memberId to
        // the list and adds 1 to likeDelta.
        if (likes != null) {
            if (likeValue > 0) {
                likes.add(memberId);
            } else {
                likes.remove(memberId);
            }
        }
        likeDelta += likeValue;
        showCounts();
    }

    @Override
    public void onCircleLikeFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onCommentPostFailure(String message) {
        // The comment sent last and its group are marked failed, with the server's message.
        markFailed(lastSent, lastSentGroup, message);
    }

    @Override
    public void showProgress() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        loading.setVisibility(View.GONE);
    }

    /**
     * This and the following feed callbacks do nothing on this screen.
     */
    @Override
    public void onCirclesLoaded(CirclesResponse circlesResponse) {
    }

    @Override
    public void onCirclesFailure(String message) {
    }

    @Override
    public void onCircleDeletedSuccessfully(int position) {
    }

    @Override
    public void onCircleDeleteFailure(String message) {
    }

    @Override
    public void onCircleRequestSuccess(int stat) {
    }

    @Override
    public void onCircleRequestFailure(String message) {
    }

    @Override
    public void onRequestsStatusSuccess(int status) {
    }

    @Override
    public void onProfileDetailsFetchedSuccessfully(ProfileDetailsResponse profileDetailsResponse) {
    }

    @Override
    public void onProfileDetailsFailure(String message) {
    }

    @Override
    public void onCircleHideSuccessfully() {
    }

    @Override
    public void onCircleHideFailure(String message) {
    }

    @Override
    public void onUpdateCommentStatus(String id, int position, int status) {
    }
}
