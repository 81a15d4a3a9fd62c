/*
 * Runs the phone-number sign-up screen. It collects a country code, phone number, display name and
 * password, checks them locally and through the presenter, and hands off to phone verification on
 * success. Dagger injects the presenter and preferences, ButterKnife binds the views, and
 * onViewReady wires every listener. Password edits go through PasswordValidatorHelper to
 * presenter.validatePassword, and its result callbacks set the rule icons and enable or disable
 * the sign-up button, so the button becomes clickable only after a successful check. Tapping
 * sign-up checks the required fields and connectivity, then calls presenter.SignUpUser, which
 * reads the getters here and answers through the SignUpView callbacks.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.CountryCodePicker;

import java.text.DecimalFormat;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerSignUpComponent;
import net.fenvizo.favorapp.di.module.SignUpModule;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;
import net.fenvizo.favorapp.mvp.presenter.SignUpPresenter;
import net.fenvizo.favorapp.mvp.view.SignUpContract;
import net.fenvizo.favorapp.ui.dialog.RationaleDialog;
import net.fenvizo.favorapp.ui.fragment.ProgressDialog;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.PasswordValidatorHelper;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

/**
 * Implements SignUpContract.SignUpView so the presenter can read input through the getters and
 * push results back through the on-prefixed callbacks.
 */
public class SignupActivity extends BaseActivity implements SignUpContract.SignUpView {

    /**
     * Launches this screen from the given activity; the intent carries no extras, so all state
     * starts from the layout and the field defaults.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, SignupActivity.class));
    }

    /**
     * Filled by inject(this) in resolveDaggerDependency; used for the password checks and the
     * sign-up request.
     */
    @Inject
    SignUpPresenter presenter;

    @BindView(R.id.signup)
    protected AppCompatButton signup;


    @BindView(R.id.countryCodeEditText)
    EditText countryCodeEditText;

    @BindView(R.id.phoneEditText)
    protected TextInputEditText phoneEditText;

    @BindView(R.id.phoneInputLayout)
    protected TextInputLayout phoneInputLayout;


    @BindView(R.id.displayNameEditText)
    protected TextInputEditText displayNameEditText;

    @BindView(R.id.displayNameInputLayout)
    protected TextInputLayout displayNameInputLayout;

    @BindView(R.id.passwordEditText)
    protected TextInputEditText passwordEditText;

    @BindView(R.id.passwordInputLayout)
    protected TextInputLayout passwordInputLayout;

    @BindView(R.id.wrapperLayout)
    protected ViewGroup wrapperLayout;

    /**
     * Dialing prefix read by getPhone and getRegion; it starts as +60 and changes only when the
     * picker's OK is tapped, always with a leading plus.
     */
    private String selectedCountryCode = "+60";

    /**
     * Pads numbers to at least two digits for convertSeconds, e.g. 5 becomes 05 while 12 stays 12.
     */
    DecimalFormat mFormat = new DecimalFormat("00");

