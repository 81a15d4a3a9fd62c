/*
 * Loads a member's accounts and official accounts from ApiService and hands the results to the
 * AccountsView. Each fetch runs its request on the io scheduler, delivers the reply on the Android
 * main thread, and checks the stat field: 0 counts as success, and any other value is reported as
 * a failure with the emptyResponse string. fetchAccounts reads the member id and login token from
 * SharedPreferences, so they must be stored before it is called; fetchOfficialAccounts takes its
 * member id from the caller. stop() cancels any request still pending, so no callback runs after
 * it.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.ContactListReqBody;
import net.fenvizo.favorapp.mvp.model.OfficialAccountsReqBody;
import net.fenvizo.favorapp.mvp.model.OfficialAccountsResponse;
import net.fenvizo.favorapp.mvp.view.AccountsContract;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountsPresenter extends BasePresenter<AccountsContract.AccountsView> implements AccountsContract.Presenter {

    private final AccountsContract.AccountsView view;

    /**
     * Set by field injection after the constructor returns, so it is null inside the constructor
     * and usable only once injection has run.
     */
    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Used only to resolve the emptyResponse string resource for failure messages.
     */
    @Inject
    Context context;

    /**
     * Holds the latest accounts request, which stop() cancels.
     */
    private Subscription subscription;

    /**
     * Holds the latest official accounts request, which stop() also cancels.
     */
    private Subscription officialSubscription;

    @Inject
    public AccountsPresenter(AccountsContract.AccountsView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchAccounts() {

        // Missing preferences fall back to empty strings, so the request still goes out with an
        // empty member id and token.
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");

        ContactListReqBody reqBody = new ContactListReqBody(memberId, 0, 2);

        // Subscribing on the io scheduler keeps the network call off the main thread, while
        // observeOn(mainThread) lets the callbacks below update the view.
        subscription = apiService.getAccountsListV2(memberId, 1, 0, 1, loginToken, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody GetAccountResponse) {

                        try {
                            // string() reads the whole body into memory and can be consumed only
                            // once; it is the call that throws the IOException handled below.
                            String result = GetAccountResponse.string();
                            Gson myGson = new Gson();
                            // The model type is written with its full name because the callback
                            // parameter uses the simple name GetAccountResponse, which would
                            // otherwise be taken as the variable.
                            net.fenvizo.favorapp.mvp.model.GetAccountResponse accounts = myGson.fromJson(result, net.fenvizo.favorapp.mvp.model.GetAccountResponse.class);

                            // If Gson yields null, as it does for an empty body, neither view
                            // callback fires.
                            if (accounts != null) {
                                // A stat of 0 means success; for example, a stat of 1 goes to
                                // onAccountsFailure with the emptyResponse text rather than any
                                // message from the server.
                                if (accounts.getStat() == 0) {

                                    view.onAccountsFetchedSuccessfully(accounts.getPreferred_accounts(), accounts.getOfficial_accounts());

                                } else {
                                    view.onAccountsFailure(context.getString(R.string.emptyResponse));
                                }
                            }

                        } catch (IOException e) {
                            // A failure to read the body is printed and reported to the view.
                            e.printStackTrace();
                            view.onAccountsFailure(e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors emitted by the request arrive here, and their message is passed
                        // straight to the view.
                        view.onAccountsFailure(error.getMessage());
                    }
                });
    }

    /**
     * Unlike fetchAccounts, the member id and page come from the caller, and the reply arrives
     * already parsed as OfficialAccountsResponse, so there is no IOException path.
     */
    @Override
    public void fetchOfficialAccounts(String memberId, int page) {

        OfficialAccountsReqBody reqBody = new OfficialAccountsReqBody(memberId, page);

        officialSubscription = apiService.getOfficialAccounts(reqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<OfficialAccountsResponse>() {
                    @Override
                    public void onSuccess(OfficialAccountsResponse response) {

                        // A null response triggers neither callback; a nonzero stat reports the
                        // emptyResponse string.
                        if (response != null) {
                            if (response.getStat() == 0) {

                                view.onOfficialAccountsFetchedSuccessfully(response.getData());

                            } else {
                                view.onOfficialAccountsFailure(context.getString(R.string.emptyResponse));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onOfficialAccountsFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        // The base class's stop runs first, then both pending requests are cancelled.
        super.stop();

        unSubscribe();
    }

    /**
     * Each check skips a field that was never assigned (null until its first fetch) or is already
     * unsubscribed, so calling stop twice or before any fetch does nothing extra.
     */
    private void unSubscribe() {

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (officialSubscription != null && !officialSubscription.isUnsubscribed()) {
            officialSubscription.unsubscribe();
        }
    }
}
