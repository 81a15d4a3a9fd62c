/*
 * Checks an authorization string with the server. On success it hands the view two URLs from the
 * response, and failure messages go to the view's onFailure. The request runs on an IO thread and
 * its result is delivered on the Android main thread. The subscription of the latest check is kept
 * so stop() can cancel it, and apiService is written in after construction, so checkAuthorization
 * needs injection to have finished.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.AccountsUCMembersDataParcelable;
import net.fenvizo.favorapp.mvp.model.CheckAuthorizationReqBody;
import net.fenvizo.favorapp.mvp.view.MembersInfoContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MembersInfoPresenter extends BasePresenter<MembersInfoContract.MemberInfoView> implements MembersInfoContract.Presenter {

    private final MembersInfoContract.MemberInfoView view;

    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Context context;

    /**
     * A second check started before the first completes replaces this reference, leaving stop()
     * able to cancel only the newer one.
     */
    private Subscription subscription;

    @Inject
    public MembersInfoPresenter(MembersInfoContract.MemberInfoView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void checkAuthorization(String authorization) {

        CheckAuthorizationReqBody checkAuthorizationReqBody = new CheckAuthorizationReqBody(authorization);

        subscription = apiService.checkAuthorization(checkAuthorizationReqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<AccountsUCMembersDataParcelable.MeetingResponse>() {
                    @Override
                    public void onSuccess(AccountsUCMembersDataParcelable.MeetingResponse value) {

                        // A null body triggers neither onSuccess nor onFailure, so the view gets
                        // no result.
                        if (value != null) {

                            // On stat 0 the view receives the attendance marking URL first, then
                            // the attendance analysis URL.
                            if (value.getStat() == 0) {
                                view.onSuccess(value.getAttendance_marking_url(), value.getAttendance_analysis_url());
                            }else {
                                view.onFailure(value.getErrmsg());
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable error) {

                        // Covers network and conversion errors. Throwable.getMessage() can return
                        // null.
                        view.onFailure(error.getMessage());

                    }
                });

    }

    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    /**
     * Does nothing when no check was started, or when it has already completed or been cancelled.
     */
    private void unSubscribe() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