    /**
     * Shadowed by the local of the same name in onDisplayTimer, so the timer code never reads this
     * field.
     */
    long millisTime;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.terms)
    TextView terms;

    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;

    /**
     * Injected alongside the presenter; onSignUpSuccess writes the isEmailSignup flag to it.
     */
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Set in onViewReady; showProgressDialog and hideProgressDialog add and dismiss the same
     * ProgressDialog instance through this manager.
     */
    private FragmentManager fragmentManager;

    private ProgressDialog progressDialog;

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();

        DaggerSignUpComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .signUpModule(new SignUpModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_signup;
    }

    /**
     * Set to true only by onPasswordValidationSuccess and to false by the other two password
     * callbacks, so it follows the latest server answer.
     */
    private Boolean passwordIsValid = false;

    /**
     * Shared by countryCodeEditText and phoneEditText, so an edit to either one rebuilds
     * tvMobileNo as code plus number, e.g. +60 and 123456789 give +60123456789.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (countryCodeEditText != null && phoneEditText != null) {
                tvMobileNo.setText(countryCodeEditText.getText().toString() + phoneEditText.getText().toString());
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field to this activity's views; the listeners set up in
        // onViewReady rely on these fields.
        ButterKnife.bind(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        this.fragmentManager = getSupportFragmentManager();
        // Created once with the signing-up message and reused for every show and hide.
        this.progressDialog = ProgressDialog.newInstance(getString(R.string.signingUpMessage));

        setTermsStatement();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Not focusable but clickable, so the keyboard never edits the code and a tap opens the
        // picker instead.
        countryCodeEditText.setFocusable(false);

        countryCodeEditText.setClickable(true);

        countryCodeEditText.setOnClickListener(v -> {
            countryCodePickerDialog();

        });

        // Leaves the sign-up button disabled from the start; only a successful server password
        // check enables it.
        handlePasswordTextChanges();

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validInput marks the first empty field and stops; signup then also requires a
                // network connection.
                if (validInput()) {
                    signup();
                }

            }
        });

        handleSignUpInputs();

        // Added after handleSignUpInputs, so phoneEditText ends up with two watchers: one clears
        // its error and one updates tvMobileNo.
        countryCodeEditText.addTextChangedListener(textWatcher);
        phoneEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Disables the button first, then lets PasswordValidatorHelper watch the password field. When
     * the helper reports that a call is required, the current text goes to
     * presenter.validatePassword, and the answer comes back through one of the three onPassword
     * callbacks below.
     */
    private void handlePasswordTextChanges() {
        enableOkButton(false);
        PasswordValidatorHelper.INSTANCE.handleTextChanges(passwordEditText, new PasswordValidatorHelper.OnCallValidateApiRequest() {
                    @Override
                    public void onCallRequired(boolean isRequired) {
                        if (isRequired) {
                            presenter.validatePassword(passwordEditText.getText().toString());
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // Posting to the UI thread keeps these view changes on that thread,
                        // whichever thread calls onEmpty.
                        SignupActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Hides all six rule icons so an empty field shows no pass or
                                    // fail marks.
                                    icon_special_char_min.setVisibility(View.GONE);
                                    icon_min_numeric.setVisibility(View.GONE);
                                    icon_min_upper.setVisibility(View.GONE);
                                    icon_min_lower.setVisibility(View.GONE);
                                    icon_length_validation_min.setVisibility(View.GONE);
                                    icon_length_validation_max.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * The request codes must stay distinct, because onRequestPermissionsResult switches on them to
     * choose the follow-up step.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS = 50;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 53;

    /**
     * The server accepted the password: every rule icon shows the valid mark and becomes visible,
     * and the button is enabled. This is the only path that enables it.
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
     * The server rejected the password. Each icon shows the valid mark when its response flag
     * equals 1 and the invalid mark for any other value; e.g. is_min_num_length 0 gives the
     * invalid mark for digits. The button stays disabled.
     */
    @Override
    public void onPasswordValidationDone(ValidatePasswordResponse response) {
        passwordIsValid = false;
        icon_special_char_min.setVisibility(View.VISIBLE);
        icon_min_numeric.setVisibility(View.VISIBLE);
        icon_min_upper.setVisibility(View.VISIBLE);
        icon_min_lower.setVisibility(View.VISIBLE);
        icon_length_validation_min.setVisibility(View.VISIBLE);
        icon_length_validation_max.setVisibility(View.VISIBLE);

        icon_special_char_min.setImageResource((response.is_min_spec_char_length())
                == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_min_numeric.setImageResource((response.is_min_num_length())
                == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_min_upper.setImageResource((response.is_min_uppercase_length())
                == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_min_lower.setImageResource((response.is_min_lowercase_length())
                == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_length_validation_min.setImageResource((response.is_min_length())
                == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_length_validation_max.setImageResource((response.is_max_length())
                == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        enableOkButton(false);
    }

    @Override
    public void onPasswordValidateError(String errorMessage) {
        // The check failed rather than giving a verdict: the message goes into an error dialog,
        // the button is disabled, and the icons keep their last state.
        passwordIsValid = false;
        showErrorDialog(errorMessage);
         enableOkButton(false);
    }




    /**
     * The password callbacks set these six rule icons as a group, and onEmpty hides them together.
     */
    @BindView(R.id.icon_min_lower)
    protected
    ImageView icon_min_lower;

    @BindView(R.id.icon_min_upper)
    protected
    ImageView icon_min_upper;

    @BindView(R.id.icon_min_numeric)
    protected
    ImageView icon_min_numeric;

    @BindView(R.id.icon_special_char_min)
    protected
    ImageView icon_special_char_min;

    @BindView(R.id.icon_length_validation_min)
    protected
    ImageView icon_length_validation_min;

    @BindView(R.id.icon_length_validation_max)
    protected
    ImageView icon_length_validation_max;

    /**
     * Keeps the enabled state and the background in step, so the button never looks active while
     * it is disabled, or the other way round.
     */
    private void enableOkButton(boolean enable) {

        if(enable) {
            signup.setEnabled(true);

            signup.setBackgroundResource(R.drawable.round_button_selector);

        } else {
            signup.setEnabled(false);

            signup.setBackgroundResource(R.drawable.round_button_not_selected);
        }
    }



    // for multiple permission
    private static final String[] MULTIPLE_PERMISSION_CONTACTS_STORAGE = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Asks for contacts and storage together under
     * MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS. Returns true at once if both
     * are already granted; otherwise it returns false, and the outcome arrives in
     * onRequestPermissionsResult.
     */
    public boolean requestMultiplePermissionContactsStorage() {
        return requestMultipleManifestPermission(MULTIPLE_PERMISSION_CONTACTS_STORAGE, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Counts denials of the combined contacts and storage request during this activity's life;
     * after more than two, the rationale dialog with a Settings route appears.
     */
    private int countPermissionsDenied = 0;

    /**
     * Returns false at the first permission not granted; a null or empty list counts as all
     * granted.
     */
    private boolean checkMultiplePermission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * Checks manifestPermissions but requests permissions, so both arrays are expected to name the
     * same permissions. Returns true only when nothing had to be requested.
     */
    private boolean requestMultipleManifestPermission(String[] permissions, int permissionRequestCode, String... manifestPermissions) {
        if (!checkMultiplePermission(manifestPermissions)) {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        } else return true;
        return false;
    }

    /**
     * When storage access is already granted, sign-up goes ahead directly; otherwise both branches
     * make the same request, and the flow continues in onRequestPermissionsResult.
     */
    private void setWriteStoragePermission() {

        if (ContextCompat.checkSelfPermission(SignupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(SignupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(SignupActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

            } else {
                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(SignupActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);

                // The callback method gets the result of the request.
            }
        } else {
            signup();
        }
    }


    /**
     * With contacts access already granted, sign-up goes ahead directly; if it is not granted and
     * no rationale is due, the permission is requested under MY_PERMISSIONS_REQUEST_READ_CONTACTS.
     */
    private void setReadContactsPermission() {

        if (ContextCompat.checkSelfPermission(SignupActivity.this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(SignupActivity.this,
                    Manifest.permission.READ_CONTACTS)) {

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(SignupActivity.this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);

                // The callback method gets the result of the request.
            }
        } else {
            signup();
        }
    }


    /**
     * Only the first grant result is checked for each request; an empty array, as with a cancelled
     * request, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    signup();

                } else {

                    // The first and second denials do nothing further; from the third on, e.g.
                    // countPermissionsDenied 3, the dialog offers to open the app's settings page.
                    countPermissionsDenied++;
                    if (countPermissionsDenied > 2) {
                        RationaleDialog.showPermissionRationaleDialog2(this, R.string.sync_contacts_rationale_title_2,
                                R.string.sync_contacts_rationale_message_2, new RationaleDialog.PermissionRationale2Callback() {
                                    @Override
                                    public void onSettings() {
                                        RationaleDialog.showApplicationDetails(SignupActivity.this);
                                    }
                                });
                        return;
                    }

                }
                return;


            }
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    signup();
                } else {
                    // Every storage denial shows the rationale dialog, and its Settings action
                    // opens the app details screen.
                    RationaleDialog.showPermissionRationaleDialog2(this, R.string.storage_rationale_title,
                            R.string.str_permission_denied_message, new RationaleDialog.PermissionRationale2Callback() {
                                @Override
                                public void onSettings() {
                                    RationaleDialog.showApplicationDetails(SignupActivity.this);
                                }
                            });
                }
                return;
        }
    }


    /**
     * Called after validInput passes or after a permission grant. Without a connection the user
     * gets a toast and no request is made, so the button can simply be tapped again.
     */
    private void signup() {

        if (NetworkUtil.isConnected(this)) {
            presenter.SignUpUser();
        } else {
            MessageUtils.showToastMessage(this, getString(R.string.noConnection));
        }
    }

    /**
     * Checks phone, then name, then password, and stops at the first failure, so only one field
     * shows an error per tap. Phone uses a plain emptiness test, while name and password go
     * through Helper.isValidString.
     */
    private boolean validInput() {
        if (phoneEditText.getText().toString().isEmpty()) {
            onPhoneEmpty();
            return false;
        } else if (!Helper.isValidString(getName())) {
            onNameEmpty();
            return false;
        } else if (!Helper.isValidString(getPassword())) {
            onPasswordEmpty();
            return false;
        }
        return true;
    }

    /**
     * Each watcher clears its layout's error as soon as the field holds any text; emptying the
     * field again leaves no error until the next tap re-validates.
     */
    private void handleSignUpInputs() {
        phoneEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    phoneInputLayout.setError("");
                }
            }
        });

        displayNameEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    displayNameInputLayout.setError("");
                }
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    passwordInputLayout.setError("");
                }
            }
        });

    }

    @Override
    public void onPhoneEmpty() {
        // Each of these three callbacks puts the shared required-field message on its own layout;
        // validInput calls them.
        phoneInputLayout.setError(getString(R.string.this_field_is_required));
    }

    @Override
    public void onNameEmpty() {
        displayNameInputLayout.setError(getString(R.string.this_field_is_required));
    }

    @Override
    public void onPasswordEmpty() {
        passwordInputLayout.setError(getString(R.string.this_field_is_required));
    }

    @Override
    public void onConfirmPasswordEmpty() {
    }

    @Override
    public void onEmailEmpty() {
    }


    /**
     * Joins the picked prefix and the typed digits with no separator, e.g. +60 and 123456789 give
     * +60123456789; it reads selectedCountryCode, not countryCodeEditText.
     */
    @Override
    public String getPhone() {
        return selectedCountryCode + phoneEditText.getText().toString();
    }

    @Override
    public String getName() {
        return displayNameEditText.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEditText.getText().toString();
    }

    @Override
    public String getConfirmPassword() {

        return "";
    }

    @Override
    public String getRegion() {
        return selectedCountryCode;
    }

    @Override
    public String getEmail() {
        return "";
    }

    @Override
    public void onSignUpSuccess(int accountStatus) {
        // Records the isEmailSignup flag, then opens phone verification with the current phone,
        // name, email, password, a true flag and the server's accountStatus; this activity is not
        // finished here.
        sharedPreferences.edit().putBoolean("isEmailSignup", true).apply();

        PhoneVerificationActivity.start(this,
                getPhone(),
                getName(),
                getEmail(),
                getPassword(),
                true,
                accountStatus);
    }

    /**
     * Splits a millisecond count into hours, minutes and seconds and pads each part. E.g. 30000 ms
     * gives h 0, m 0, s 30, so lsHours is 00:, lsMinutes is 00: and lsSeconds is 30 plus a space,
     * joined as 00:00:30 with a trailing space.
     */
    public String convertSeconds(long millis) {

        // The cast binds to millis before the division, so the long is narrowed to int first.
        int seconds = (int) millis / 1000;
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        String lsHours = null, lsMinutes = null, lsSeconds = "0";

        lsHours = hours > 0 ? mFormat.format(hours) + ":" : "00:";
        lsMinutes = (minutes < 10 && minutes > 0 && hours > 0) ? "0" : "";
        lsMinutes += minutes > 0 ? ((hours > 0 && seconds == 0) ? mFormat.format(minutes) : mFormat.format(minutes) + ":") : "00:";
        // Seconds are added when they are non-zero, or when hours and minutes are both zero, so 0
        // ms still gives 00 followed by a space; otherwise lsSeconds keeps its default of 0.
        if (seconds != 0 || (hours <= 0 && minutes <= 0)) {
            lsSeconds = (seconds >= 10 || (hours <= 0 && minutes <= 0)) ? "" : "0";
            lsSeconds += mFormat.format(seconds) + " ";
        }
        String sTime = lsHours + (hours > 0 ? " " : "") + lsMinutes + (minutes > 0 ? " " : "") + lsSeconds;

        return sTime;
    }

    /**
     * Builds a long custom toast that states the wait time, then runs a countdown that rewrites
     * the text and shows the toast again on each tick, and cancels it when the countdown ends.
     */
    @Override
    public void onDisplayTimer (int numSeconds) {
        // This local shadows the field of the same name and is computed once, so every tick of the
        // timer shows the same wait value.
        long millisTime = numSeconds * 1000;

        View toastLayout = getLayoutInflater().inflate(R.layout .custom_toast_layout,
                (ViewGroup) findViewById(R.id.custom_toast_container));

        final TextView toastText = (TextView) toastLayout.findViewById(R.id.text);

        final Toast mToast = new Toast(this);

        mToast.setGravity(Gravity.BOTTOM, 10, 60);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(toastLayout);


        toastText.setText("System received too many attempts. Please wait for " +convertSeconds(millisTime) +"  before you request another verification code.");

        // Runs for ten seconds in one-second ticks, whatever numSeconds is, so the toast is shown
        // again about ten times.
        CountDownTimer mCountDownTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long l) {
                toastText.setText("System received too many attempts. Please wait for " + convertSeconds(millisTime) +"  before you request another verification code.");
                mToast.show();
            }

            public void onFinish() {
                mToast.cancel();
            }
        };

        mCountDownTimer.start();
    }

    @Override
    public void onInvalidPhone() {
        // Flags the phone field with the invalid-number message and also hides the progress
        // dialog.
        phoneInputLayout.setError(getString(R.string.invalidPhoneNumber));
        hideProgress();
    }

    @Override
    public void onSignUpFailure(String message) {
        showErrorDialog(message);
    }


    @Override
    public void onPasswordsMisMatched() {
        MessageUtils.showSnackMessage(wrapperLayout, getString(R.string.passowrdsMismatched));
    }

    @Override
    public void googlePlayServicesStatus(boolean available, int resultCode) {

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        if (!available) {
            String errorString = googleApiAvailability.getErrorString(resultCode);
            MessageUtils.showToastMessage(this, errorString);
            Dialog dialog = googleApiAvailability.getErrorDialog(this, resultCode, 1);
            dialog.show();
            signup.setEnabled(false);
        }

    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }


    /**
     * On OK, the chosen code with a plus goes into selectedCountryCode and the field, which also
     * refreshes tvMobileNo through textWatcher; cancel or a back press leaves both unchanged.
     */
    private void countryCodePickerDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_code_picker);

        dialog.setCancelable(true);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);

        CountryCodePicker ccp = (CountryCodePicker) dialog.findViewById(R.id.ccp);

        TextView ok = dialog.findViewById(R.id.ok);
        TextView cancel = dialog.findViewById(R.id.cancel);

        ok.setOnClickListener(v -> {

            selectedCountryCode = "+" + ccp.getSelectedCountryCode();
            countryCodeEditText.setText(selectedCountryCode);
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * The link spans use fixed character offsets into this sentence, so any change to the text
     * means the offsets must be worked out again.
     */
    private void setTermsStatement() {
        terms.setText("By creating an account you agree to the privacy policy and to the terms of use", TextView.BufferType.SPANNABLE);

        //necessary to make links clickable:
        terms.setMovementMethod(LinkMovementMethod.getInstance());

        //make textView of type Spannable:
        Spannable mySpannableText = (Spannable) terms.getText();

        // Offset 40 is where privacy policy starts: By, creating, an, account, you, agree, to and
        // the, with their spaces, take 40 characters, and privacy policy is 14 long, ending at 54.
        int startIndexOfLink1 = 40;  //specify link 1 _start_ index - this is dependent on starting char index

        int numCharsToAddToIndex1 = 14;  //number of chars in link1

        int endIndexOfLink1 = startIndexOfLink1 + numCharsToAddToIndex1;  //specify link 1  _end_ index

        // After privacy policy, the 12 characters of and to the run from 54 to 66, where terms of
        // use starts; its 12 characters end at 78, the full length of the sentence.
        int startIndexOfLink2 = 66;  //specify link 2 _start_ index

        int numCharsToAddToIndex2 = 12;  //number of chars in link2

        int endIndexOfLink2 = startIndexOfLink2 + numCharsToAddToIndex2;  //specify link 2 _end_ index

        //displays clickable link1:
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Opens the privacy page in whatever app handles ACTION_VIEW for that address.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/landing/privacy"));
                startActivity(i);
            }

            // Draws the link in colorBlue_90 with no underline, in place of the default link
            // style; the second span does the same.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBlue_90));
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        mySpannableText.setSpan(clickableSpan1, startIndexOfLink1, endIndexOfLink1, SPAN_EXCLUSIVE_EXCLUSIVE);

        //displays clickable link 2:
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // Opens the terms page the same way as the first link.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/landing/term"));
                startActivity(i);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorBlue_90));
                ds.setUnderlineText(false);
            }
        };

        mySpannableText.setSpan(clickableSpan2, startIndexOfLink2, endIndexOfLink2, SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Adds the single ProgressDialog as a fragment tagged progressDialog; commitAllowingStateLoss
     * lets this run even after the activity's state is saved.
     */
    private void showProgressDialog() {
        if (progressDialog != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(progressDialog, "progressDialog");
            ft.commitAllowingStateLoss();

        }
    }

    private void hideProgressDialog() {
        // Dismissing only when added makes repeated hide calls, or a hide before any show, do
        // nothing.
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Builds a new dialog without a title on each call, puts the message in the summary view and
     * dismisses it on OK; used for password-check errors and sign-up failures.
     */
    private void showErrorDialog(String message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_error);

        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);


        TextView summary = (TextView) dialog.findViewById(R.id.summary);
        summary.setText(message);

        final TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }
}
