/*
 * Fetches the UC members list from ApiService and hands it to the view that was given to the
 * constructor. fetchAccountsUCMembers() subscribes on the io scheduler and delivers the result on
 * the Android main thread. It keeps the returned Subscription so that stop() can cancel it. Dagger
 * passes the view to the constructor and sets the api service, preferences and context fields
 * afterwards, so those fields are null until injection has run.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.AccountsUCMembersResponse;
import net.fenvizo.favorapp.mvp.view.UCMembersContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UCMembersPresenter
        extends BasePresenter<UCMembersContract.UCMembersView>
        implements UCMembersContract.Presenter {

    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;

    private final UCMembersContract.UCMembersView view;
    private Subscription subscription;

    @Inject
    public UCMembersPresenter(UCMembersContract.UCMembersView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchAccountsUCMembers(String uid, String token, String state) {
        // The third argument is always the fixed value 80. Each call overwrites the stored
        // subscription, so stop() cancels only the most recent request.
        subscription = apiService.getAccountsUCMembers(uid, token, 80, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<AccountsUCMembersResponse>() {
                    @Override
                    public void onSuccess(AccountsUCMembersResponse responseData) {
                        // Only a non-null response whose stat is 0 reaches the view, which gets
                        // its data and state token. A null response or a non-zero stat triggers no
                        // callback at all.
                        if (responseData!= null && responseData.getStat()==0) {
                            view.onAccountsUCMembersFetchedSuccessfully(responseData.getData(), responseData.getState_token());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Any error signalled by the Single is handled here. getMessage() may be
                        // null if the throwable was created without a message.
                        view.onAccountsUCMembersFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    /**
     * The null check covers stop() being called before any fetch. The isUnsubscribed() check
     * avoids cancelling a subscription a second time.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
