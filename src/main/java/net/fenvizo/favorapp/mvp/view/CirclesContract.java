package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.mvp.model.CirclesResponse;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;

/**
 * The circles feed and a post's details screen, and the presenter (CirclesPresenter) that serves
 * both; its comment calls are those of CircleCommentsContract.Presenter.
 */
public interface CirclesContract {

    interface CirclesView {
        void showProgress();

        void hideProgress();

        void onCirclesLoaded(CirclesResponse circlesResponse);

        void onCirclesFailure(String message);

        /** One post, as fetchCircleDetails answers; the feed has no use for it. */
        default void onCircleDetailsLoaded(CirclesResponse circlesResponse) {
        }

        default void onCirclesDetailsFailure(String message) {
        }

        /** likeValue is 1 for a like, -1 for an unlike. */
        void onCircleLikeSuccessfully(String message, int position, int likeValue);

        void onCircleLikeFailure(String message);

        void onCircleDeletedSuccessfully(int position);

        void onCircleDeleteFailure(String message);

        void onCircleRequestSuccess(int stat);

        void onCircleRequestFailure(String message);

        void onRequestsStatusSuccess(int status);

        void onProfileDetailsFetchedSuccessfully(ProfileDetailsResponse profileDetailsResponse);

        void onProfileDetailsFailure(String message);

        void onCircleHideSuccessfully();

        void onCircleHideFailure(String message);

        void onCommentsSuccessfullyLoaded(List<CirclesComments> circlesComments);

        void onCommentsFailure(String message);

        /** The comment being sent, shown before the server answers. */
        void displayCommentToUser(CirclesComments comment, int position, int childPosition);

        void onCommentPostSuccessfully(CirclesComments comment, boolean newComment, int position, int childPosition);

        void onCommentPostFailure(String message);

        void onCommentDeletedSuccessfully(String message, int position, int childPosition);

        void onCommentDeleteFailure(String message);

        void onUpdateCommentStatus(String id, int position, int status);
    }

    interface Presenter {
        /** lastLoadedId null asks for the first page. */
        void fetchCircles(String lastLoadedId, int friendsOnly, String friendUuid, String fusList, String updateUuid);

        void fetchCircleDetails(String circleId);

        void updateNotificationStatus(String circleId);

        /** like 1 likes, 0 unlikes. */
        void likeCircle(String circleId, int like, int position);

        void deleteCircles(String circleId, int position);

        void requestCircleAccess(String memberId, String circleId);

        void getRequestStatus(String requestingMember, String moderatingMember);

        void fetchProfileDetails(String profileId);

        /** status 1 hides the friend's circles, 0 shows them again. */
        void hideOthersCircles(String memberId, String friendId, int status);
    }
}
