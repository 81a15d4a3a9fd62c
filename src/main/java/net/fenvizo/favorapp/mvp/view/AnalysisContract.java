/*
 * Joins an event's analysis screen to its presenter, which reports statistics and sales together
 * in one success callback or a failure message.
 */
package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.EventSalesAnalysisData;
import net.fenvizo.favorapp.mvp.model.EventStatisticsData;

/**
 * An event's analysis: its statistics (responses, attendance) or its sales.
 */
public interface AnalysisContract {

    interface AnalysisView {
        void showProgress();

        void hideProgress();

        void onStatisticsLoadedSuccessfully(EventStatisticsData statistics, EventSalesAnalysisData sales);

        void onStatisticsLoadFailure(String message);
    }

    interface Presenter {
        void fetchStatistics(String eventId, int moduleType, int salesType);

        /**
         * Lets the screen end the presenter's pending work.
         */
        void stop();
    }
}
