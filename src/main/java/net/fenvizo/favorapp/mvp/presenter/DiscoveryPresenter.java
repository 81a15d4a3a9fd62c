/*
 * Drives an event list screen: it loads events and a survey list around a map point, marks an
 * event read, posts a comment on an event and rates one. Each request runs on the io scheduler and
 * its outcome reaches the view on the Android main thread. The member id, and for listing and
 * commenting the login token, come from SharedPreferences on every call. Row positions passed in
 * by the view are handed back in the callbacks so the view can update the matching row. Every
 * method stores its subscription in one field, so stop() cancels only the latest request.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CircleCommentReqBody;
import net.fenvizo.favorapp.mvp.model.CirclesCommentResponse;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.EventListsReqBody;
import net.fenvizo.favorapp.mvp.model.EventListsWithCategoriesResponse;
import net.fenvizo.favorapp.mvp.model.EventRateReqBody;
import net.fenvizo.favorapp.mvp.model.EventRateResponse;
import net.fenvizo.favorapp.mvp.model.EventsStatusReqBody;
import net.fenvizo.favorapp.mvp.view.DiscoveryContract;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoveryPresenter extends BasePresenter<DiscoveryContract.EventsView> implements DiscoveryContract.Presenter {

    private final DiscoveryContract.EventsView view;
    @Inject
    ApiService apiService;
    @Inject
    Context context;
    @Inject
    SharedPreferences sharedPreferences;
    private Subscription subscription;
    /**
     * Holds the Single for the last comment post; it is read only right after it is assigned.
     */
    private Single<CirclesCommentResponse> circleCommentObservable;

    @Inject
    public DiscoveryPresenter(DiscoveryContract.EventsView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchEvents(int first_item_index, int last_item_index, float centerLng, float centerLat, int range, int order_by) {
        // Progress is shown before the request, and every path below hides it again, including a
        // null response, a non-zero stat and an error.
        view.showProgress();
        String member_id = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");
        // The caller's index window, centre longitude and latitude, range and order_by go into the
        // body together with the member id and fixed values.
        EventListsReqBody reqBody = new EventListsReqBody(member_id, 0, 0, first_item_index, last_item_index, centerLng, centerLat,
                                                          range, order_by, 1);
        subscription = apiService.getEventListsWithCategories(reqBody, loginToken, member_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<EventListsWithCategoriesResponse>() {
                    @Override
                    public void onSuccess(EventListsWithCategoriesResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                view.hideProgress();
                                // Events and the survey list are delivered together; a non-zero
                                // stat or null response only hides progress, with no failure
                                // callback.
                                view.onEventsLoadedSuccessfully(response.getEvents(), response.getSurvey_list());
                            } else view.hideProgress();
                        } else view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // Only errors from the request itself reach onEventsLoadFailure.
                        view.onEventsLoadFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void updateReadStatus(String eventId, int position) {
        String member_id = sharedPreferences.getString("memberId", "");
        // Marks one event as read for the stored member; sent without the login token.
        EventsStatusReqBody reqBody = new EventsStatusReqBody(member_id, eventId);
        subscription = apiService.markEventAsRead(reqBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // The position is echoed back so the view can update that row; a
                                // non-zero stat or null response gives no callback.
                                view.onReadUpdatedSuccessfully(position);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onReadUpdateFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void bookmarkEvent() {

    }

    /**
     * Reports progress for row pos through onDisplayStatus: 0 just before the request, then 1 when
     * stat is 0 and -1 for any other stat, a null response or an error. For example, a reply with
     * stat 2 leaves row pos at status -1.
     */
    public void postComment(String eventId, String text, String fromName, String toId, String toName, int pos) {
        String member_id = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");
        view.onDisplayStatus(pos, 0);
        CircleCommentReqBody reqBody = new CircleCommentReqBody(member_id, eventId, text, fromName, toId, toName, 1);
        circleCommentObservable = apiService.commentCircleV2(reqBody, loginToken, member_id);
        subscription = circleCommentObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CirclesCommentResponse>() {
                    @Override
                    public void onSuccess(CirclesCommentResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                view.onDisplayStatus(pos, 1);
                            } else {
                                view.onDisplayStatus(pos, -1);
                            }
                        } else {
                            view.onDisplayStatus(pos, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDisplayStatus(pos, -1);
                    }
                });
    }

    @Override
    public void rateEvent(String event_id, int rate, int position) {
        String member_id = sharedPreferences.getString("memberId", "");
        // Sent without the login token.
        EventRateReqBody reqBody = new EventRateReqBody(event_id, member_id, rate);
        subscription = apiService.rateEvent(reqBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<EventRateResponse>() {
                    @Override
                    public void onSuccess(EventRateResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // The view receives the row position, the server's new average and
                                // the rate the user chose, so it can show both.
                                view.onEventRatedSuccessfully(position, response.getEvent_rate_average(), rate);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onEventRateFailure(e.getMessage());
                    }
                });
    }


    @Override
    public void stop() {
        // The superclass stop runs first, then the latest request, if still running, is cancelled.
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
