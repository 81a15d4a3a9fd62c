/*
 * Activity screen that takes a verification code for a phone number and either completes a sign-up
 * (plain or social-media) or, when isSignUp is false, logs in with the code plus a password
 * checked live against the server. One of the static start methods passes the details as intent
 * extras. onViewReady reads them, starts a countdown that gates the resend link, and wires the OK
 * and resend buttons to the injected presenter. The presenter answers through the
 * AccountActivationView callbacks, which update the password-rule icons, restart the timer, or
 * store a password digest and push token in SharedPreferences before launchApp replaces the task
 * with MainActivity. Login waits for contacts and storage permissions and resumes from
 * onRequestPermissionsResult once they are granted.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.DecimalFormat;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.PhoneBookContactsObservor;
import net.fenvizo.favorapp.di.component.DaggerAccountActivationComponent;
import net.fenvizo.favorapp.di.module.AccountActivationModule;
import net.fenvizo.favorapp.gcm.FireBaseMessagingService;
import net.fenvizo.favorapp.mvp.model.LoginResponse;
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupReqBody;
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupWithVerificationReqBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;
import net.fenvizo.favorapp.mvp.presenter.AccountActivationPresenter;
import net.fenvizo.favorapp.mvp.view.AccountActivationContract;
import net.fenvizo.favorapp.ui.fragment.ProgressDialog;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.PasswordValidatorHelper;
import net.fenvizo.favorapp.websocket.WebSocketService;

public class PhoneVerificationActivity extends BaseActivity implements AccountActivationContract.AccountActivationView {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so
     * login can resume after the user answers the permission prompt.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS = 50;
    /**
     * Both permissions are requested together before login; checkMultiplePermission tests the same
     * two, so login proceeds at once only when both are already granted.
     */
    private static final String[] MULTIPLE_PERMISSION_CONTACTS_STORAGE = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.codeEditText)
    protected TextInputEditText codeEditText;

    @BindView(R.id.codeLayout)
    protected TextInputLayout codeLayout;

    @BindView(R.id.phoneNumber)
    protected TextView phoneNumberTextView;

    @BindView(R.id.ok)
    protected AppCompatButton ok;

    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    protected ViewGroup wrapperView;

    @BindView(R.id.reSendCode)
    protected TextView reSendCode;

    @BindView(R.id.remainingTime)
    protected TextView remainingTime;

    @BindView(R.id.status)
    protected TextView status;

    @BindView(R.id.passwordEditText)
    protected TextInputEditText passwordEditText;

    @BindView(R.id.passwordInputLayout)
    protected TextInputLayout passwordInputLayout;

    @BindView(R.id.icon_min_lower)
    protected ImageView icon_min_lower;

    @BindView(R.id.icon_min_numeric)
    protected ImageView icon_min_numeric;

    @BindView(R.id.icon_special_char_min)
    protected ImageView icon_special_char_min;

    @BindView(R.id.icon_min_upper)
    protected ImageView icon_min_upper;

    @BindView(R.id.icon_length_validation_min)
    protected ImageView icon_length_validation_min;

    @BindView(R.id.icon_length_validation_max)
    protected ImageView icon_length_validation_max;

    /**
     * Copied from intent extras in onViewReady; password is later overwritten with the typed
     * password before login, and its digest is stored on success.
     */
    private String phoneNumber;
    private String name;
    private String email;
    private String password;
    /**
     * Chooses the mode: true verifies a sign-up, false shows the password field and logs in. It
     * defaults to true when the extra is missing but extras exist.
     */
    private boolean isSignUp;
    private TextInputEditText newPassword;
    private TextInputLayout newPasswordInputLayout;
    private TextInputEditText confirmNewPassword;
    private TextInputLayout confirmNewPasswordInputLayout;
    private FragmentManager fm;
    private ProgressDialog progressDialog;

    @BindView(R.id.remainingTimeLayout)
    protected ViewGroup remainingTimeLayout;

    @BindView(R.id.tvAlert)
    TextView tvAlert;

    /**
     * Countdown length in seconds, as supplied by the caller or the presenter; it stays 0 when no
     * otpTimeOut extra was passed.
     */
    private int otpTimeOut;
    /**
     * Kept so a restarted countdown can cancel the previous one, and so onDestroy can stop ticks
     * that would otherwise update views after the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Pads each time part to two digits for convertSeconds, e.g. 5 becomes "05".
     */
    DecimalFormat mFormat = new DecimalFormat("00");
    @Inject
    AccountActivationPresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Non-null only on the social-media sign-up path, either from the "body" extra or from
     * onSignUpSuccess; null selects the plain phone validation and resend calls.
     */
    private SocialMediaSignupWithVerificationReqBody body = null;
    /**
     * Set true only by onPasswordValidationSuccess and set false by the other two validation
     * callbacks.
     */
    private Boolean passwordIsValid = false;

    /**
     * The flags start the screen in a fresh task and clear the old one. Without otpTimeOut the
     * first countdown has zero length.
     */
    public static void start(Activity context, String phoneNumber, String name, String email, String password, boolean isSignUp) {
        Intent starter = new Intent(context, PhoneVerificationActivity.class);
        starter.putExtra("phoneNumber", phoneNumber);
        starter.putExtra("name", name);
        starter.putExtra("email", email);
        starter.putExtra("password", password);
        starter.putExtra("isSignUp", isSignUp);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    /**
     * Same as the previous overload, but it also passes otpTimeOut, which startTimer reads as
     * seconds.
     */
    public static void start(Activity context, String phoneNumber, String name, String email, String password, boolean isSignUp, int otpTimeOut) {
        Intent starter = new Intent(context, PhoneVerificationActivity.class);
        starter.putExtra("phoneNumber", phoneNumber);
        starter.putExtra("name", name);
        starter.putExtra("email", email);
        starter.putExtra("password", password);
        starter.putExtra("isSignUp", isSignUp);
        starter.putExtra("otpTimeOut", otpTimeOut);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    /**
     * Social-media entry: passes the whole request body as a Parcelable along with its phone and
     * name and forces sign-up mode. No email or password extras are sent, so those read as empty
     * strings.
     */
    public static void start(Activity context, SocialMediaSignupWithVerificationReqBody object, int otpTimeOut) {
        Intent starter = new Intent(context, PhoneVerificationActivity.class);
        starter.putExtra("body", object);
        starter.putExtra("phoneNumber", object.getPhone());
        starter.putExtra("name", object.getName());
        starter.putExtra("isSignUp", true);
        starter.putExtra("otpTimeOut", otpTimeOut);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    /**
     * The long is narrowed to int before dividing, then split into hours, minutes and seconds.
     * Traced: 125000 ms gives 125 s, hour 0, minute 2, second 5, so "00:" + "02:" + " " + "05"
     * returns "00:02: 05". 45000 ms gives minute 0, so mm is "00:" with no space and the result is
     * "00:00:45". Any exception yields an empty string.
     */
    public String convertSeconds(long milliseconds) {
        try {
            int seconds = (int) milliseconds / 1000;
            int hour = seconds / 3600;
            int minute = seconds % 3600/60;
            int second = seconds % 60;

            String hh = hour > 0 ? mFormat.format(hour)+":" : "00:";
            // The colon after minutes is dropped only when hours are shown and seconds are zero;
            // 3660000 ms traces to hh "01:", mm "01", ss "00", giving "01: 01 00".
            String mm = minute > 0 ? (hour > 0 && second == 0) ? mFormat.format(minute) : mFormat.format(minute)+":" : "00:";
            String ss = mFormat.format(second);

            return (hh + (hour > 0 ? " " : "") + mm + (minute <= 0 ? "" : " ") + ss);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Takes seconds, not milliseconds: the value is multiplied by 1000 for CountDownTimer, while
     * time recovers the seconds to decide whether the alert shows.
     */
    private void startTimer(int milliseconds) {
        milliseconds = milliseconds * 1000;
        int time = milliseconds / 1000;
        int min = time % 3600/60;
        int hr = time / 3600;

        // min counts only minutes within the hour. The wait alert is hidden at 10 minutes or less
        // with no full hour: 120 s (min 2) hides it, while 900 s (min 15) or 3600 s (hr 1) shows
        // it.
        if (min <=10 && !(hr >=1)) {
            tvAlert.setVisibility(View.GONE);
        } else {
            tvAlert.setVisibility(View.VISIBLE);
        }

        // The old timer is cancelled before it is replaced, so two timers never write to the same
        // labels.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every second; each tick rewrites the remaining time and the alert text. onFinish
        // re-shows the resend link that onResendCodeSuccess and onSignUpSuccess hide.
        countDownTimer = new CountDownTimer(milliseconds, 1000) {

            public void onTick(long millisUntilFinished) {
                if (remainingTime != null) {
                    remainingTime.setText(convertSeconds(millisUntilFinished));
                    tvAlert.setText("System received too many attempts. Please wait for " + convertSeconds(millisUntilFinished) + "  before you request another verification code.");
                }
            }

            public void onFinish() {
                if (reSendCode != null) {
                    reSendCode.setVisibility(View.VISIBLE);
                    tvAlert.setVisibility(View.GONE);
                }
            }
        }.start();
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Without extras nothing is read: isSignUp keeps its field default false, phoneNumber
        // stays null and the password rule views are not set up.
        if (intent.getExtras() != null) {
            phoneNumber = intent.getExtras().getString("phoneNumber", "");
            name = intent.getExtras().getString("name", "");
            email = intent.getExtras().getString("email", "");
            password = intent.getExtras().getString("password", "");
            isSignUp = intent.getExtras().getBoolean("isSignUp", true);
            // A missing "body" extra gives null here, which selects the non-social paths later.
            body = intent.getExtras().getParcelable("body");
           if ( intent.getExtras().containsKey("otpTimeOut")) {
               otpTimeOut = intent.getExtras().getInt("otpTimeOut");
           }
            // Password login mode shows the password field and its rule panel. It also starts live
            // validation, which keeps OK disabled until the server accepts the password.
            if (!isSignUp) {
                passwordInputLayout.setVisibility(View.VISIBLE);
                handlePasswordTextChanges();
                findViewById(R.id.password_restriction).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.password_restriction).setVisibility(View.GONE);
            }
        }
        fm = getSupportFragmentManager();
        progressDialog = ProgressDialog.newInstance(getString(R.string.please_wait_login));
        phoneNumberTextView.setText(phoneNumber);
        // With otpTimeOut 0 the timer finishes at once, so the resend link appears immediately.
        startTimer(otpTimeOut);
        // OK handles both modes. Sign-up sends the typed code, with the social body if present.
        // Login requires a non-empty password and then checks permissions; if they are not yet
        // granted the prompt is shown and login resumes in onRequestPermissionsResult.
        ok.setOnClickListener(view -> {
            if (NetworkUtil.isConnected(this)) {
                if (isSignUp) {
                    verifyPhone(body);
                } else {
                    if (passwordEditText.getText() != null && !Helper.isValidString(passwordEditText.getText().toString())) {
                        passwordInputLayout.setError(getString(R.string.this_field_is_required));
                    } else if (NetworkUtil.isConnected(this)) {
                        password = passwordEditText.getText().toString();
                        if (requestMultiplePermissionContactsStorage()) {
                            login();
                        }
                    } else {
                        MessageUtils.showNetworkSnackMessage(wrapperView, this).show();
                    }
                }
            } else {
                MessageUtils.showToastMessage(this, getString(R.string.noConnection));
            }
        });

        // Resend picks one of three presenter calls. Social sign-up rebuilds a
        // SocialMediaSignupReqBody from the stored body with the saved "uuid" (default "0") and a
        // fixed "1" in that argument slot. Plain sign-up resends by phone details, and login mode
        // uses the forgot-password resend.
        reSendCode.setOnClickListener(view -> {
            if (NetworkUtil.isConnected(this)) {
                if (isSignUp) {
                    if (body != null) {
                        String uuid = sharedPreferences.getString("uuid", "0");
                        SocialMediaSignupReqBody socialMediaSignupReqBody = new SocialMediaSignupReqBody(
                                body.getSignature(),
                                body.getSocial_unique_id(), body.getEmail(),
                                body.getProvider(), body.getApp_code(),
                                body.getPhone(), body.getPushtoken(),
                                body.getProfile_id(), String.valueOf(1),
                                body.getName(), body.getProfile_img_url(),
                                uuid);

                        presenter.resendSocialVerificationCode(socialMediaSignupReqBody);
                    } else {
                        presenter.resendCode(phoneNumber, name, email, password);
                    }
                } else {
                    presenter.resendCodeForfogotPassword(phoneNumber, name, email, password);
                }
            } else {
                MessageUtils.showToastMessage(this, getString(R.string.noConnection));
            }
        });
    }

    /**
     * OK starts disabled here, and only onPasswordValidationSuccess enables it. Whenever the
     * helper reports a call, the current text goes to the presenter whatever the flag value is. On
     * empty text all six rule icons are hidden on the UI thread.
     */
    private void handlePasswordTextChanges() {
        enableOkButton(false);
        PasswordValidatorHelper.INSTANCE.handleTextChanges(passwordEditText, new PasswordValidatorHelper.OnCallValidateApiRequest() {
            @Override
            public void onCallRequired(boolean isCallRequired) {
                presenter.validatePassword(passwordEditText.getText().toString());
            }

            @Override
            public void onEmpty() {
                runOnUiThread(()-> {
                    try {
                        icon_special_char_min.setVisibility(View.GONE);
                        icon_min_numeric.setVisibility(View.GONE);
                        icon_min_upper.setVisibility(View.GONE);
                        icon_min_lower.setVisibility(View.GONE);
                        icon_length_validation_min.setVisibility(View.GONE);
                        icon_length_validation_max.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Toggles both the enabled state and the background drawable, so the button looks inactive
     * while it is disabled.
     */
    private void enableOkButton(boolean enable) {
        if (enable) {
            ok.setEnabled(true);
            ok.setBackgroundResource(R.drawable.round_button_selector);
        } else {
            ok.setEnabled(false);
            ok.setBackgroundResource(R.drawable.round_button_not_selected);
        }
    }

    /**
     * The server accepted the password, so every rule icon shows the valid mark and OK is enabled.
     */
    @Override
    public void onPasswordValidationSuccess() {
        passwordIsValid = true;
        icon_special_char_min.setImageResource(R.drawable.ic_valid_pass);
        icon_min_numeric.setImageResource(R.drawable.ic_valid_pass);
        icon_min_upper.setImageResource(R.drawable.ic_valid_pass);
        icon_min_lower.setImageResource(R.drawable.ic_valid_pass);
        icon_length_validation_min.setImageResource(R.drawable.ic_valid_pass);
        icon_length_validation_max.setImageResource(R.drawable.ic_valid_pass);
        enableOkButton(true);
        icon_special_char_min.setVisibility(View.VISIBLE);
        icon_min_numeric.setVisibility(View.VISIBLE);
        icon_min_upper.setVisibility(View.VISIBLE);
        icon_min_lower.setVisibility(View.VISIBLE);
        icon_length_validation_min.setVisibility(View.VISIBLE);
        icon_length_validation_max.setVisibility(View.VISIBLE);
    }

    /**
     * The server returned per-rule results. Each icon shows valid only when its flag equals 1, and
     * any other value shows invalid; OK is disabled.
     */
    @Override
    public void onPasswordValidationDone(ValidatePasswordResponse validatePasswordResponse) {
        passwordIsValid = false;
        icon_special_char_min.setVisibility(View.VISIBLE);
        icon_min_numeric.setVisibility(View.VISIBLE);
        icon_min_upper.setVisibility(View.VISIBLE);
        icon_min_lower.setVisibility(View.VISIBLE);
        icon_length_validation_min.setVisibility(View.VISIBLE);
        icon_length_validation_max.setVisibility(View.VISIBLE);
        icon_special_char_min.setImageResource(validatePasswordResponse.is_min_spec_char_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_min_numeric.setImageResource(validatePasswordResponse.is_min_num_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_min_upper.setImageResource(validatePasswordResponse.is_min_uppercase_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_min_lower.setImageResource(validatePasswordResponse.is_min_lowercase_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_length_validation_min.setImageResource(validatePasswordResponse.is_min_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_length_validation_max.setImageResource(validatePasswordResponse.is_max_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        enableOkButton(false);
    }

    /**
     * The validation request failed: the message is shown in a dialog and OK stays disabled until
     * a later success.
     */
    @Override
    public void onPasswordValidateError(String message) {
        passwordIsValid = false;
        showErrorDialog(message);
        enableOkButton(false);
    }

    /**
     * Builds a one-off, title-less dialog from custom_dialog_error whose ok view only dismisses
     * it.
     */
    private void showErrorDialog(String message) {
        Dialog error_dialog = new Dialog(this);
        error_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        error_dialog.setContentView(R.layout.custom_dialog_error);
        error_dialog.setTitle("");
        DisplayUtils.setCustomDialogSize(error_dialog);
        TextView summary = error_dialog.findViewById(R.id.summary);
        summary.setText(message);

        TextView ok = error_dialog.findViewById(R.id.ok);
        ok.setOnClickListener(v -> error_dialog.dismiss());

        error_dialog.show();
    }

    /**
     * Waits for the Firebase instance token before sending anything; the listener is tied to this
     * activity, and with no failure listener nothing is sent if the fetch fails. The token is
     * saved as "pushToken" and registered after the presenter call starts. A null body sends
     * phone, code and name; otherwise the code is set on the body and the social sign-up
     * continues.
     */
    private void verifyPhone(SocialMediaSignupWithVerificationReqBody body) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, instanceIdResult -> {
                    String newToken = instanceIdResult.getToken(); //firebase push token
                    sharedPreferences.edit().putString("pushToken", newToken).apply();
                    // A null Editable is sent as an empty code instead of stopping the request.
                    String actCode = codeEditText.getText() != null ? codeEditText.getText().toString() : "";
                    if (body == null) {
                        presenter.validatePhone(phoneNumber, actCode, name);
                    } else {
                        body.setActcode(actCode);
                        presenter.continueSocialMediaSignUp(body);
                    }
                    FireBaseMessagingService.sendRegistrationToServer(newToken, PhoneVerificationActivity.this);
                });

    }

    @Override
    public void onCodeEmpty() {
        codeLayout.setError(getString(R.string.this_field_is_required));
    }

    /**
     * Lets the presenter side of the contract read the typed code.
     */
    @Override
    public String getCode() {
        return codeEditText.getText().toString();
    }

    /**
     * Both modes do the same thing: hide the resend link and restart the countdown with the
     * server's timeout in seconds.
     */
    @Override
    public void onResendCodeSuccess(int timeout) {
        if (isSignUp) {
            reSendCode.setVisibility(View.GONE);
            startTimer(timeout);
        } else {
            reSendCode.setVisibility(View.GONE);
            startTimer(timeout);
        }
    }

    @Override
    public void onResendCodeFailure(String message) {
        MessageUtils.showToastMessage(getApplicationContext(), message);
    }

    /**
     * Stores a digest of password under "password". The new-signup notice is sent only when
     * online, but the app launches either way.
     */
    @Override
    public void onValidatePhoneSuccess() {
        sharedPreferences.edit().putString("password", Helper.passwordDigest(password)).apply();
        if (NetworkUtil.isConnected(this)) {
            presenter.notifyNewSignup(phoneNumber);
        }
        launchApp();
    }

    /**
     * Enqueues the WebSocket worker as unique work with KEEP, so an existing pending or running
     * "WebSocket" job stays and this request is dropped. finishAffinity clears this task's
     * activities before MainActivity starts, and finish ends this one.
     */
    private void launchApp() {
        OneTimeWorkRequest syncContactsRequest = new OneTimeWorkRequest.Builder(WebSocketService.class)
                .addTag("WebSocket")
                .build();

        WorkManager
                .getInstance(this)
                .enqueueUniqueWork("WebSocket", ExistingWorkPolicy.KEEP, syncContactsRequest);
        ActivityCompat.finishAffinity(this);
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onValidatePhoneFailure(String message) {
        MessageUtils.showToastMessage(getApplicationContext(), message);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    // ProgressDialog Methods
    private void showProgressDialog() {
        // Adds the single ProgressDialog instance created in onViewReady; commitAllowingStateLoss
        // lets it show even after state has been saved.
        if (progressDialog != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(progressDialog, "progressDialog");
            ft.commitAllowingStateLoss();
        }
    }

    private void hideProgressDialog() {
        // Dismisses only when the dialog is currently added, so a hide without a matching show
        // does nothing.
        if (progressDialog.isAdded()) progressDialog.dismissAllowingStateLoss();
    }

    /**
     * Dialog that takes a new password twice; the fields live in instance fields so
     * handlePasswordInputs can attach watchers. OK checks an empty new field, then an empty
     * confirm field, then a mismatch, in that order. If all pass, the confirmed text becomes
     * password for login.
     */
    private void setChangePasswordDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_password);
        dialog.setCancelable(true);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);
        newPassword = (TextInputEditText) dialog.findViewById(R.id.newPasswordEditText);
        newPasswordInputLayout = (TextInputLayout) dialog.findViewById(R.id.newPasswordInputLayout);
        confirmNewPassword = (TextInputEditText) dialog.findViewById(R.id.confirmNewPasswordEditText);
        confirmNewPasswordInputLayout = (TextInputLayout) dialog.findViewById(R.id.confirmNewPasswordInputLayout);
        handlePasswordInputs();
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        ok.setOnClickListener((v) -> {
            if (newPassword.getText() != null && !Helper.isValidString(newPassword.getText().toString())) {
                newPasswordInputLayout.setError(getString(R.string.this_field_is_required));
            } else if (confirmNewPassword.getText() != null && !Helper.isValidString(confirmNewPassword.getText().toString())) {
                confirmNewPasswordInputLayout.setError(getString(R.string.this_field_is_required));
            } else if (!newPassword.getText().toString().equals(confirmNewPassword.getText().toString())) {
                confirmNewPasswordInputLayout.setError(getString(R.string.passwordsNotMatched));
            } else {
                password = confirmNewPassword.getText().toString();
                if (NetworkUtil.isConnected(this)) {
                    if (requestMultiplePermissionContactsStorage()) {
                        login();
                    }
                } else {
                    MessageUtils.showNetworkSnackMessage(wrapperView, this).show();
                }
                // The dialog closes once a login attempt starts or the offline message shows, but
                // stays open on a field error.
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Creates the contacts observer once, with a main-looper Handler, and stores it in
     * LoginActivity's static field, so repeated calls reuse it.
     */
    public void registerContactChangeHandler() {
        if (LoginActivity.contactChange == null) {
            LoginActivity.contactChange = PhoneBookContactsObservor.Builder(new Handler(Looper.getMainLooper()), this);
        }
    }

    /**
     * Saves the password digest, re-registers the push token that login() stored (empty string if
     * none), then launches the main screen.
     */
    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        sharedPreferences.edit().putString("password", Helper.passwordDigest(password)).apply();
        FireBaseMessagingService.sendRegistrationToServer(sharedPreferences.getString("pushToken", ""), this);
        launchApp();
    }

    @Override
    public void onLoginFailure(String message) {
        MessageUtils.showSnackMessage(wrapperView, message);
    }

    @Override
    public void onIdEmpty() {
        MessageUtils.showSnackMessage(wrapperView, "Phone number is required!");
    }

    @Override
    public void onPasswordEmpty() {
        MessageUtils.showSnackMessage(wrapperView, "Password is required!");
    }

    /**
     * Fetches a fresh push token and stores it, then logs in with phone, password and the typed
     * verification code. When offline it shows a toast instead.
     */
    private void login() {
        if (NetworkUtil.isConnected(this)) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(this, instanceIdResult -> {
                        String newToken = instanceIdResult.getToken();
                        sharedPreferences.edit().putString("pushToken", newToken).apply();
                        presenter.loginUser(phoneNumber, password, codeEditText.getText().toString());
                    });
        } else {
            MessageUtils.showToastMessage(this, getString(R.string.noConnection));
        }
    }

    /**
     * Clears each field's error as soon as it has text, so an error set by the dialog's OK check
     * disappears while the user types.
     */
    private void handlePasswordInputs() {
        newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    newPasswordInputLayout.setError("");
                }
            }
        });
        confirmNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    confirmNewPasswordInputLayout.setError("");
                }
            }
        });
    }

    /**
     * Returns true when both permissions are already granted. Otherwise it triggers the system
     * prompt and returns false, so the caller waits for onRequestPermissionsResult.
     */
    public boolean requestMultiplePermissionContactsStorage() {
        return requestMultipleManifestPermission(MULTIPLE_PERMISSION_CONTACTS_STORAGE, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean requestMultipleManifestPermission(String[] permissionArray, int permissionCode, String... permissions) {
        boolean permitted = true;
        if (!checkMultiplePermission(permissions)) {
            permitted = false;
            ActivityCompat.requestPermissions(this, permissionArray, permissionCode);
        }
        return permitted;
    }

    /**
     * A null array counts as granted; the first permission that is not granted ends the loop with
     * false.
     */
    private boolean checkMultiplePermission(String... permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onSocialMediaSignupSuccess() {
        sharedPreferences.edit().putBoolean("fromSocialMedia", true).apply();
        launchApp();
    }

    @Override
    public void onSocialMediaSignupFailure(String message) {
        MessageUtils.showSnackMessage(wrapperView, message);
    }

    /**
     * Builds the activity component with this view as the module argument and injects presenter
     * and sharedPreferences.
     */
    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerAccountActivationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .accountActivationModule(new AccountActivationModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Resumes login only for this request code and only when the first result, READ_CONTACTS, is
     * granted. The storage result is not checked, and a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            login();
        }
    }

    /**
     * Stores the returned social body, so later OK and resend clicks take the social path, and
     * restarts the countdown with the new timeout.
     */
    @Override
    public void onSignUpSuccess(SocialMediaSignupWithVerificationReqBody object, int otpTimeOut) {
        body = object;
        this.otpTimeOut = otpTimeOut;
        startTimer(otpTimeOut);
        reSendCode.setVisibility(View.GONE);
    }

    @Override
    public void onSignUpFailure(String message) {
        MessageUtils.showSnackMessage(wrapperView, message);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_phone_verification;
    }


}
