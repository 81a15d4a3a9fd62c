/*
 * Fetches UC data for a user and reports the outcome to the view given to the constructor.
 * fetchAccountsUC() wraps uid and token in an AccountsUCReqBody and sends it through ApiService on
 * the io scheduler. Results arrive on the Android main thread. A stat of 0 delivers getUc() to the
 * success callback; a non-zero stat or an error goes to the failure callback with a message. The
 * Subscription is kept so stop() can cancel the request.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.AccountsUCReqBody;
import net.fenvizo.favorapp.mvp.model.AccountsUCResponse;
import net.fenvizo.favorapp.mvp.view.UCContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UCPresenter
        extends BasePresenter<UCContract.UCView>
        implements UCContract.Presenter {

    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;

    private final UCContract.UCView view;
    private Subscription subscription;

    @Inject
    public UCPresenter(UCContract.UCView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchAccountsUC(String uid, String token) {
        // The request body holds uid and token exactly as given; no check is made on empty or null
        // values.
        AccountsUCReqBody body = new AccountsUCReqBody(uid, token);
        // Reassigning this field drops the handle to any earlier request, so stop() cancels only
        // the latest one.
        subscription = apiService.getAccountsUC(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<AccountsUCResponse>() {
                    @Override
                    public void onSuccess(AccountsUCResponse responseData) {
                        // A null response triggers neither callback.
                        if (responseData!= null) {
                            if(responseData.getStat()==0){
                                view.onAccountsUCFetchedSuccessfully(responseData.getUc());
                            }else {
                                // Any non-zero stat, for example 1, passes the server's errmsg to
                                // the view, and that message may itself be null.
                                view.onAccountsUCFailure(responseData.getErrmsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors share the failure callback with non-zero stat responses, so the
                        // view cannot tell the two cases apart.
                        view.onAccountsUCFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    /**
     * Guards against stop() before any fetch (null) and against cancelling a second time.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
