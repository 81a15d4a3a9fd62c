/*
 * Drives the comments screen of a circle. Each of its three actions reads the member id from
 * SharedPreferences, and for loading and posting also the login token. It then builds a request
 * through ApiService, runs the resulting Single on the io scheduler and delivers the outcome to
 * the view on the Android main thread. A response counts as a success only when its stat is 0.
 * Other stats and thrown errors are turned into the view's failure callbacks. The subscription of
 * the latest call is kept so that stop() can cancel it.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CircleCommentReqBody;
import net.fenvizo.favorapp.mvp.model.CircleCommentsResponse;
import net.fenvizo.favorapp.mvp.model.CirclesCommentResponse;
import net.fenvizo.favorapp.mvp.model.CirclesComments;
import net.fenvizo.favorapp.mvp.model.CommonResponse;
import net.fenvizo.favorapp.mvp.model.DeleteCommentReqBody;
import net.fenvizo.favorapp.mvp.view.CircleCommentsContract;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleCommentsPresenter extends BasePresenter<CircleCommentsContract.CommentsView> implements CircleCommentsContract.Presenter {

    /**
     * Filled in by field injection after the constructor has run, so apiService, context and
     * sharedPreferences are still null inside the constructor and must not be used there.
     */
    @Inject
    ApiService apiService;

    @Inject
    Context context;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * The same view handed to the base class, kept in a field so the anonymous subscribers below
     * can call back into it.
     */
    private final CircleCommentsContract.CommentsView view;
    /**
     * Reassigned by each of the three actions; stop() cancels whichever subscription it holds at
     * that moment.
     */
    private Subscription subscription;
    /**
     * Each Single field holds the request built by the latest call of its action and is read only
     * inside the method that assigns it.
     */
    private Single<CircleCommentsResponse> circleCommentsObservable;
    private Single<CirclesCommentResponse> circleCommentObservable;
    private Single<CommonResponse> deleteCommentsObservable;

    @Inject
    public CircleCommentsPresenter(CircleCommentsContract.CommentsView circleCommentsView) {
        super(circleCommentsView);
        this.view = circleCommentsView;
    }

    @Override
    public void fetchComments(String circleId) {
        // Missing preferences fall back to empty strings, so the request is still sent with an
        // empty id and token rather than failing locally.
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");
        circleCommentsObservable = apiService.getCircleCommentsV2(circleId, memberId, loginToken,memberId);
        subscription = circleCommentsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<CircleCommentsResponse>() {

            @Override
            public void onSuccess(CircleCommentsResponse circleCommentsResponse) {
                // Three outcomes: stat 0 passes the comment list to the view, any other stat
                // passes the server's msg, and a null body uses the emptyResponse string resource.
                if (circleCommentsResponse != null) {
                    if (circleCommentsResponse.getStat().intValue() == 0) {
                        view.onCommentsSuccessfullyLoaded(circleCommentsResponse.getComments());
                    }else {
                        view.onCommentsFailure(circleCommentsResponse.getMsg());
                    }
                } else {
                    view.onCommentsFailure(context.getString(R.string.emptyResponse));
                }
            }

            @Override
            public void onError(Throwable error) {
                // Network and parsing failures reach the view only as the exception's message
                // text, which Throwable allows to be null.
                view.onCommentsFailure(error.getMessage());
            }
        });
    }

    @Override
    public void postComment(String cltmsgid, String circleId, String msg, String replyTo, String parentCommentUuid, int parentPosition, int childPosition, boolean mainComment) {
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");
        // Shown to the user right away, before the server has confirmed the comment
        CirclesComments circlesComments = new CirclesComments(memberId, cltmsgid, "", msg, System.currentTimeMillis(), System.currentTimeMillis(), sharedPreferences.getString("name",""),  sharedPreferences.getString("profileImage",""), sharedPreferences.getString("profile_id",""), new ArrayList<>(), 0,0);
        // parentPosition and childPosition are passed unchanged to this call and to every later
        // callback, so the view gets the same coordinates for the local comment and for the
        // server's answer.
        view.displayCommentToUser(circlesComments,parentPosition,childPosition);
        // The same cltmsgid goes into the local comment and into the request body; the last
        // argument is always 1.
        CircleCommentReqBody circleCommentReqBody = new CircleCommentReqBody(memberId, cltmsgid, circleId, msg, replyTo, parentCommentUuid,1);
        // Unlike deleteComment, this call sends the login token and member id along with the body.
        circleCommentObservable = apiService.commentCircleV2(circleCommentReqBody, loginToken, memberId);
        subscription = circleCommentObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<CirclesCommentResponse>() {
            @Override
            public void onSuccess(CirclesCommentResponse circlesCommentResponse) {

                if (circlesCommentResponse != null) {
                    // On stat 0 the view receives the server's comment together with mainComment
                    // and the positions. On any other stat, or a thrown error, it gets the locally
                    // built comment back with the error text instead.
                    if (circlesCommentResponse.getStat() == 0) {
                        view.onCommentPostSuccessfully(circlesCommentResponse.getComment(), mainComment,parentPosition,childPosition);
                    } else {
                        view.onCommentPostFailure(circlesCommentResponse.getErrmsg(),circlesComments,parentPosition ,childPosition);
                    }
                } else {
                    view.onCommentsFailure(context.getString(R.string.emptyResponse));
                }
            }

            @Override
            public void onError(Throwable error) {
                view.onCommentPostFailure(error.getMessage(),circlesComments,parentPosition, childPosition);
            }
        });
    }

    @Override
    public void deleteComment(String circleId, String commentId, int parentPosition, int childPosition) {
        // Only the member id is read here; the delete request carries no login token.
        String memberId = sharedPreferences.getString("memberId", "");
        DeleteCommentReqBody deleteCommentReqBody = new DeleteCommentReqBody(memberId, circleId, commentId);
        deleteCommentsObservable = apiService.deleteComment(deleteCommentReqBody);
        subscription = deleteCommentsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse response) {
                // A null body or a non-zero stat leads to no callback at all; only thrown errors
                // reach onCommentDeleteFailure.
                if (response != null && response.getStat() == 0) {
                    // The message is the fixed text Success, not anything taken from the response.
                    view.onCommentDeletedSuccessfully("Success", parentPosition, childPosition);
                }
            }

            @Override
            public void onError(Throwable error) {
                view.onCommentDeleteFailure(error.getMessage());
            }
        });
    }

    @Override
    public void stop() {
        // The base class is stopped first, then the held request is cancelled so its callbacks no
        // longer reach the view.
        super.stop();
        unSubscribe();
    }

    /**
     * Skips a subscription that is absent or already ended, so stop() may be called before any
     * action or more than once.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
