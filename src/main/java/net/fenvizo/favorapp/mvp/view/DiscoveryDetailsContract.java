/*
 * Lets the details screen load one event by id and send an RSVP, each with its own success and
 * failure callback. The RSVP status and the guest count both go as strings.
 */
package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.EventDetailsResponse;

/**
 * An event's details and the member's RSVP to it.
 */
public interface DiscoveryDetailsContract {

    interface DicoveryDetailsView {
        void showProgress();

        void hideProgress();

        void onDetailsLoadedSuccessfully(EventDetailsResponse response);

        void onDetailsLoadFailure(String message);

        void onRespondedSuccessfully();

        void onRespondFailure(String message);
    }

    interface Presenter {
        void fetchDetails(String eventId);

        void respondRSVP(String eventId, String status, String guestsCount);

        void stop();
    }
}
