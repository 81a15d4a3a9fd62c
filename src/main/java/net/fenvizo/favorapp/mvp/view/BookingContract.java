/*
 * Joins the bookings screen to its presenter, which returns the past and upcoming tickets in one
 * callback or a failure message.
 */
package net.fenvizo.favorapp.mvp.view;

import java.util.List;

import net.fenvizo.favorapp.mvp.model.EventTicketsData;

/**
 * The member's bookings: tickets of past and upcoming events.
 */
public interface BookingContract {

    interface BookingView {
        void onTicketsFetchedSuccessfully(List<EventTicketsData> pastEvents, List<EventTicketsData> upcomingEvents);

        void onTicketsFetchFailure(String message);
    }

    interface Presenter {
        void fetchBookingTickets(String eventId);

        void stop();
    }
}
