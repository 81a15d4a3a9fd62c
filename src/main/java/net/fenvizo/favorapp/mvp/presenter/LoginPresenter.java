/*
 * Drives the login screen: phone-and-password login, social-media login, a password-reset email,
 * SMS verification-code requests and a Google Play services check. Each network call runs on the
 * io scheduler, returns on the Android main thread and reports through LoginView callbacks. A
 * successful login writes the token, member id, login name and login type to SharedPreferences,
 * then chains into getAliasList. That method merges the member's alias map into
 * Constants.aliasList and only then reports login success. loginUser, socialMediaLogin and
 * requestSMSVerificationCode each create and persist a device uuid the first time one is needed.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.HashMap;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.GetVerificationCodeResponseNew;
import net.fenvizo.favorapp.mvp.model.LoginResponse;
import net.fenvizo.favorapp.mvp.model.PhoneLoginReqBody;
import net.fenvizo.favorapp.mvp.model.ResetPasswordReqBody;
import net.fenvizo.favorapp.mvp.model.ResetPasswordResponse;
import net.fenvizo.favorapp.mvp.model.SMSVerCodeReqBodyNew;
import net.fenvizo.favorapp.mvp.model.SocialMediaLoginResponse;
import net.fenvizo.favorapp.mvp.model.SocialMediaReqBody;
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupReqBody;
import net.fenvizo.favorapp.mvp.model.keyValueResponse;
import net.fenvizo.favorapp.mvp.view.LoginContract;
import net.fenvizo.favorapp.utils.Constants;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.SignaturesKt;
import net.fenvizo.favorapp.utils.SocialMediaProviders;

import okhttp3.ResponseBody;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {

    @Inject
    ApiService apiService;

    @Inject
    Gson gson;

    @Inject
    Context context;

    private final LoginContract.LoginView view;
    /**
     * Holds the most recently started request. Each method below replaces it, and stop() cancels
     * whatever it holds at that moment.
     */
    private Subscription subscription;


    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Set by loginUser, and read later by both login success callbacks as the stored loginName.
     */
    private String id;

    private String password;
    /**
     * Read from the view and prepended as text to the id when the phone login request is built.
     */
    private String country_code;

    @Inject
    public LoginPresenter(LoginContract.LoginView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void submitEmail() {

        String email = view.getEmail();

        ResetPasswordReqBody reqBody = new ResetPasswordReqBody(email);

        // The email goes out exactly as the view returns it, with no emptiness check here.
        subscription = apiService.resetPassword(reqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResetPasswordResponse>() {
                    @Override
                    public void onSuccess(ResetPasswordResponse response) {
                        if (response != null) {
                            // Stat 0 is treated as success; any other stat shows the server's msg.
                            if (response.getStat()==0) {
                                view.onResetEmailSuccess();
                            } else {
                                view.onResetEmailFailure(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onResetEmailFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void loginUser() {

        // pushToken defaults to an empty string when none is saved and is sent as is.
        String pushToken = sharedPreferences.getString("pushToken", "");
        String uUid = sharedPreferences.getString("uuid", "");
        // A random uuid is generated once and stored, so later calls reuse the same value until
        // the preferences are cleared.
        if (uUid.equals("")) {
            uUid = String.valueOf(UUID.randomUUID());
            sharedPreferences.edit().putString("uuid", uUid).apply();
        }
        id = view.getID();
        country_code = view.getCountryCode();
        password = view.getPassword();

        // Checks run in order. An invalid id reports onIdEmpty without checking the password, and
        // a request is built only when both pass.
        if (!Helper.isValidString(id)) {
            view.onIdEmpty();
        } else if (!Helper.isValidString(password)) {
            view.onPasswordEmpty();
        } else {
            // Stays null unless the id parses as a phone number, which leads to the Invalid phone
            // number branch below.
            Single<LoginResponse> singleResult = null;

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber phoneNumber = null;
            try {
                // The region from Helper.getCountryCode(context) is used for numbers without their
                // own prefix. A NumberParseException is only printed and leaves phoneNumber null.
                phoneNumber = phoneUtil.parse(id, Helper.getCountryCode(context));
            } catch (NumberParseException e) {
                System.err.println("NumberParseException was thrown: " + e.toString());
            }
            if (phoneNumber != null) {
                // The request uses plain concatenation, not the parsed number: country_code "+91"
                // and id "9876543210" give "+919876543210". The E164 form is only written to the
                // log.
                String formattedPhoneNumber = country_code + id;
                PhoneLoginReqBody reqBody = new PhoneLoginReqBody(formattedPhoneNumber, password, pushToken, String.valueOf(1), "FAVORAPP");
                singleResult = apiService.phoneLogin(reqBody);
                Log.e("MOBILE_NUMBER", "loginUser: " + phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164) + "\t Desi Stye = " + formattedPhoneNumber);
            }


            if (singleResult != null) {


                // Progress is shown only once a request will actually be sent. On success it is
                // hidden by getAliasList, on failure here.
                view.showProgress();
                subscription = singleResult
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                if (response != null) {
                                    if (response.getStat() == 0) {

                                        // apply() updates the in-memory preferences at once. That
                                        // is why getAliasList, which reads loginToken back, sees
                                        // the token just stored.
                                        sharedPreferences.edit()
                                                .putString("loginName", id)
                                                .putString("loginToken", response.getApi_token())
                                                .putString("memberId", response.getMember_uuid())
                                                .putInt("loginType", SocialMediaProviders.EMAIL.getValue())
                                                .apply();
                                        // Passing 1 makes getAliasList finish with onLoginSuccess
                                        // rather than the social-media callback.
                                        getAliasList(response, 1);
                                    } else {
                                        view.onLoginFailure(response.getErrmsg());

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
            } else {
                view.onLoginFailure("Invalid phone number");
            }
        }
    }

    @Override
    public void getAliasList(LoginResponse loginResponse, int loginType) {
        // The token comes from preferences, not from the response, so callers must store it first,
        // as both login paths do.
        String authToken = sharedPreferences.getString("loginToken", "");
        // The member uuid is passed twice, first and last, with the key aliasList and the token
        // between.
        subscription = apiService.getKeyValue(loginResponse.getMember_uuid(),
                "aliasList", authToken,loginResponse.getMember_uuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<keyValueResponse>() {
                    @Override
                    public void onSuccess(keyValueResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                try{
                                    HashMap<String, String> listAlias = new HashMap<>();
                                    // An empty value skips parsing and leaves the map empty.
                                    // Otherwise the value is read as a JSON object into a HashMap
                                    // and merged into Constants.aliasList, and entries with the
                                    // same key are replaced.
                                    if(!response.getValue().isEmpty()){
                                        Gson gson = new Gson();
                                        listAlias = gson.fromJson(response.getValue(), HashMap.class);
                                    }
                                    if(listAlias != null && !listAlias.isEmpty()){
                                        Constants.aliasList.putAll(listAlias);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Login completion does not depend on the alias lookup. This path and
                        // onError both end in the success callback for loginType and then
                        // hideProgress.
                        if (loginType == 1) {
                            view.onLoginSuccess(loginResponse);
                        } else {
                            view.onSocialMediaLoginSuccess();
                        }

                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loginType == 1) {
                            view.onLoginSuccess(loginResponse);
                        } else {
                            view.onSocialMediaLoginSuccess();
                        }
                        view.hideProgress();
                    }
                });
    }
    private HashMap<String,String> getConvertedAlias(String values){
        HashMap<String,String> mapList = new HashMap<>();

        return mapList;
    }
    @Override
    public void socialMediaLogin(int loginType, String usernameOrEmailOrId, String email, String name, String imageUrl) {
        String pushToken = sharedPreferences.getString("pushToken", "");

        // Progress is shown before the request. The success path hides it in getAliasList, the
        // non-zero stat path hides it below, and onError only hides it.
        view.showProgress();
        // The request carries a signature from SignaturesKt with the provider id, login type, push
        // token and email.
        SocialMediaReqBody reqBody =
                new SocialMediaReqBody(SignaturesKt.getSignature(), usernameOrEmailOrId, loginType, "FAVORAPP", pushToken, String.valueOf(1), email);

        Single<SocialMediaLoginResponse> single = apiService.doSocialMediaLogin(reqBody);
        // The uuid is ensured before the reply arrives because the failure branch reads it back
        // for the sign-up body.
        String uUid = sharedPreferences.getString("uuid", "");
        if (uUid.equals("")) {
            uUid = String.valueOf(UUID.randomUUID());
            sharedPreferences.edit().putString("uuid", uUid).apply();
        }
        subscription = single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<SocialMediaLoginResponse>() {
                    @Override
                    public void onSuccess(SocialMediaLoginResponse response) {
                        if (response != null) {
                            if (response.getStat() == 0) {
                                sharedPreferences.edit()
                                        .putString("loginName", id)
                                        .putString("loginToken", response.getApi_token())
                                        .putString("memberId", response.getMember_uuid())
                                        .putInt("loginType", loginType)
                                        .apply();

                                // Wraps the social reply so getAliasList can read the member uuid.
                                // The first value is empty, then come the uuid and token, msg
                                // twice, and the stat.
                                LoginResponse loginResponse = new LoginResponse("", response.getMember_uuid(), response.getApi_token(),
                                        response.getMsg(), response.getMsg(), response.getStat());
                                // Passing 2 makes getAliasList end with onSocialMediaLoginSuccess.
                                getAliasList(loginResponse, 2);


                            } else {
                                // The default "0" applies only if the uuid ensured above has since
                                // been removed.
                                String uUid = sharedPreferences.getString("uuid", "0");

                                // The view gets the stat and msg with a prefilled sign-up body
                                // carrying the same identity plus name, image url and uuid. Push
                                // token is included and two fields are empty.
                                SocialMediaSignupReqBody reqBody =
                                        new SocialMediaSignupReqBody(SignaturesKt.getSignature(), usernameOrEmailOrId, email, loginType,
                                                "FAVORAPP", "", pushToken, "", String.valueOf(1), name, imageUrl, uUid);
                                view.onSocialMediaLoginFailure(response.getStat(), response.getMsg(), reqBody);
                                view.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only hides progress; no failure callback reaches the view here.
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void checkForGooglePlayServices() {
        final GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Reports true only for ConnectionResult.SUCCESS. Any other code, resolvable or not,
        // reports false with the raw result code.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                view.googlePlayServicesStatus(false, resultCode);
            } else {
                view.googlePlayServicesStatus(false, resultCode);

            }
        } else {

            view.googlePlayServicesStatus(true, resultCode);
        }
    }
    /**
     * Returns false only for JsonSyntaxException; other exceptions from Gson propagate to the
     * caller.
     */
    public boolean isJSONValid(String test) {
        try {
            new Gson().fromJson(test, Object.class);
            return true;
        } catch(JsonSyntaxException ex) {
            return false;
        }
    }

    @Override
    public void requestSMSVerificationCode(String phoneNumber) {
        String uUid = sharedPreferences.getString("uuid", "");
        if (uUid.equals("")) {
            uUid = String.valueOf(UUID.randomUUID());
            sharedPreferences.edit().putString("uuid", uUid).apply();
        }
        // The SMS request carries the phone number as given and the stored uuid.
        SMSVerCodeReqBodyNew body = new SMSVerCodeReqBodyNew(phoneNumber, uUid);
        subscription = apiService.requestSMSVerificationCodeNew(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        try{
                        // The body is read and parsed by hand. A read or parse exception, or a
                        // null parse result failing on getStat, goes to onCodeFailure with the
                        // exception message.
                        String strResponse =  response.string();
                        GetVerificationCodeResponseNew verificationCodeResponse = new Gson().fromJson(strResponse, GetVerificationCodeResponseNew.class);
                            // Stat 0 or any negative value counts as success.
                            if(verificationCodeResponse.getStat() <= 0){
                            // save the time-out in shared preferences
                                int timeOut = 60;
                                // A missing enable_next_request_after falls back to 60. The value
                                // used is saved as otpTimeOut and handed to the view with the
                                // phone number.
                                if(verificationCodeResponse.getEnable_next_request_after() == null){
                                    timeOut = 60;
                                }else{
                                    timeOut = verificationCodeResponse.getEnable_next_request_after();
                                }
                                sharedPreferences.edit().putInt("otpTimeOut", timeOut).apply();
                                view.onCodeSuccessNew(phoneNumber, timeOut);
                        }else{
                            // hideProgress is called only on this failure path; the success,
                            // exception and onError paths do not call it here.
                            view.hideProgress();
                            view.onCodeFailure(verificationCodeResponse.getMsg());
                        }
                        }catch (Exception e){
                            e.printStackTrace();
                            view.onCodeFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCodeFailure(e.getMessage());
                    }
                });
    }

    @Override
    public void stop() {
        super.stop();
        // Cancels the request stored last, so its callbacks no longer reach the view after stop().
        unSubscribe();
    }

    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
