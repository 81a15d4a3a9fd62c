/*
 * Fetches the tickets for an event and passes the past and upcoming lists to the BookingView.
 * fetchBookingTickets reads the login token from SharedPreferences, runs the request on the io
 * scheduler and delivers the result on the main thread. stop() cancels the request if it has not
 * finished.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.BookingResponse;
import net.fenvizo.favorapp.mvp.view.BookingContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookingPresenter extends BasePresenter<BookingContract.BookingView> implements BookingContract.Presenter {

    private final BookingContract.BookingView view;

    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Context context;

    /**
     * Holds the latest ticket request; it is replaced on each fetch and cancelled by stop().
     */
    private Subscription subscription;

    @Inject
    public BookingPresenter(BookingContract.BookingView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchBookingTickets(String eventId) {

        // An absent token becomes an empty string and is still sent.
        String loginToken = sharedPreferences.getString("loginToken", "");

        subscription = apiService.getEventsTickets(loginToken, eventId, eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<BookingResponse>() {
                    @Override
                    public void onSuccess(BookingResponse response) {

                        // Only a non-null response with a stat of 0 reaches the view; a null reply
                        // or one with a nonzero stat produces no callback.
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // Past and upcoming events arrive in one callback, past first.
                                view.onTicketsFetchedSuccessfully(response.getPast_events(), response.getUpcoming_events());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Request errors surface with the throwable's message, which may be null.
                        view.onTicketsFetchFailure(error.getMessage());
                    }
                });

    }

    @Override
    public void stop() {
        // The base class's stop runs before the request is cancelled.
        super.stop();

        unSubscribe();
    }

    /**
     * Does nothing when no fetch has run or the request is already unsubscribed.
     */
    private void unSubscribe() {

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
