/*
 * Runs the account activation steps: it checks a password, requests or resends SMS codes for
 * sign-up, social sign-up and password reset, confirms a phone with a code, logs in by phone
 * number and completes social sign-up. Each method checks its input on the calling thread, runs
 * one ApiService call on the io scheduler and reports to the view on the Android main thread.
 * Server replies are judged by a stat field: 0 means success, and some code requests also accept
 * negative values. SharedPreferences carries state between calls: the device uuid, the OTP
 * timeout, the push token, and the login name, token and member id saved after a successful login
 * or verification. Every request is stored in one subscription field, so stop() cancels only the
 * most recent one.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.CommonMessageResponse;
import net.fenvizo.favorapp.mvp.model.GetVerificationCodeResponseNew;
import net.fenvizo.favorapp.mvp.model.LoginResponse;
import net.fenvizo.favorapp.mvp.model.MembersByPhoneReqBody;
import net.fenvizo.favorapp.mvp.model.MembersResponse;
import net.fenvizo.favorapp.mvp.model.PhoneConfirmAndLoginReqBody;
import net.fenvizo.favorapp.mvp.model.SMSVerCodeReqBodyNew;
import net.fenvizo.favorapp.mvp.model.SignUpReqBodyNew;
import net.fenvizo.favorapp.mvp.model.SignUpResponse;
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupReqBody;
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupWithVerificationReqBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;
import net.fenvizo.favorapp.mvp.model.ValidatePhoneResponse;
import net.fenvizo.favorapp.mvp.model.ValidatePhonesReqBody;
import net.fenvizo.favorapp.mvp.view.AccountActivationContract;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.SignaturesKt;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Gets its view through the constructor, and apiService, context and sharedPreferences through
 * field injection after construction, so those three fields are still null while the constructor
 * runs.
 */
public class AccountActivationPresenter extends BasePresenter<AccountActivationContract.AccountActivationView> implements AccountActivationContract.Presenter {

    /**
     * Package-private so the members injector in this package can assign it.
     */
    @Inject
    ApiService apiService;

    /**
     * Used only to look up the default region for phone parsing in loginUser.
     */
    @Inject
    Context context;

    /**
     * Holds the keys these methods read and write: uuid, otpTimeOut, pushToken, loginName,
     * loginToken, memberId and loginType.
     */
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Each method overwrites this with its new request without cancelling the previous one, so it
     * holds only the latest request.
     */
    private Subscription subscription;
    /**
     * The same view handed to the base class, so the callbacks below can call it directly.
     */
    private final AccountActivationContract.AccountActivationView view;

    @Inject
    public AccountActivationPresenter(AccountActivationContract.AccountActivationView view) {
        super(view);
        this.view = view;
    }

