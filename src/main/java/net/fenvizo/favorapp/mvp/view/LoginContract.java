/*
 * The view doubles as the form here. loginUser and submitEmail take no arguments, so their input
 * comes from the view's id, country code, password and e-mail getters, and blank fields are
 * reported through onIdEmpty and onPasswordEmpty. Login, the SMS code, the reset e-mail and social
 * login each end in their own success or failure callback. The SMS code has two success callbacks,
 * one with only the number and one that adds an expiry time.
 */
package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.LoginResponse;
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupReqBody;

/**
 * The login screen: phone and password login, social login, the SMS code for a forgotten password
 * and the reset e-mail.
 */
public interface LoginContract {

    interface LoginView {
        String getEmail();

        String getID();

        String getCountryCode();

        String getPassword();

        void onIdEmpty();

        void onPasswordEmpty();

        void onLoginSuccess(LoginResponse response);

        void onLoginFailure(String error);

        void navigateToHome();

        void showProgress();

        void hideProgress();

        void googlePlayServicesStatus(boolean isAvailable, int requestCode);

        void onCodeSuccess(String number);

        void onCodeSuccessNew(String number, int expireTime);

        void onDisplayToast(int expireTime);

        void onCodeFailure(String error);

        void onResetEmailSuccess();

        void onResetEmailFailure(String error);

        void onSocialMediaLoginSuccess();

        /**
         * A failed social login hands back the request body along with the code and error, so the
         * view still has the social identity when it decides what to do next.
         */
        void onSocialMediaLoginFailure(int code, String error, SocialMediaSignupReqBody signupReqBody);
    }

    interface Presenter {
        void submitEmail();

        void loginUser();

        void getAliasList(LoginResponse loginResponse, int loginType);

        void socialMediaLogin(int loginType, String usernameOrEmailOrId, String email, String name, String imageUrl);

        void checkForGooglePlayServices();

        void requestSMSVerificationCode(String phoneNumber);
    }
}
