/*
 * Drives the circles feed and the circle comments screens. Each public method reads the member id
 * from the shared preferences, and the login token where the call needs it. It then builds a
 * request, runs it on the io scheduler and delivers the outcome to the one view on the Android
 * main thread. A reply counts as success only when its stat is 0. Null replies, other stat values
 * and errors go to the view's failure callbacks, though several methods drop some of these cases
 * without telling the view. Every method stores its request in the shared subscription field, and
 * stop() cancels the one started last.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.mvp.model.CircleBlockReqBody;
import net.fenvizo.favorapp.mvp.model.CircleCommentReqBody;
import net.fenvizo.favorapp.mvp.model.CircleCommentsResponse;
import net.fenvizo.favorapp.mvp.model.CircleLikeReqBody;
import net.fenvizo.favorapp.mvp.model.CircleLikeResponse;
import net.fenvizo.favorapp.mvp.model.CircleRequestReqBody;
import net.fenvizo.favorapp.mvp.model.CirclesCommentResponse;
import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.mvp.model.CirclesResponse;
import net.fenvizo.favorapp.mvp.model.CommonResponse;
import net.fenvizo.favorapp.mvp.model.CommonStatusMessageResponse;
import net.fenvizo.favorapp.mvp.model.DeleteCircleReqBody;
import net.fenvizo.favorapp.mvp.model.DeleteCommentReqBody;
import net.fenvizo.favorapp.mvp.model.NotificationReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.model.RequestsByMemberResponse;
import net.fenvizo.favorapp.mvp.view.CircleCommentsContract;
import net.fenvizo.favorapp.mvp.view.CirclesContract;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements both the circles and the comments presenter contracts, so the comment callbacks are
 * also delivered to the CirclesView passed to the constructor.
 */
public class CirclesPresenter extends BasePresenter<CirclesContract.CirclesView> implements CirclesContract.Presenter, CircleCommentsContract.Presenter {
    /**
     * The injected fields have no access modifier, so the members injector in this package can
     * assign them directly. They stay null until that injection runs, which happens after the
     * constructor returns.
     */
    @Inject
    ApiService apiService;

    @Inject
    Context context;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    ContactsDataRepository contactsDataRepository;

    private final CirclesContract.CirclesView view;
    /**
     * These hold the last Single built by postComment, fetchComments and deleteComment. Each call
     * replaces the stored value, and each is read only right after it is assigned.
     */
    private Single<CirclesCommentResponse> circleCommentObservable;
    private Single<CircleCommentsResponse> circleCommentsObservable;
    private Single<CommonResponse> deleteCommentsObservable;
    /**
     * Shared by every request method. Each new call overwrites it, so it always refers to the most
     * recently started request, and that is the one unSubscribe() cancels.
     */
    private Subscription subscription;

    /**
     * Only the view arrives through the constructor. The four field-injected dependencies are
     * still null at this point, so nothing here may touch the preferences, the API or the context.
     */
    @Inject
    public CirclesPresenter(CirclesContract.CirclesView view) {
        super(view);
        this.view = view;
    }

    /**
     * Loads one page of circles, showing progress first. A missing preference value is read as the
     * empty string, so a logged-out state still sends a request with empty ids.
     */
    @Override
    public void fetchCircles(String circleId, int page, String filter, String category, String tag) {
        view.showProgress();
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");

        Single<CirclesResponse> circleObservable;
        // When circleId is null the request asks for the general feed. It sends "" as the circle
        // id and also "" as the tag, so any tag given is ignored. For example, fetchCircles(null,
        // 2, f, c, "x") sends page 2 with tag "".
        if (circleId != null) {
            circleObservable = apiService.getCircles(memberId, page, filter, circleId, category, tag, loginToken, memberId);
        } else {
            circleObservable = apiService.getCircles(memberId, page, filter, "", category, "", loginToken, memberId);
        }

        // Progress is hidden here only on the failure paths. On success the response goes to
        // onCirclesLoaded and the presenter leaves the progress indicator as it is.
        subscription = circleObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CirclesResponse>() {
                               @Override
                               public void onSuccess(CirclesResponse circlesResponse) {
                                   if (circlesResponse != null) {
                                       if (circlesResponse.getStat() == 0)
                                           view.onCirclesLoaded(circlesResponse);
                                       else {
                                           view.hideProgress();
                                           view.onCirclesFailure(circlesResponse.getMsg());
                                       }
                                   } else {
                                       view.hideProgress();
                                       // A null reply is reported with the emptyResponse string
                                       // resource, which is why the context must be injected
                                       // before any fetch.
                                       view.onCirclesFailure(context.getString(R.string.emptyResponse));
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.hideProgress();
                                   view.onCirclesFailure(error.getMessage());
                               }
                           }
                );
    }

