/*
 * Logs the current member out through the API and, when the server reports success, removes the
 * device's Firebase instance id on an I/O thread before telling the view. The member id and login
 * token are read from shared preferences under "memberId" and "loginToken", and missing values are
 * sent as empty strings. The API service and preferences fields are set by field injection after
 * the constructor, so logout() must only run once injection is done. stop() cancels the latest
 * logout request.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CommonStatusResponse;
import net.fenvizo.favorapp.mvp.model.LogoutReqBody;
import net.fenvizo.favorapp.mvp.view.SettingsContract;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsPresenter extends BasePresenter<SettingsContract.SettingsView>
        implements SettingsContract.Presenter {
    /**
     * Holds only the most recent logout request; each logout() call overwrites it, and stop()
     * cancels that one.
     */
    private Subscription subscription;
    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;
    private final SettingsContract.SettingsView view;
    @Inject
    public SettingsPresenter(SettingsContract.SettingsView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void logout() {
        String memberId = sharedPreferences.getString("memberId", "");
        String loginToken = sharedPreferences.getString("loginToken", "");
        LogoutReqBody reqBody = new LogoutReqBody(memberId, loginToken);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the view callbacks below run on the UI thread.
        subscription = apiService.logout(reqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonStatusResponse>() {
                    @Override
                    public void onSuccess(CommonStatusResponse commonStatusResponse) {
                        // Only a stat of 0 counts as success; any other stat, or a null response,
                        // reports the fixed message "Logout failed".
                        if(commonStatusResponse != null) {
                            // drop the Firebase instance id off the main thread before reporting success
                            if(commonStatusResponse.getStat() == 0)
                            Observable.fromCallable(() -> {
                                try {
                                    // An IOException here is printed and swallowed, and the
                                    // callable still returns true, so the view gets
                                    // onLogoutSuccess even if deletion fails.
                                    FirebaseInstanceId.getInstance().deleteInstanceId();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(res -> {
                                        view.onLogoutSuccess();
                                    });
                            else
                                view.onLogoutFailure("Logout failed");
                        } else {
                            view.onLogoutFailure("Logout failed");
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        // Network or parsing errors pass the throwable's message to the view, and
                        // that message can be null.
                        view.onLogoutFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        // Base cleanup runs first, then the pending logout request is cancelled.
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // Skips a null reference, which means no logout has been started, and a request that has
        // already finished or been cancelled.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
}
