/*
 * Forwards an event ticket to another account through ApiService and tells the BookingDetailsView
 * the outcome. forwardTicket wraps the ticket id and target account in a request body, runs the
 * call on the io scheduler and handles the reply on the main thread. stop() cancels the request if
 * it is still pending.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CommonStatusMessageResponse;
import net.fenvizo.favorapp.mvp.model.ForwardTicketReqBody;
import net.fenvizo.favorapp.mvp.view.BookingDetailsContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookingDetailsPresenter extends BasePresenter<BookingDetailsContract.BookingDetailsView>
        implements BookingDetailsContract.Presenter {

    private final BookingDetailsContract.BookingDetailsView view;

    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Context context;

    /**
     * Holds the most recent forward request; stop() cancels it.
     */
    private Subscription subscription;

    @Inject
    public BookingDetailsPresenter(BookingDetailsContract.BookingDetailsView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void forwardTicket(String ticketId, String account) {

        // Both values go into the body as given, with no check for null or empty strings.
        ForwardTicketReqBody reqBody = new ForwardTicketReqBody(ticketId, account);

        subscription = apiService.forwardEventTicket(reqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusMessageResponse>() {
                    @Override
                    public void onSuccess(CommonStatusMessageResponse response) {

                        // Only a stat of 0 produces a callback; a null response or any other stat
                        // reaches neither onTicketForwardedSuccessfully nor
                        // onTicketForwardFailure.
                        if (response != null) {
                            if (response.getStat() == 0) {
                                view.onTicketForwardedSuccessfully();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures of the request itself are reported with the throwable's
                        // message, which may be null.
                        view.onTicketForwardFailure(error.getMessage());
                    }
                });

    }

    @Override
    public void stop() {
        super.stop();

        unSubscribe();
    }

    /**
     * A null field, meaning no forward was ever started, is skipped.
     */
    private void unSubscribe() {

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
