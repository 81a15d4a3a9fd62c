/*
 * The survey screen fetches one survey by id and gets either its details response or a failure
 * message, with showProgress and hideProgress as its loading hooks.
 */
package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.SurveyDetailsResponse;

/**
 * A survey's details.
 */
public interface SurveyContract {

    interface SurveyView {
        void showProgress();

        void hideProgress();

        void onDetailsLoadedSuccessfully(SurveyDetailsResponse response);

        void onDetailsLoadFailure(String message);
    }

    interface Presenter {
        void fetchSurveyDetails(String surveyId);

        void stop();
    }
}
