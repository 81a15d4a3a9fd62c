/*
 * Two screens share this view type and this presenter. Each request for the profile, its id, its
 * e-mail, its pictures or its password is answered by a matching success or failure callback. A
 * password check comes back as a whole ValidatePasswordResponse or as an error message, and
 * onPasswordEmpty lets the view flag a blank field. Pictures are uploaded as a user id plus a
 * content Uri, with separate calls and callbacks for the profile picture and the BC image.
 */
package net.fenvizo.favorapp.mvp.view;

import android.net.Uri;

import net.fenvizo.favorapp.mvp.model.ChangeEmailReqBody;
import net.fenvizo.favorapp.mvp.model.ChangePasswordReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.model.SetProfileDetailsReqBody;
import net.fenvizo.favorapp.mvp.model.SetProfileIdReqBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;

/**
 * The profile screen and the account settings screen: profile details, profile id, e-mail,
 * pictures and password.
 */
public interface ProfileContract {

    interface ProfileView {
        void showProgress();

        void hideProgress();

        void onProfileDetailsFetchedSuccessfully(ProfileDetailsResponse response);

        void onProfileDetailsFailure(String message);

        void onProfileDetailsUpdatedSuccessfully();

        void onProfileDetailsUpdateFailure(String message);

        void onProfileIdUpdatedSuccessfully();

        void onProfileIdUpdateFailure(String message);

        void onEmailUpdatedSuccessfully();

        void onEmailUpdateFailure(String message);

        void onMediaUploadedSuccessfully(String imageUrl);

        void onMediaUploadFailure(String message);

        void onBCImageUploadedSuccessfully(String imageUrl);

        void onBCImageUploadFailure(String message);

        void onProfilePicDeletedSuccessfully();

        void onProfilePicDeleteFailure(String message);

        /**
         * Receives the server's whole verdict, unlike onPasswordValidationSuccess, which carries
         * no data and has an empty default body.
         */
        void onPasswordValidationDone(ValidatePasswordResponse response);

        /** Only the account settings screen asks for a password check; the profile screen doesn't. */
        default void onPasswordValidationSuccess() {
        }

        void onPasswordValidateError(String message);

        void onPasswordEmpty();

        void onPasswordUpdatedSuccessfully();

        void onPasswordUpdateFailure(String message);
    }

    interface Presenter {
        void fetchProfileDetails(String profileId);

        /**
         * Updates go as request-body objects built by the screen, while fetching and deleting the
         * picture need only the profile id.
         */
        void updateProfileDetails(SetProfileDetailsReqBody body);

        void validatePassword(String password);

        void updateProfileId(SetProfileIdReqBody body);

        void updateEmail(ChangeEmailReqBody body);

        void uploadMedia(String userId, Uri mediaUri);

        void uploadBCMedia(String userId, Uri mediaUri);

        void deleteProfilePicture(String profileId);

        void updatePassword(ChangePasswordReqBody body);
    }
}