    /**
     * Unlike fetchCircles, this call sends no login token and shows no progress. Every outcome
     * reaches the view, either onCircleDetailsLoaded or onCirclesDetailsFailure.
     */
    @Override
    public void fetchCircleDetails(String circleId) {
        String memberId = sharedPreferences.getString("memberId", "");
        subscription = apiService.getCircleDetails(circleId, memberId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CirclesResponse>() {
                               @Override
                               public void onSuccess(CirclesResponse circleResponse) {
                                   if (circleResponse != null) {
                                       if (circleResponse.getStat() == 0)
                                           view.onCircleDetailsLoaded(circleResponse);
                                       else
                                           view.onCirclesDetailsFailure(circleResponse.getMsg());
                                   } else {
                                       view.onCirclesDetailsFailure(context.getString(R.string.emptyResponse));
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onCirclesDetailsFailure(error.getMessage());
                               }
                           }
                );
    }

    /**
     * Sends the fixed value 1 for the given circle and ignores the result. Both callbacks are
     * empty, so neither success nor failure reaches the view.
     */
    @Override
    public void updateNotificationStatus(String circleId) {
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");
        NotificationReqBody notificationReqBody = new NotificationReqBody(memberId, circleId, 1);

        subscription = apiService.updateNotificationStatus(notificationReqBody, loginToken, memberId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusMessageResponse>() {
                               @Override
                               public void onSuccess(CommonStatusMessageResponse status) {

                               }

                               @Override
                               public void onError(Throwable error) {

                               }
                           }
                );
    }

    /**
     * Sends the like value to the server and, on stat 0, tells the view the list position and a
     * count change. A null reply produces no callback at all.
     */
    @Override
    public void likeCircle(String circleId, int like, int position) {
        String memberId = sharedPreferences.getString("memberId", "");
        CircleLikeReqBody circleLikeReqBody = new CircleLikeReqBody(memberId, circleId, like);

        subscription = apiService.likeCircle(circleLikeReqBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CircleLikeResponse>() {
                               @Override
                               public void onSuccess(CircleLikeResponse circleLikeResponse) {
                                   if (circleLikeResponse != null) {
                                       if (circleLikeResponse.getStat() == 0) {
                                           String msg = "Circle unliked";
                                           // Only like == 1 counts as a like, and any other value
                                           // is treated as an unlike. For example, like=1 gives
                                           // "Circle liked" with +1, while like=0 gives "Circle
                                           // unliked" with -1.
                                           if (like == 1)
                                               msg = "Circle liked";
                                           view.onCircleLikeSuccessfully(msg, position, like == 1 ? 1 : -1);
                                       } else {
                                           view.onCircleLikeFailure(circleLikeResponse.getErrmsg());
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onCircleLikeFailure(error.getMessage());
                               }
                           }
                );
    }

    /**
     * The view hears about success only when stat is 0, and then receives the position to remove.
     * A null reply or a non-zero stat is dropped silently.
     */
    @Override
    public void deleteCircles(String circleId, int position) {
        String memberId = sharedPreferences.getString("memberId", "");
        DeleteCircleReqBody deleteCircleReqBody = new DeleteCircleReqBody(memberId, circleId);

        subscription = apiService.deleteCircle(deleteCircleReqBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonResponse>() {
                               @Override
                               public void onSuccess(CommonResponse circleLikeResponse) {
                                   if (circleLikeResponse != null) {
                                       if (circleLikeResponse.getStat() == 0) {
                                           view.onCircleDeletedSuccessfully(position);
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onCircleLikeFailure(error.getMessage());
                               }
                           }
                );
    }

    /**
     * The member id comes from the caller, not from the preferences. The reply's stat is forwarded
     * whatever its value, so the view has to interpret non-zero codes itself.
     */
    @Override
    public void requestCircleAccess(String memberId, String circleId) {
        CircleRequestReqBody circleRequestReqBody = new CircleRequestReqBody(memberId, circleId);

        subscription = apiService.requestCircleAccess(circleRequestReqBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonResponse>() {
                               @Override
                               public void onSuccess(CommonResponse circleLikeResponse) {
                                   if (circleLikeResponse != null) {
                                       view.onCircleRequestSuccess(circleLikeResponse.getStat());
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onCircleRequestFailure(error.getMessage());
                               }
                           }
                );
    }

    /**
     * Only a stat 0 reply reaches the view, and it carries just the moment-request part of the
     * returned requests. Errors, null replies and other stat values are all ignored.
     */
    @Override
    public void getRequestStatus(String requestingMembers, String moderatingMember) {
        subscription = apiService.getRequestsById(requestingMembers, moderatingMember).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<RequestsByMemberResponse>() {
                               @Override
                               public void onSuccess(RequestsByMemberResponse circleLikeResponse) {
                                   if (circleLikeResponse != null) {
                                       if (circleLikeResponse.getStat() == 0) {
                                           view.onRequestsStatusSuccess(circleLikeResponse.getRequests().getMoment_request());
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {

                               }
                           }
                );
    }

    /**
     * The request body carries the profile id and the fixed string "0". The stored token and
     * member id are passed as separate call arguments.
     */
    @Override
    public void fetchProfileDetails(String profileId) {
        ProfileDetailsReqBody profileDetailsReqBody = new ProfileDetailsReqBody(profileId, "0");
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");

        subscription = apiService.getProfileDetails(profileDetailsReqBody, loginToken, memberId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ProfileDetailsResponse>() {
                               @Override
                               public void onSuccess(ProfileDetailsResponse circleLikeResponse) {
                                   if (circleLikeResponse != null) {
                                       if (circleLikeResponse.getStat() == 0) {
                                           view.onProfileDetailsFetchedSuccessfully(circleLikeResponse);
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onProfileDetailsFailure(error.getMessage());
                               }
                           }
                );
    }

    /**
     * The caller-supplied memberId goes both into the body and as the member argument of the call.
     * Only the token is read from the preferences.
     */
    @Override
    public void hideOthersCircles(String memberId, String friendId, int status) {
        CircleBlockReqBody circleBlockReqBody = new CircleBlockReqBody(memberId, friendId, status);
        String loginToken = sharedPreferences.getString("loginToken", "");

        subscription = apiService.hideOthersCircles(circleBlockReqBody, loginToken, memberId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusMessageResponse>() {
                               @Override
                               public void onSuccess(CommonStatusMessageResponse hideResponse) {
                                   if (hideResponse != null) {
                                       if (hideResponse.getStat() == 0) {
                                           // The local contacts store is updated only after the
                                           // server confirms with stat 0, and before the view is
                                           // notified. Anything the view reads from the repository
                                           // in onCircleHideSuccessfully therefore already
                                           // reflects the new status.
                                           contactsDataRepository.updateHideUserCirclesStatus(friendId, status);
                                           view.onCircleHideSuccessfully();
                                       } else
                                           view.onCircleHideFailure(hideResponse.getMsg());
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onCircleHideFailure(error.getMessage());
                               }
                           }
                );
    }

    /**
     * Runs the base stop logic first, then cancels the most recently started request so its
     * callbacks no longer reach the view.
     */
    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // A null subscription means no request has started yet, and an unsubscribed one has
        // already finished or been cancelled. In both cases there is nothing to cancel.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    /**
     * Fetches every comment of a circle through the V2 endpoint. A stat 0 reply delivers the
     * comment list, and each other outcome is reported through onCommentsFailure.
     */
    @Override
    public void fetchComments(String circleId) {
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");

        circleCommentsObservable = apiService.getCircleCommentsV2(circleId, memberId, loginToken, memberId);
        subscription = circleCommentsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CircleCommentsResponse>() {
                               @Override
                               public void onSuccess(CircleCommentsResponse circleCommentsResponse) {
                                   if (circleCommentsResponse != null) {
                                       if (circleCommentsResponse.getStat() == 0)
                                           view.onCommentsSuccessfullyLoaded(circleCommentsResponse.getComments());
                                       else
                                           view.onCommentsFailure(circleCommentsResponse.getMsg());
                                   } else {
                                       view.onCommentsFailure(context.getString(R.string.emptyResponse));
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onCommentsFailure(error.getMessage());
                               }
                           }
                );
    }

    /**
     * Posts a comment or a reply. The comment is shown locally before the request is even built,
     * and the server's copy arrives later through onCommentPostSuccessfully.
     */
    @Override
    public void postComment(String cltmsgid, String circleId, String msg, String replyTo, String parentCommentUuid, int position, int gPosition, boolean newComment) {
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");

        // The trailing 1 is sent unchanged on every post. replyTo and parentCommentUuid are passed
        // through as the caller gave them.
        CircleCommentReqBody circleCommentReqBody = new CircleCommentReqBody(memberId, cltmsgid, circleId, msg, replyTo, parentCommentUuid, 1);

        // Show the comment locally right away, before the server has answered
        CirclesComments circlesComment = new CirclesComments(memberId, cltmsgid, "", msg, System.currentTimeMillis(), System.currentTimeMillis(), sharedPreferences.getString("name", ""), sharedPreferences.getString("profileImage", ""), sharedPreferences.getString("profile_id", ""), new ArrayList<>(), 0, 0);
        // The local comment uses the same cltmsgid as the request body, with both timestamps set
        // to now and the name and image taken from the preferences. If the post later fails, the
        // presenter only calls onCommentPostFailure, so removing this local entry is left to the
        // view.
        view.displayCommentToUser(circlesComment, position, 0);
        circleCommentObservable = apiService.commentCircleV2(circleCommentReqBody, loginToken, memberId);

        subscription = circleCommentObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CirclesCommentResponse>() {
                               @Override
                               public void onSuccess(CirclesCommentResponse circlesResponse) {
                                   if (circlesResponse != null) {
                                       // On success the caller's newComment, position and
                                       // gPosition are handed back unchanged together with the
                                       // server's comment.
                                       if (circlesResponse.getStat() == 0)
                                           view.onCommentPostSuccessfully(circlesResponse.getComment(), newComment, position, gPosition);
                                       else
                                           view.onCommentPostFailure(circlesResponse.getErrmsg());
                                   } else {
                                       view.onCommentPostFailure(context.getString(R.string.emptyResponse));
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onCommentPostFailure(error.getMessage());
                               }
                           }
                );
    }

    /**
     * On stat 0 the view receives the fixed message "Success" and both positions. A null reply or
     * a non-zero stat produces no callback.
     */
    @Override
    public void deleteComment(String circleId, String commentId, int position, int gPosition) {
        String memberId = sharedPreferences.getString("memberId", "");

        DeleteCommentReqBody deleteCommentReqBody = new DeleteCommentReqBody(memberId, circleId, commentId);

        deleteCommentsObservable = apiService.deleteComment(deleteCommentReqBody);
        subscription = deleteCommentsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonResponse>() {
                               @Override
                               public void onSuccess(CommonResponse circlesResponse) {
                                   if (circlesResponse != null) {
                                       if (circlesResponse.getStat() == 0)
                                           view.onCommentDeletedSuccessfully("Success", position, gPosition);
                                   }
                               }

                               @Override
                               public void onError(Throwable error) {
                                   view.onCommentDeleteFailure(error.getMessage());
                               }
                           }
                );
    }
}
