package net.fenvizo.favorapp.mvp.view;

/**
 * A scanned user's profile: pairing with them as contacts.
 */
public interface UserDetailsContract {

    interface UserDetailsView {
        void showProgress();

        void hideProgress();

        void onContactsPairedSuccessfully();

        void onContactsPairFailure(String errorMessage);
    }

    interface Presenter {
        void pairContacts(String currentId, String userId);
    }
}
