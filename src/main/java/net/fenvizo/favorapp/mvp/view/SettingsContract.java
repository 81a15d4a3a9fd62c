/*
 * Logging out is a single presenter call with no arguments, answered by a success callback or a
 * failure message.
 */
package net.fenvizo.favorapp.mvp.view;

/**
 * The settings screen: logging out.
 */
public interface SettingsContract {

    interface SettingsView {
        void showProgress();

        void hideProgress();

        void onLogoutSuccess();

        void onLogoutFailure(String message);
    }

    interface Presenter {
        void logout();
    }
}
