/*
 * The view doubles as the form. SignUpUser takes no arguments, so the phone, name, e-mail,
 * password, confirmation and region come from the view's getters. Each failed check has its own
 * callback, from an empty field to an invalid phone or mismatched passwords. validatePassword runs
 * apart from sign-up and answers with the full response or an error. A successful sign-up returns
 * an int account status, and onDisplayTimer receives a number of seconds.
 */
package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;

/**
 * The sign-up screen: phone, name and password, with the server's live password rules.
 */
public interface SignUpContract {

    interface SignUpView {
        String getPhone();

        String getName();

        String getEmail();

        String getPassword();

        String getConfirmPassword();

        String getRegion();

        void onPhoneEmpty();

        void onNameEmpty();

        void onPasswordEmpty();

        void onConfirmPasswordEmpty();

        void onEmailEmpty();

        void onInvalidPhone();

        void onSignUpSuccess(int accountStatus);

        void onSignUpFailure(String message);

        void onPasswordsMisMatched();

        void onDisplayTimer(int numSeconds);

        void googlePlayServicesStatus(boolean available, int resultCode);

        void showProgress();

        void hideProgress();

        void onPasswordValidationSuccess();

        void onPasswordValidationDone(ValidatePasswordResponse response);

        void onPasswordValidateError(String errorMessage);
    }

    interface Presenter {
        void SignUpUser();

        void validatePassword(String password);

        void checkForGooglePlayServices();
    }
}
