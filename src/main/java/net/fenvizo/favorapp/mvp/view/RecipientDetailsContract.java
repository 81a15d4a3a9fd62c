package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;

/**
 * A recipient's profile card: fetching the profile and storing the alias on the server.
 */
public interface RecipientDetailsContract {

    interface RecipientDetailsView {
        void showProgress();

        void hideProgress();

        void onProfileDetailsFetchedSuccessfully(ProfileDetailsResponse data);

        void onProfileDetailsFailure(String message);
    }

    interface Presenter {
        void fetchProfileDetails(String profileId);

        void uploadAliasToServer();
    }
}
