/*
 * Drives the phone sign-up screen. SignUpUser checks the phone, name and password the view
 * returns, parses the phone for the device's country, and posts a sign-up request tagged with a
 * per-install UUID kept in shared preferences. validatePassword sends a password to the server for
 * a separate check, and checkForGooglePlayServices reports availability to the view. Network calls
 * run on the io scheduler with results on the main thread, and their subscriptions are held in two
 * fields so stop() can cancel them. The injected fields must be set before any of these methods
 * run.
 */
package net.fenvizo.favorapp.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BasePresenter;
import net.fenvizo.favorapp.mvp.model.SignUpReqBodyNew;
import net.fenvizo.favorapp.mvp.model.SignUpResponse;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;
import net.fenvizo.favorapp.mvp.view.SignUpContract;
import net.fenvizo.favorapp.utils.Helper;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignUpPresenter  extends BasePresenter<SignUpContract.SignUpView> implements SignUpContract.Presenter{

    /**
     * SignUpUser uses this field and validatePassword uses passwordSubscription. A later request of
     * the same kind replaces the reference, so stop() cancels only the most recent one of each.
     */
    private Subscription subscription;
    private Subscription passwordSubscription;
    @Inject
    ApiService apiService;
    @Inject
    Context context;
    @Inject
    SharedPreferences sharedPreferences;
    private final SignUpContract.SignUpView view;
    @Inject
    public SignUpPresenter(SignUpContract.SignUpView view) {
        super(view);
        this.view = view;
    }


    @Override
    public void SignUpUser() {

        // Checks run in the order phone, name, password and stop at the first empty one, so at
        // most one empty-field callback fires per call.
        String phone = view.getPhone();
        String name = view.getName();
        view.getEmail();
        String password = view.getPassword();
        view.getConfirmPassword();
        if(!Helper.isValidString(phone)) {
            view.onPhoneEmpty();
            return;
        }
        if(!Helper.isValidString(name)) {
            view.onNameEmpty();
            return;
        }
        if(!Helper.isValidString(password)) {
            view.onPasswordEmpty();
            return;
        }

        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        // On a NumberParseException the catch logs it and reports an invalid phone. No request is
        // sent and progress is never shown.
        try {
            // throws NumberParseException for numbers that can't be parsed for the device's country
            phoneNumberUtil.parse(phone, Helper.getCountryCode(context));
            if(phone != null) {
                view.showProgress();
                // The stored id defaults to "0" when absent, and that value triggers creation of
                // an upper-case random UUID. The UUID is saved so that later sign-ups from this
                // install send the same id.
                String unique_device_id = sharedPreferences.getString("uuid","0");
                if(unique_device_id.equals("0")) {
                    unique_device_id = UUID.randomUUID().toString().toUpperCase();
                    sharedPreferences.edit().putString("uuid",unique_device_id).apply();
                }
                SignUpReqBodyNew reqBody = new SignUpReqBodyNew(phone,name,password,"", "", unique_device_id);
                subscription = apiService.signUpNew(reqBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleSubscriber<SignUpResponse>() {
                            @Override
                            public void onSuccess(SignUpResponse signUpResponse) {
                                if(signUpResponse != null) {
                                    // A stat of -2 or any positive stat is a failure that shows
                                    // the server message; every other stat at or below 0 counts as
                                    // success. Example: stat 0 with no enable_next_request_after
                                    // gives timeOut 60, which is stored as "otpTimeOut" and passed
                                    // to onSignUpSuccess.
                                    if (signUpResponse.getStat() <= 0) {
                                        if(signUpResponse.getStat() == -2) {
                                            view.onSignUpFailure(signUpResponse.getMsg());
                                        } else {
                                            // A null wait falls back to 60 seconds, and the value
                                            // is saved to preferences before the view callback
                                            // runs.
                                            int timeOut = signUpResponse.getEnable_next_request_after() == null ? 60 : signUpResponse.getEnable_next_request_after();
                                            sharedPreferences.edit().putInt("otpTimeOut",timeOut).apply();
                                            view.onSignUpSuccess(timeOut);
                                        }
                                    } else {
                                        view.onSignUpFailure(signUpResponse.getMsg());
                                    }
                                    // Progress is hidden after the success or failure callback,
                                    // and only when the response is non-null.
                                    view.hideProgress();

                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // Progress is hidden before the failure callback here, the reverse
                                // of the order used in onSuccess.
                                view.hideProgress();
                                view.onSignUpFailure(error.getMessage());
                            }
                        });

            } else {
                view.onInvalidPhone();
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
            view.onInvalidPhone();
        }

    }

    @Override
    public void validatePassword(String password) {
        // Whitespace-only input counts as empty, and no request is sent.
        if(password == null || password.trim().isEmpty()) {
            view.onPasswordEmpty();
            return;
        }

        // Exceptions thrown while building the body or subscribing are printed and dropped with no
        // view callback; failures of the request itself go to onError instead.
        try {
            // The second argument is the fixed string "FAVORAPP", sent with every check.
            ValidatePasswordBody reqBody = new ValidatePasswordBody(password,"FAVORAPP");
            passwordSubscription = apiService.validatePassword(reqBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ValidatePasswordResponse>() {
                        @Override
                        public void onSuccess(ValidatePasswordResponse validatePasswordResponse) {
                            view.hideProgress();
                            if(validatePasswordResponse != null) {
                                // A stat of 0 means accepted, a stat of -1 passes the whole
                                // response to the view, and any other stat only hides progress.
                                if (validatePasswordResponse.getStat() == 0) {
                                    view.onPasswordValidationSuccess();
                                } else if(validatePasswordResponse.getStat() == -1) {
                                    view.onPasswordValidationDone(validatePasswordResponse);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            view.hideProgress();
                            view.onPasswordValidateError(error.getMessage());
                        }
                    });

        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void checkForGooglePlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS reports false together with the raw result code, in both
        // the resolvable and the non-resolvable branch.
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                view.googlePlayServicesStatus(false,result);
            } else {
                view.googlePlayServicesStatus(false,result);
            }
        } else {
            view.googlePlayServicesStatus(true,result);
        }
    }

    @Override
    public void stop() {
        super.stop();
        unSubscribe();
    }

    /**
     * Cancels each of the two pending requests that exists and is still active.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        if (passwordSubscription != null && !passwordSubscription.isUnsubscribed())
            passwordSubscription.unsubscribe();
    }
}
