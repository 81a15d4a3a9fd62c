/*
 * Pairs two contacts through ApiService and reports the result to the view. pairContacts() wraps
 * the current id and the other user's id in a PairContactReqBody and sends it to pairContactsQR on
 * the io scheduler. The result is handled on the Android main thread. stop() cancels the stored
 * Subscription. Dagger passes the view to the constructor and sets the remaining fields
 * afterwards.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.PairContactReqBody;
import net.fenvizo.favorapp.mvp.view.UserDetailsContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserDetailsPresenter
        extends BasePresenter<UserDetailsContract.UserDetailsView>
        implements UserDetailsContract.Presenter {

    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;

    private final UserDetailsContract.UserDetailsView view;
    private Subscription subscription;

    @Inject
    public UserDetailsPresenter(UserDetailsContract.UserDetailsView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void pairContacts(String currentId, String userId) {
        // The current id goes first and the other user's id second, matching the argument order of
        // the request body's constructor.
        PairContactReqBody body = new PairContactReqBody(currentId, userId);
        // Each call overwrites the stored subscription, so stop() can cancel only the latest
        // pairing request.
        subscription = apiService.pairContactsQR(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse responseData) {
                        // Unlike the other presenters here, a null response counts as a failure.
                        // Both a null response and a non-zero stat produce the fixed text "Pairing
                        // failed", and any message in the response is not used.
                        if (responseData != null && responseData.getStat()==0) {
                            view.onContactsPairedSuccessfully();
                        } else {
                            view.onContactsPairFailure("Pairing failed");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Error messages from the Single go to the same failure callback, so the
                        // view may receive null here if the throwable has no message.
                        view.onContactsPairFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    /**
     * Guards against stop() before any pairing call and against cancelling twice.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