    /**
     * Rejects null or whitespace-only input with no request: for example "   " trims to empty and
     * triggers onPasswordEmpty. Otherwise the password is sent with the fixed app code "FAVORAPP".
     */
    @Override
    public void validatePassword(String password) {
        if (password == null || password.trim().isEmpty()) {
            view.onPasswordEmpty();
            return;
        }

        try {
            ValidatePasswordBody body = new ValidatePasswordBody(password, "FAVORAPP");
            subscription = apiService.validatePassword(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ValidatePasswordResponse>() {
                        @Override
                        public void onSuccess(ValidatePasswordResponse response) {
                            // A stat of 0 reports success and -1 passes the whole response to the
                            // view. Any other stat, or a null response, produces no callback.
                            if (response != null) {
                                if (response.getStat() == 0) {
                                    view.onPasswordValidationSuccess();
                                } else if (response.getStat() == -1) {
                                    view.onPasswordValidationDone(response);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and conversion failures end here, and only the exception
                            // message reaches the view.
                            view.onPasswordValidateError(e.getMessage());
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing are only logged, so the view gets no
            // callback in that case.
            e.printStackTrace();
        }
    }


    /**
     * Repeats the social media registration so the server sends a new code. On an accepted reply
     * it gives the view a follow-up body for the verification step together with the wait time.
     */
    public void resendSocialVerificationCode(SocialMediaSignupReqBody body) {

        subscription = apiService.doSocialMediaRegistration(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<CommonMessageResponse>() {
                    @Override
                    public void onSuccess(CommonMessageResponse response) {
                        if (response != null) {

                            // Copies each field of the original request into the verification
                            // body, adds a fresh value from SignaturesKt.getSignature(), and puts
                            // an empty string in the argument between name and profile image url.
                            SocialMediaSignupWithVerificationReqBody body1 = new SocialMediaSignupWithVerificationReqBody(SignaturesKt.getSignature(),
                                    body.getSocial_unique_id(),
                                    body.getEmail(),
                                    body.getProvider(),
                                    body.getApp_code(),
                                    body.getPhone(),
                                    body.getPushtoken(),
                                    body.getProfile_id(),
                                    body.getPlatform(),
                                    body.getName(),
                                    "",
                                    body.getProfile_img_url()
                            );

                            // Stats 0, -1 and -2 all count as a code having been sent; any other
                            // stat shows the server message.
                            if (response.getStat() == 0 || response.getStat() == -1 || response.getStat() == -2) {

                                // Seconds before another request is allowed. For example, null
                                // gives 60 and 45 stays 45; the value is saved under otpTimeOut
                                // and also passed to the view.
                                int timeOut = response.getEnable_next_request_after() == null ? 60 : response.getEnable_next_request_after();
                                sharedPreferences.edit().putInt("otpTimeOut", timeOut).apply();
                                view.onSignUpSuccess(body1, timeOut);
                            } else {
                                view.onResendCodeFailure(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onResendCodeFailure(e.getMessage());
                    }
                });
    }

    /**
     * Resends the sign-up code by repeating the sign-up request with the same name, password,
     * country code and phone, plus an empty string as the fifth argument and the device uuid.
     */
    @Override
    public void resendCode(String name, String password, String phone, String countryCode) {
        // A stored value of "0" means no uuid exists yet. The first call creates an upper-cased
        // random UUID and saves it, and later calls reuse it, so the id stays the same across
        // requests.
        String uuid = sharedPreferences.getString("uuid", "0");
        if (uuid.equals("0")) {
            uuid = UUID.randomUUID().toString().toUpperCase();
            sharedPreferences.edit().putString("uuid", uuid).apply();
        }

        SignUpReqBodyNew surbn = new SignUpReqBodyNew(name, password, countryCode, phone, "", uuid);
        subscription = apiService.signUpNew(surbn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<SignUpResponse>() {
                    @Override
                    public void onSuccess(SignUpResponse response) {
                        if (response != null) {
                            // Only stats 0 and -1 count as sent here; -2 goes to the failure
                            // branch.
                            if (response.getStat() == 0 || response.getStat() == -1) {
                                // Same timeout rule: a missing value means 60 seconds.
                                int timeOut = response.getEnable_next_request_after() == null ? 60 : response.getEnable_next_request_after();
                                sharedPreferences.edit().putInt("otpTimeOut", timeOut).apply();
                                view.onResendCodeSuccess(timeOut);
                            } else {
                                view.onResendCodeFailure(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onResendCodeFailure(e.getMessage());
                    }
                });
    }


    /**
     * Requests a new password-reset SMS code using only the phone and the device uuid.
     */
    @Override
    public void resendCodeForfogotPassword(String phone, String signature, String timeGenerated, String platform) {

        // Here a missing uuid reads as the empty default. The new one is saved in
        // UUID.toString()'s lower-case form.
        String uuid = sharedPreferences.getString("uuid", "");
        if (uuid.equals("")) {
            uuid = String.valueOf(UUID.randomUUID());
            sharedPreferences.edit().putString("uuid", uuid).apply();
        }
        SMSVerCodeReqBodyNew smsvcrbn = new SMSVerCodeReqBodyNew(phone, uuid);
        subscription = apiService.requestSMSVerificationCodeNew(smsvcrbn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        try {
                            // The raw body is read once and parsed with Gson here rather than by
                            // the API layer; string() consumes the stream.
                            String json = body.string();
                            GetVerificationCodeResponseNew gvcrn = new Gson().fromJson(json, GetVerificationCodeResponseNew.class);

                            // Accepts 0, -2 and -1 as a code having been sent.
                            if (gvcrn.getStat() == 0 || gvcrn.getStat() == -2 || gvcrn.getStat() == -1) {
                                int timeOut = gvcrn.getEnable_next_request_after() == null ? 60 : gvcrn.getEnable_next_request_after();
                                sharedPreferences.edit().putInt("otpTimeOut", timeOut).apply();
                                view.onResendCodeSuccess(timeOut);
                            } else {
                                // Progress is hidden only on this branch; the success callback
                                // gets no hideProgress call from here.
                                view.hideProgress();
                                view.onResendCodeFailure(gvcrn.getMsg());
                            }
                        } catch (Exception e) {
                            // Read or parse errors end here with only a stack trace, including the
                            // null Gson returns for an empty body. The view gets no callback in
                            // that case.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onResendCodeFailure(e.getMessage());
                    }
                });
    }

    /**
     * Confirms the phone with the SMS code. A code that Helper.isValidString rejects stops here
     * with onCodeEmpty, before progress is shown.
     */
    @Override
    public void validatePhone(String phone, String code, String name) {
        if (!Helper.isValidString(code)) {
            view.onCodeEmpty();
            return;
        }

        view.showProgress();
        String pushToken = sharedPreferences.getString("pushToken", "");
        // String.valueOf(1) sends the literal "1", and pushToken is empty when none has been
        // saved.
        ValidatePhonesReqBody body = new ValidatePhonesReqBody(phone, code, pushToken, String.valueOf(1), "FAVORAPP");
        subscription = apiService.validatePhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ValidatePhoneResponse>() {
                    @Override
                    public void onSuccess(ValidatePhoneResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // On stat 0 the session is saved: loginName is the name argument
                                // and memberId comes from the response's mbrid.
                                sharedPreferences.edit().putString("loginName", name)
                                        .putString("loginToken", response.getApi_token())
                                        .putString("memberId", response.getMbrid()).apply();
                                view.onValidatePhoneSuccess();
                                view.hideProgress();
                            } else {
                                view.onValidatePhoneFailure(response.getMsg());
                                view.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.onValidatePhoneFailure(e.getMessage());
                    }
                });
    }

    /**
     * Logs in with a phone number and password. The id is checked before the password, so if both
     * are empty the view gets onIdEmpty.
     */
    @Override
    public void loginUser(final String id, String password, final String platform) {
        String pushToken = sharedPreferences.getString("pushToken", "");
        if (!Helper.isValidString(id)) {
            view.onIdEmpty();
            return;
        }

        if (!Helper.isValidString(password)) {
            view.onPasswordEmpty();
            return;
        }

        view.showProgress();

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            // The id is parsed in the region Helper.getCountryCode gives for this context, so a
            // national number without a leading + is read as belonging to that region.
            phoneNumber = phoneUtil.parse(id, Helper.getCountryCode(context));
        } catch (NumberParseException e) {
            // A parse failure leaves phoneNumber null, and the check below turns that into a login
            // failure.
            System.err.println("NumberParseException was thrown: " + e.toString());
        }

        // An unparsable or invalid number ends with the fixed message "Invalid phone number" and
        // no request.
        if (phoneNumber == null || !phoneUtil.isValidNumber(phoneNumber)) {
            view.hideProgress();
            view.onLoginFailure("Invalid phone number");
            return;
        }

        if (phoneNumber != null) {
            boolean isValid = phoneUtil.isValidNumber(phoneNumber);
            if (isValid) {
                // The E.164 form is sent. For example, a ten-digit national number parsed with
                // region "US" becomes "+1" followed by those ten digits, with no spaces.
                String internationalFormat = phoneUtil.format(phoneNumber,
                        PhoneNumberUtil.PhoneNumberFormat.E164);

                // Besides the number and password, the body carries the push token, the literal
                // "1", the app code "FAVORAPP" and the caller's platform.
                PhoneConfirmAndLoginReqBody body = new PhoneConfirmAndLoginReqBody(internationalFormat, password, pushToken, String.valueOf(1), "FAVORAPP", platform);
                subscription = apiService.confirmAndLogin(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                if (response != null) {
                                    if (response.getStat() == 0) {
                                        // loginName keeps the id as typed, not the E.164 string,
                                        // and memberId comes from member_uuid here rather than
                                        // mbrid.
                                        sharedPreferences.edit().putString("loginName", id)
                                                .putString("loginToken", response.getApi_token())
                                                .putString("memberId", response.getMember_uuid()).apply();
                                        view.onLoginSuccess(response);
                                        view.hideProgress();
                                    } else {
                                        view.onLoginFailure(response.getMsg());
                                        view.hideProgress();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.hideProgress();
                                view.onLoginFailure(e.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Finishes social sign-up with a verification body, such as the one
     * resendSocialVerificationCode gives the view.
     */
    @Override
    public void continueSocialMediaSignUp(SocialMediaSignupWithVerificationReqBody body) {

        subscription = apiService.continueSocialMediaRegistration(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ValidatePhoneResponse>() {
                    @Override
                    public void onSuccess(ValidatePhoneResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                // Besides the name, token and member id, saves the provider under
                                // loginType.
                                sharedPreferences.edit().putString("loginName", body.getName()).putInt("loginType", body.getProvider())
                                        .putString("loginToken", response.getApi_token())
                                        .putString("memberId", response.getMbrid()).apply();
                                view.onSocialMediaSignupSuccess();
                            } else {
                                view.onSocialMediaSignupFailure(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSocialMediaSignupFailure(e.getMessage());
                    }
                });
    }

    /**
     * Sends a member lookup by phone for the saved member id. A null phone sends nothing, and both
     * the result and any error are ignored.
     */
    @Override
    public void notifyNewSignup (String phone) {

        if (phone == null) {
            return;
        }

        String memberId = sharedPreferences.getString("memberId", "");

        // memberId is empty when no session has been saved; the third argument is the constant 1.
        MembersByPhoneReqBody body = new MembersByPhoneReqBody(memberId, phone, 1);

        subscription = apiService.getMemberDetailsByPhone(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<MembersResponse>() {
                    @Override
                    public void onSuccess(MembersResponse membersResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Calls the base stop first, then cancels the latest request so it sends no further callback
     * to the view.
     */
    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    /**
     * Does nothing when no request was started or the last one is already unsubscribed.
     */
    private void unSubscribe() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
