/*
 * The location screen asks for a country's states by numeric id and gets back either the state
 * list or a failure message.
 */
package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.StateData;

/**
 * The location filter: the states of a country.
 */
public interface LocationFilterContract {

    interface LocationView {
        void showProgress();

        void hideProgress();

        void onStatesSuccessfullyLoaded(List<StateData> states);

        void onStatesLoadFailure(String message);
    }

    interface Presenter {
        void fetchStates(int countryId);

        void stop();
    }
}
