/*
 * Sends a follow request for an official account with a status from the caller, and reports the
 * result to the account details view. followAccount cancels any request it started earlier, runs
 * the API call on the io scheduler and answers the view on the main thread. followAccount and
 * stop() share the one subscription field, and stop() cancels it when the screen stops.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.FollowOfficialAccountReqBody;
import net.fenvizo.favorapp.mvp.view.AccountDetailsContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountDetailsPresenter extends BasePresenter<AccountDetailsContract.AccountDetailsView> implements AccountDetailsContract.Presenter {

    /**
     * Field-injected after construction, so these fields are null inside the constructor.
     */
    @Inject ApiService apiService;
    @Inject SharedPreferences sharedPreferences;
    @Inject Context context;
    /**
     * Holds the most recent follow request, cancelled before a new one starts and in stop().
     */
    private Subscription subscription;
    private final AccountDetailsContract.AccountDetailsView view;

    @Inject
    public AccountDetailsPresenter(AccountDetailsContract.AccountDetailsView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void followAccount(String account_uid, String token, int status) {

        FollowOfficialAccountReqBody body = new FollowOfficialAccountReqBody(account_uid, token, status);

        // Cancelling first means rapid repeated calls deliver only the newest result to the view.
        unSubscribe();
        subscription = apiService.followOfficialAccount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse commonStatusResponse) {

                        // Only stat 0 counts as success. A null response or any other stat gives
                        // the fixed message "Follow request failed".
                        if (commonStatusResponse != null) {
                            if (commonStatusResponse.getStat() == 0) {
                                view.onAccountFollowedSuccessfully();
                                return;
                            }
                        }
                        view.onAccountFollowedFailure("Follow request failed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures pass the exception message instead of the fixed text.
                        view.onAccountFollowedFailure(e.getMessage());
                    }
                });
    }


    @Override
    public void stop() {
        // The base stop runs before the pending follow request is cancelled.
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
