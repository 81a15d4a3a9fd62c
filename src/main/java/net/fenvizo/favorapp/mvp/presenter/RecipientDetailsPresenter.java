/*
 * Loads a member's profile for the recipient details view and saves the shared alias map to the
 * server under the key "aliasList". Both requests read the signed-in user's "memberId" and
 * "loginToken" from SharedPreferences at call time. The fetch reports its outcome to the view,
 * while the alias upload discards its result. Separate subscription fields let stop() cancel a
 * pending fetch and a pending upload together.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.KeyValueSaveReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.view.RecipientDetailsContract;
import net.fenvizo.favorapp.utils.Constants;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for recipient details. It follows the same pattern as ProfilePresenter: io scheduler,
 * main-thread callbacks, and stored subscriptions that stop() cancels.
 */
public class RecipientDetailsPresenter extends BasePresenter<RecipientDetailsContract.RecipientDetailsView>
    implements RecipientDetailsContract.Presenter {

    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * The view is also given to the base class; this copy is what the subscriber callbacks use.
     */
    private final RecipientDetailsContract.RecipientDetailsView view;

    private Subscription subscription;

    /**
     * Kept apart from subscription so that starting an upload does not replace a pending fetch,
     * and the reverse.
     */
    private Subscription uploadSubscription;

    @Inject
    public RecipientDetailsPresenter(RecipientDetailsContract.RecipientDetailsView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchProfileDetails(String profileId) {
        final ProfileDetailsReqBody body = new ProfileDetailsReqBody(profileId, "0");
        // The stored member id and token are sent beside the body rather than inside it.
        final String userId = sharedPreferences.getString("memberId", "");
        final String loginToken = sharedPreferences.getString("loginToken", "");
        subscription = apiService.getProfileDetailsV1(body, userId, loginToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<ProfileDetailsResponse>() {
                @Override
                public void onSuccess(ProfileDetailsResponse response) {
                    // A null response or a non-zero stat is reported to the view as a failure.
                    if (response != null && response.getStat() == 0) {
                        view.onProfileDetailsFetchedSuccessfully(response);
                    } else {
                        view.onProfileDetailsFailure("Failed to fetch profile details");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport or conversion failure passes its message, which may be null, to
                    // the same failure callback.
                    view.onProfileDetailsFailure(e.getMessage());
                }
            });
    }

    @Override
    public void uploadAliasToServer() {
        final String userId = sharedPreferences.getString("memberId", "");
        final String loginToken = sharedPreferences.getString("loginToken", "");

        // The TypeToken yields the raw HashMap type, which tells Gson how to serialize the map.
        Type mapType = new TypeToken<HashMap>() {
        }.getType();

        // The map's contents are captured at call time, so later changes to Constants.aliasList
        // reach the server only through another call.
        final String mapString = new Gson().toJson(Constants.aliasList, mapType);
        final KeyValueSaveReqBody body = new KeyValueSaveReqBody(userId, "aliasList", mapString);
        uploadSubscription = apiService.setKeyValue(body, loginToken, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleSubscriber<ResponseBody>() {
                // Neither outcome is reported to the view, so a failed save leaves no trace on
                // screen.
                @Override
                public void onSuccess(ResponseBody responseBody) {
                    //Nothing to do
                }

                @Override
                public void onError(Throwable error) {
                    //Nothing to do
                }
            });
    }

    @Override
    public void stop() {
        // The base class stop runs first, then both pending requests are cancelled.
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // Each field is checked on its own, so a null or finished fetch still lets a pending
        // upload be cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }
}
