package net.fenvizo.favorapp.mvp.view;

/**
 * The call screens (outgoing and incoming) and the presenter that tells the server of a hang-up.
 */
public interface VOIPCallContract {

    interface VOIPCallView {
        void showProgress();

        void hideProgress();

        void onHangupSuccess(String roomId);

        void onHangupFailure(String message);
    }

    interface Presenter {
        /** code: 0 hung up, 1 rejected, 2 busy, 3 not answered. */
        void callHangUp(String user, String peer, String roomId, int code);
    }
}
