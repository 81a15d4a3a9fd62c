/*
 * Drives the event comments screen: it loads a community's comments, posts a comment with a
 * pending entry shown before the server answers, and deletes comments, reporting each outcome to
 * the comments view. Every request runs on the io scheduler and delivers its result on the Android
 * main thread, where the view callbacks are invoked. A reply counts as success only when its stat
 * is 0. The preferences, API service and context are field-injected after the constructor runs, so
 * no request method may be called before injection completes, and all requests share one
 * subscription field that stop() cancels.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CirclesCommentResponse;
import net.fenvizo.favorapp.mvp.model.CommonResponse;
import net.fenvizo.favorapp.mvp.model.DeleteEventCommentReqBody;
import net.fenvizo.favorapp.mvp.model.EventCommentReqBody;
import net.fenvizo.favorapp.mvp.model.EventCommentsData;
import net.fenvizo.favorapp.mvp.model.EventCommentsResponse;
import net.fenvizo.favorapp.mvp.view.DiscoveryCommentsContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoveryCommentsPresenter extends BasePresenter<DiscoveryCommentsContract.CommentsView> implements DiscoveryCommentsContract.Presenter {

    private final DiscoveryCommentsContract.CommentsView view;

    @Inject
    public DiscoveryCommentsPresenter(DiscoveryCommentsContract.CommentsView view) {
        super(view);
        this.view = view;
    }

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ApiService apiService;
    @Inject
    Context context;
    /**
     * Holds only the latest request; each of the three request methods overwrites it, so stop()
     * cancels only the most recent one and earlier requests can still deliver.
     */
    private Subscription subscription;



    @Override
    public void fetchComments(String communityId) {
        view.showProgress();
        // Requests the comments for communityId with the literal second argument "1"; a null reply
        // and a non-zero stat both end in onCommentsFailure with the emptyResponse text, while a
        // transport error passes the throwable's message.
        subscription = apiService.getEventComments(communityId,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<EventCommentsResponse>() {
                    @Override
                    public void onSuccess(EventCommentsResponse eventCommentsResponse) {
                        if(eventCommentsResponse != null) {
                            if(eventCommentsResponse.getStat() == 0) {

                                view.onCommentsSuccessfullyLoaded(eventCommentsResponse.getComments());
                            } else {
                                // The reply carries no message, so the failure is reported with
                                // the emptyResponse string resource.
                                view.onCommentsFailure(context.getString(R.string.emptyResponse));
                            }

                        }else {
                            view.onCommentsFailure(context.getString(R.string.emptyResponse));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                        view.onCommentsFailure(error.getMessage());

                    }
                });
    }

    @Override
    public void postComment(String comment_client_id,String communityId, String content, boolean likedOnIntial, int position) {

        // A missing memberId falls back to the empty string, which is then sent as is in the
        // request body.
        String memberId = sharedPreferences.getString("memberId","");
        EventCommentReqBody body = new EventCommentReqBody(memberId,comment_client_id,communityId,content);
       // Builds the entry shown right away, with the current time for both timestamps, the profile
       // fields read from preferences and a trailing 0; this same object is reused later to mark
       // the post as failed.
       final EventCommentsData eventCommentsData = new EventCommentsData(communityId,"",
                memberId,comment_client_id,content,System.currentTimeMillis(),System.currentTimeMillis(),
                sharedPreferences.getString("name",""),
                sharedPreferences.getString("profile_id",""),
                sharedPreferences.getString("profileImage",""),0);
        // Status 0 marks the entry as pending at the given list position before the network call
        // starts.
        view.onDisplayStatus(eventCommentsData,0,position);
        subscription = apiService.commentEvent(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CirclesCommentResponse>() {
                    @Override
                    public void onSuccess(CirclesCommentResponse circlesCommentResponse) {
                        if(circlesCommentResponse != null) {
                            if(circlesCommentResponse.getStat() == 0) {
                                // On stat 0 a second entry is built with fresh timestamps and a
                                // trailing 1 and shown with status 1, and then the server's
                                // comment is handed to the view together with likedOnIntial and
                                // position.
                                final EventCommentsData eventCommentsData = new EventCommentsData(communityId,"",
                                        memberId,comment_client_id,content,System.currentTimeMillis(),System.currentTimeMillis(),
                                        sharedPreferences.getString("name",""),
                                        sharedPreferences.getString("profile_id",""),
                                        sharedPreferences.getString("profileImage",""),1);
                                view.onDisplayStatus(eventCommentsData,1,position);
                                view.onCommentPostSuccessfully(circlesCommentResponse.getComment(),likedOnIntial,position);
                            }
                            else {
                                // A non-zero stat and a transport error both re-show the original
                                // pending entry with status -1, while a null reply instead reports
                                // onCommentPostFailure with the emptyResponse text.
                                view.onDisplayStatus(eventCommentsData,-1,position);
                            }

                        }else {
                            view.onCommentPostFailure(context.getString(R.string.emptyResponse));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                        view.onDisplayStatus(eventCommentsData,-1,position);
                    }
                });


    }

    @Override
    public void deleteComment(String communityId, String commentId, int position) {

        String memberId = sharedPreferences.getString("memberId","");
        DeleteEventCommentReqBody deleteEventCommentReqBody = new DeleteEventCommentReqBody(memberId,communityId,commentId);

        subscription = apiService.deleteEventComment(deleteEventCommentReqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        // A null reply or a non-zero stat calls no view method, so only success
                        // and transport errors reach the view.
                        if(commonResponse !=null && commonResponse.getStat() == 0) {

                            view.onCommentDeletedSuccessfully("Success",position);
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
        super.stop();
        unSubscribe();
    }

    /**
     * The null check covers stop() being called before any request was made.
     */
    private void unSubscribe() {
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
