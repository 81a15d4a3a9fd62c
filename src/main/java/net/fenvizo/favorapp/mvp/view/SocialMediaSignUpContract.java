package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.SocialMediaSignupReqBody;
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupWithVerificationReqBody;

/**
 * The phone number step of a social sign-up: the number is sent with the social identity, and the
 * server's code takes the user on to phone verification.
 */
public interface SocialMediaSignUpContract {

    interface SocialMediaSignUpView {
        void showProgress();

        void hideProgress();

        void onSignUpSuccess(SocialMediaSignupWithVerificationReqBody body, int otpTimeOut);

        void onSignUpFailure(String message);
    }

    interface Presenter {
        void socialMediaSignUp(SocialMediaSignupReqBody body);
    }
}
