/*
 * Loads pages of official accounts and sends follow or unfollow requests for one account,
 * reporting each outcome to a FollowView. Each request runs on the RxJava io scheduler and
 * delivers its result on the Android main thread, so the view callbacks happen on the UI thread.
 * Both requests store their Subscription in one shared field, and stop() cancels it when the
 * presenter is stopped.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.FollowOfficialAccountReqBody;
import net.fenvizo.favorapp.mvp.model.OfficialAccountsReqBody;
import net.fenvizo.favorapp.mvp.model.OfficialAccountsResponse;
import net.fenvizo.favorapp.mvp.view.FollowContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowPresenter extends BasePresenter<FollowContract.FollowView> implements FollowContract.Presenter {
    @Inject SharedPreferences sharedPreferences;
    @Inject ApiService apiService;
    @Inject Context context;
    private final FollowContract.FollowView view;
    /**
     * Holds only the most recent request from either method, because each new call replaces the
     * reference to the previous one.
     */
    private Subscription subscription;

    /**
     * The view is passed to BasePresenter and also kept in a local final field that the callbacks
     * use.
     */
    @Inject
    public FollowPresenter(FollowContract.FollowView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void followAccount(String userId, String accountId, final int follow, final int position) {
        FollowOfficialAccountReqBody followOfficialAccountReqBody =
                new FollowOfficialAccountReqBody(userId, accountId, follow);

        subscription = apiService.followOfficialAccount(followOfficialAccountReqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {

                    @Override
                    public void onSuccess(CommonStatusResponse value) {
                        // Only a non-null body with stat 0 reports success. Any other stat, or a
                        // null body, reports a failure.
                        if (value != null) {
                            if (value.getStat() == 0) {
                                // The view receives the flipped flag together with the list
                                // position passed in: follow 0 yields 1, and any other value, such
                                // as 1, yields 0.
                                view.onFollowActionSuccessfully(follow == 0 ? 1: 0, position);
                                return;
                            }
                        }
                        view.onFollowActionFailure("Follow request failed");
                    }

                    @Override
                    public void onError(Throwable error) {
                        // getMessage() may return null, and that value is passed on to the view
                        // unchanged.
                        view.onFollowActionFailure(error.getMessage());
                    }
                });
    }


    @Override
    public void fetchAccounts(String userId, int page) {
        // This method hides the progress only on its failure paths; the success path calls
        // onAccountsFetchedSuccessfully and nothing else.
        view.showProgress();
        OfficialAccountsReqBody officialAccountsReqBody = new OfficialAccountsReqBody(userId, page);

        subscription = apiService.getOfficialAccounts(officialAccountsReqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<OfficialAccountsResponse>() {
                    @Override
                    public void onSuccess(OfficialAccountsResponse value) {
                        // A null body reaches neither branch, so no view method runs for it.
                        if (value != null) {
                            if (value.getStat() == 0) {
                                view.onAccountsFetchedSuccessfully(value.getData());
                            } else {
                                // Any nonzero stat is reported with the emptyResponse string
                                // resource, which is read through the injected context.
                                view.onAccountsFailure(context.getString(R.string.emptyResponse));
                                view.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.onAccountsFailure(error.getMessage());
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void stop() {
        // The base class stops first, and then the pending request is cancelled so that no later
        // callback reaches the view.
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // Skips the call when no request has been made yet, leaving the field null, or when the
        // request is already unsubscribed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
