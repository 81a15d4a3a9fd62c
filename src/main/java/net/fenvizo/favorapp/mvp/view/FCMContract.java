package net.fenvizo.favorapp.mvp.view;

/**
 * Pushes: the push service as the view, and the presenter that resolves an incoming call's
 * caller against the local contacts.
 */
public interface FCMContract {

    interface FCMView {
        void onIncomingCall(String senderId, String roomId, String title, String profileUrl, int callType);
    }

    interface Presenter {
        void processIncomingCall(String senderId, String roomId, String title, String profileUrl, int callType);
    }
}
