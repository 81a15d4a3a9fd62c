/*
 * Loads statistics for one event and reports them to the AnalysisView, choosing the endpoint from
 * moduleType: 1 requests event statistics and 2 requests sales analysis, both built from the same
 * request body. Either result goes through the single onStatisticsLoadedSuccessfully callback with
 * the other argument set to null, so the view tells the two apart by which argument is non-null.
 * The progress indicator is shown before any request, and stop() cancels the pending request.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.SharedPreferences;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.EventSalesAnalysisResponse;
import net.fenvizo.favorapp.mvp.model.EventStatisticsReqBody;
import net.fenvizo.favorapp.mvp.model.EventStatisticsResponse;
import net.fenvizo.favorapp.mvp.view.AnalysisContract;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnalysisPresenter extends BasePresenter<AnalysisContract.AnalysisView> implements AnalysisContract.Presenter {

    private final AnalysisContract.AnalysisView view;

    @Inject
    ApiService apiService;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Holds whichever of the two requests was started last; stop() cancels it.
     */
    private Subscription subscription;

    @Inject
    public AnalysisPresenter(AnalysisContract.AnalysisView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void fetchStatistics(String eventId, int moduleType, int salesType) {

        // Called before the moduleType check, so it runs even when moduleType matches neither
        // branch and no request is sent.
        view.showProgress();

        // The member id comes from preferences with an empty-string default; eventId, moduleType
        // and salesType pass through unchanged.
        String memberId = sharedPreferences.getString("memberId", "");

        EventStatisticsReqBody reqBody = new EventStatisticsReqBody(eventId, memberId, moduleType, salesType);

        // Example: moduleType 1 calls getEventStatistics and passes (data, null), while moduleType
        // 2 calls getEventSalesAnalysis and passes (null, data).
        if (moduleType == 1) {

            subscription = apiService.getEventStatistics(reqBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<EventStatisticsResponse>() {
                        @Override
                        public void onSuccess(EventStatisticsResponse response) {

                            if (response != null) {
                                // A nonzero stat, or a null response, only hides the progress; no
                                // failure message is sent to the view in those cases.
                                if (response.getStat() == 0) {

                                    // Statistics go in the first argument and null in the second.
                                    view.onStatisticsLoadedSuccessfully(response.getData(), null);

                                } else {
                                    view.hideProgress();
                                }
                            } else {
                                view.hideProgress();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // Progress is hidden before the failure is reported, so the view
                            // receives the message with the indicator already gone.
                            view.hideProgress();
                            view.onStatisticsLoadFailure(error.getMessage());
                        }
                    });
        } else if (moduleType == 2) {

            subscription = apiService.getEventSalesAnalysis(reqBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<EventSalesAnalysisResponse>() {
                        @Override
                        public void onSuccess(EventSalesAnalysisResponse response) {

                            if (response != null) {
                                if (response.getStat() == 0) {

                                    // Mirrors the first branch: the sales analysis goes in the
                                    // second argument and null in the first.
                                    view.onStatisticsLoadedSuccessfully(null, response.getData());

                                } else {
                                    view.hideProgress();
                                }
                            } else {
                                view.hideProgress();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            view.hideProgress();
                            view.onStatisticsLoadFailure(error.getMessage());
                        }
                    });
        }

    }

    @Override
    public void stop() {
        super.stop();

        unSubscribe();
    }

    /**
     * Skips the call when no request was ever started or the subscription reports that it is
     * already unsubscribed.
     */
    private void unSubscribe() {

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
