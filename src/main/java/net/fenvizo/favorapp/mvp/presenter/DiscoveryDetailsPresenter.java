/*
 * Loads one event's details for the current member and sends that member's RSVP answer, reporting
 * the results to the details view. Both requests subscribe on the io scheduler and deliver on the
 * main thread, and a reply counts as success only when its stat is 0. The two kinds of request
 * keep separate subscriptions, so stop() can cancel one of each. The preferences, API service and
 * context are field-injected after construction and must be present before either request method
 * is called.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.EventDetailsResponse;
import net.fenvizo.favorapp.mvp.model.RSVPRspondReqBody;
import net.fenvizo.favorapp.mvp.view.DiscoveryDetailsContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoveryDetailsPresenter extends BasePresenter<DiscoveryDetailsContract.DicoveryDetailsView> implements DiscoveryDetailsContract.Presenter {

    private final DiscoveryDetailsContract.DicoveryDetailsView view;

    @Inject
    public DiscoveryDetailsPresenter(DiscoveryDetailsContract.DicoveryDetailsView view) {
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
     * Each new details request replaces this one, and each RSVP request replaces rsvpSubscription,
     * so only the latest of each kind is cancelled.
     */
    private Subscription subscription;
    private Subscription rsvpSubscription;

    @Override
    public void fetchDetails(String eventAlgoliId) {
        view.showProgress();
        // The member id defaults to the empty string when none is stored and is sent along with
        // the event id.
        String memberId = sharedPreferences.getString("memberId","");
        subscription = apiService.getEventDetails(eventAlgoliId,memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<EventDetailsResponse>() {
                    @Override
                    public void onSuccess(EventDetailsResponse eventDetailsResponse) {
                        // A null reply or a non-zero stat only hides the progress indicator
                        // without any failure callback, whereas a transport error hides it and
                        // also reports the throwable's message; the success path does not call
                        // hideProgress here.
                        if(eventDetailsResponse != null) {
                            if(eventDetailsResponse.getStat() == 0) {
                                view.onDetailsLoadedSuccessfully(eventDetailsResponse);
                            }else {
                                view.hideProgress();
                            }
                        }else {
                            view.hideProgress();
                        }

                    }

                    @Override
                    public void onError(Throwable error) {

                        view.hideProgress();
                        view.onDetailsLoadFailure(error.getMessage());

                    }
                });

    }

    @Override
    public void respondRSVP(String eventAlgiolId, String status, String guestsCount) {

        String memberId = sharedPreferences.getString("memberId","");

        // Status and guest count are passed through unchanged as strings; no progress indicator is
        // shown for this request, and a null reply or a non-zero stat calls no view method.
        RSVPRspondReqBody rsvpRspondReqBody = new RSVPRspondReqBody(eventAlgiolId,memberId,status,guestsCount);
        rsvpSubscription = apiService.respondRSVP(rsvpRspondReqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse commonStatusResponse) {
                        if(commonStatusResponse !=null && commonStatusResponse.getStat() == 0) {

                            view.onRespondedSuccessfully();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onRespondFailure(error.getMessage());

                    }
                });


    }

    @Override
    public void stop() {
        super.stop();
        // This cancels the latest details and RSVP requests so no callback reaches the view after it stops.
        unSubscribe();
    }

    private void unSubscribe() {
        if(subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if(rsvpSubscription != null && !rsvpSubscription.isUnsubscribed()) {
            rsvpSubscription.unsubscribe();
        }
    }
}
