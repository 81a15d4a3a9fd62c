package net.fenvizo.favorapp.mvp.view;


/**
 * One booking's tickets: forwarding a ticket to another member.
 */
public interface BookingDetailsContract {

    interface BookingDetailsView {
        void showProgress();

        void hideProgress();

        void onTicketForwardedSuccessfully();

        void onTicketForwardFailure(String message);
    }

    interface Presenter {
        void forwardTicket(String ticketId, String account);

        void stop();
    }
}
