/*
 * Loads the line-of-business list for a search keyword and filter string and reports the result to
 * the view. fetchLOBList reads the member id and login token from SharedPreferences, runs the API
 * call on the io scheduler and delivers the reply on the Android main thread. One Subscription
 * field holds the pending request, and both a new fetch and stop() cancel it.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.LOBListResponse;
import net.fenvizo.favorapp.mvp.view.LOBContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LineOfBusinessPresenter extends BasePresenter<LOBContract.LOBListView> implements LOBContract.Presenter {

    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;

    private final LOBContract.LOBListView view;
    private Subscription subscription;

    @Inject
    public LineOfBusinessPresenter(LOBContract.LOBListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void stop() {
        // Besides the base-class teardown, this cancels any pending fetch so its callbacks no
        // longer reach the view.
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // The isUnsubscribed check makes repeated calls, or calls after the request finished,
        // no-ops.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void fetchLOBList(String keyword, String filters) {

        // Both values default to an empty string when nothing has been stored, and the request is
        // still sent with them.
        String userId = sharedPreferences.getString("memberId", "");
        String authToken = sharedPreferences.getString("loginToken", "");

        // Cancelling first stops a slow earlier search from delivering results after a newer one,
        // so only the latest keyword and filters reach the view.
        unSubscribe();
        // The fixed value 200 is passed through unchanged with the other arguments.
        subscription = apiService.getLineOfBusinessList(keyword, filters, 200, authToken, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<LOBListResponse>() {
                    @Override
                    public void onSuccess(LOBListResponse response) {
                        // A null response and any non-zero stat both fall through to the same
                        // generic message, so server error text is not shown here.
                        if (response != null) {
                            if (response.getStat() == 0) {
                                view.onLOBLoadedSuccessfully(response.getData());
                                return;
                            }
                        }
                        view.onLOBLoadedFailure("Unable to load the line of business list");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse errors surface as the throwable's message, which can
                        // be null.
                        view.onLOBLoadedFailure(e.getMessage());
                    }
                });
    }
}
