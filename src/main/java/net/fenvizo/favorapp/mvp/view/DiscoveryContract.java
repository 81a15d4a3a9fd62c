/*
 * Lets the feed screen ask its presenter for a window of cards and act on single cards.
 * fetchEvents takes a first and last item index, a map centre as longitude and latitude, a range
 * and an order, and answers with two maps keyed by string, one of event lists and one of survey
 * lists. Rating and read updates name a row position, which comes back in their success callbacks.
 */
package net.fenvizo.favorapp.mvp.view;

import java.util.HashMap;
import java.util.List;

import net.fenvizo.favorapp.mvp.model.EventListsEvents;
import net.fenvizo.favorapp.mvp.model.SurveyList;

/**
 * The discovery feed: events and surveys by category, read marks, ratings and card comments.
 */
public interface DiscoveryContract {

    interface EventsView {
        void showProgress();

        void hideProgress();

        void onEventsLoadedSuccessfully(HashMap<String, List<EventListsEvents>> events,
                HashMap<String, List<SurveyList>> surveys);

        void onEventsLoadFailure(String message);

        void onEventRatedSuccessfully(int position, float ratingAverage, int ratedCount);

        void onEventRateFailure(String message);

        void onEventBookmarkedSuccessfully();

        void onEventBookmarkFailure(String message);

        void onReadUpdatedSuccessfully(int position);

        void onReadUpdateFailure(String message);

        void onDisplayStatus(int position, int status);
    }

    interface Presenter {
        void fetchEvents(int firstItemIndex, int lastItemIndex, float centerLng, float centerLat,
                int range, int orderBy);

        void updateReadStatus(String eventId, int position);

        void bookmarkEvent();

        void rateEvent(String eventId, int rate, int position);

        void stop();
    }
}
