/*
 * Loads the states of one country for a location filter and passes either the list or an error
 * text to the view. fetchStates cancels any earlier request, calls the API on the io scheduler and
 * handles the reply on the Android main thread. fetchStates and stop() share the one Subscription
 * field, and stop() cancels whatever request is still pending.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.StateLocationResponse;
import net.fenvizo.favorapp.mvp.view.LocationFilterContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationFilterPresenter extends BasePresenter<LocationFilterContract.LocationView> implements LocationFilterContract.Presenter {

    @Inject
    ApiService apiService;
    @Inject
    Context context;
    @Inject
    SharedPreferences sharedPreferences;

    private final LocationFilterContract.LocationView view;
    private Subscription subscription;

    @Inject
    public LocationFilterPresenter(LocationFilterContract.LocationView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchStates(int countryId) {
        // Cancelling first keeps a slow reply for a previously chosen country from arriving after
        // the current one.
        unSubscribe();
        subscription = apiService.getStatesByCountryId(countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<StateLocationResponse>() {
                    @Override
                    public void onSuccess(StateLocationResponse response) {
                        // There are three failure messages. A non-zero stat gives the server's
                        // errmsg, a null body gives the emptyResponse string resource, and a
                        // transport or parse error gives the throwable's message.
                        if (response != null) {
                            if (response.getStat()==0) {
                                view.onStatesSuccessfullyLoaded(response.getData());
                            } else {
                                view.onStatesLoadFailure(response.getErrmsg());
                            }
                        } else {
                            view.onStatesLoadFailure(context.getString(R.string.emptyResponse));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        view.onStatesLoadFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        super.stop();
        // Cancelling here means a reply arriving after stop() does not reach the view.
        unSubscribe();
    }

    private void unSubscribe() {
        // Repeated calls, or calls after the request completed, do nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
