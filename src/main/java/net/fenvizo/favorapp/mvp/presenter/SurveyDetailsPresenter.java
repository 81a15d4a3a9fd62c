/*
 * Loads one survey's details. fetchSurveyDetails shows progress, sends the survey id together with
 * the member id from shared preferences, and reports the result to the view on the main thread.
 * Only a stat of 0 hands the response to the view; any other stat, or a null response, just hides
 * progress with no other callback. Network errors hide progress and pass the error message to the
 * view. stop() cancels the latest request.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.SurveyDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.SurveyDetailsResponse;
import net.fenvizo.favorapp.mvp.view.SurveyContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SurveyDetailsPresenter extends BasePresenter<SurveyContract.SurveyView>
        implements SurveyContract.Presenter {
    /**
     * Each fetchSurveyDetails call replaces this reference, so stop() cancels only the newest
     * request.
     */
    private Subscription subscription;
    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Context context;
    private final SurveyContract.SurveyView view;
    @Inject
    public SurveyDetailsPresenter(SurveyContract.SurveyView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchSurveyDetails(String surveyId) {
        view.showProgress();
        // A missing member id is sent as an empty string, and the survey id is passed through
        // without any check, including when it is null.
        String memberId = sharedPreferences.getString("memberId", "");
        SurveyDetailsReqBody reqBody = new SurveyDetailsReqBody(surveyId, memberId);
        subscription = apiService.getSurveyDetails(reqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<SurveyDetailsResponse>() {
                    @Override
                    public void onSuccess(SurveyDetailsResponse surveyDetailsResponse) {
                        if(surveyDetailsResponse != null) {
                            if(surveyDetailsResponse.getStat() == 0) {
                                // hideProgress is not called on this path; the response goes to
                                // onDetailsLoadedSuccessfully as it is.
                                view.onDetailsLoadedSuccessfully(surveyDetailsResponse);
                            }
                            else {
                                view.hideProgress();
                            }
                        } else {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Progress is hidden before the error message, which may be null, is
                        // passed to the view.
                        view.hideProgress();
                        view.onDetailsLoadFailure(error.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        // Base cleanup runs first, then the pending request is cancelled.
        super.stop();
        unSubscribe();
    }

    private void unSubscribe() {
        // Skips a null reference, which means no fetch has been made, and a request that has
        // already completed or been cancelled.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
}
