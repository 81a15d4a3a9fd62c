/*
 * Joins the verification screen to its presenter. The presenter gets its inputs either as
 * arguments or by asking the view, through getCode, and answers each request with a paired success
 * and failure callback. The empty-input callbacks let it refuse a request before anything is sent.
 */
package net.fenvizo.favorapp.mvp.view;

import net.fenvizo.favorapp.mvp.model.LoginResponse;
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupWithVerificationReqBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;

/**
 * The phone verification screen: the code of a sign-up, a social sign-up or a forgotten password,
 * its resend, and the new password of the last.
 */
public interface AccountActivationContract {

    interface AccountActivationView {
        void showProgress();

        void hideProgress();

        /**
         * The view supplies the entered code on request, rather than through a presenter argument.
         */
        String getCode();

        void onCodeEmpty();

        void onIdEmpty();

        void onPasswordEmpty();

        void onLoginSuccess(LoginResponse loginResponse);

        void onLoginFailure(String message);

        void onResendCodeSuccess(int timeout);

        void onResendCodeFailure(String message);

        void onValidatePhoneSuccess();

        void onValidatePhoneFailure(String message);

        void onSocialMediaSignupSuccess();

        void onSocialMediaSignupFailure(String message);

        /**
         * Receives the body for the verification call and the wait before another code may be
         * requested, in the same shape as the social sign-up reply.
         */
        void onSignUpSuccess(SocialMediaSignupWithVerificationReqBody object, int otpTimeOut);

        void onSignUpFailure(String message);

        void onPasswordValidationSuccess();

        /**
         * Carries the full validation reply, while onPasswordValidationSuccess takes no data.
         */
        void onPasswordValidationDone(ValidatePasswordResponse validatePasswordResponse);

        void onPasswordValidateError(String message);
    }

    interface Presenter {
        void validatePassword(String password);

        void resendCode(String name, String password, String phone, String countryCode);

        void resendCodeForfogotPassword(String phone, String signature, String timeGenerated, String platform);

        void validatePhone(String phone, String code, String name);

        void loginUser(String id, String password, String platform);

        /**
         * Takes the kind of body that onSignUpSuccess hands to the view.
         */
        void continueSocialMediaSignUp(SocialMediaSignupWithVerificationReqBody body);

        void notifyNewSignup(String phone);
    }
}
