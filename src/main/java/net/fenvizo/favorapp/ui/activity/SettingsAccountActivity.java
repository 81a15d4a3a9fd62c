/*
 * Runs the account settings screen: it shows the stored email, phone number and profile ID, and
 * lets the user edit the ID, change the password or change the email. Starting values come from
 * SharedPreferences. Each change is sent through the injected ProfilePresenter, and the result
 * comes back through the ProfileView callbacks, which update the views and, on success, the stored
 * preferences. Dialog views are kept in fields so that validation callbacks arriving later can
 * reach them. Between a request and its callback, the submitted value waits in a field
 * (editableFavorAppId, editableEmail, pendingPassword). An email change needs two dialogs in
 * order: the password is checked first, then the new address is sent together with that confirmed
 * password.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerProfileComponent;
import net.fenvizo.favorapp.di.module.ProfileModule;
import net.fenvizo.favorapp.mvp.model.ChangeEmailReqBody;
import net.fenvizo.favorapp.mvp.model.ChangePasswordReqBody;
import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;
import net.fenvizo.favorapp.mvp.model.SetProfileIdReqBody;
import net.fenvizo.favorapp.mvp.model.ValidatePasswordResponse;
import net.fenvizo.favorapp.mvp.presenter.ProfilePresenter;
import net.fenvizo.favorapp.mvp.view.ProfileContract;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.EmojisFilter;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.PasswordValidatorHelper;

import org.jsoup.internal.StringUtil;

public class SettingsAccountActivity extends BaseActivity implements ProfileContract.ProfileView {

    @BindView(androidx.camera.view.R.id.back)
    protected ImageView back;

    @BindView(R.id.edit)
    protected ImageView edit;

    @BindView(R.id.done)
    protected ImageView done;

    @BindView(R.id.changePassword)
    protected TextView changePassword;

    @BindView(R.id.email)
    protected TextView email;

    @BindView(R.id.emailRow)
    protected ViewGroup emailRow;

    @BindView(R.id.emailArrow)
    protected ImageView emailArrow;

    @BindView(R.id.phone)
    protected TextView phone;

    @BindView(R.id.favorAppID)
    protected AppCompatEditText favorAppID;

    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    protected CoordinatorLayout wrapperView;

    @Inject
    ProfilePresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Read from preferences in onViewReady and cleared after a successful ID update, so the ID can
     * be changed only while the stored flag is true.
     */
    private boolean isFavorAppIdEditable = false;
    private boolean isEmailEditable = false;
    /**
     * Last ID known to be saved; used to restore the field when input is rejected or the update
     * fails, and compared with the new value to reject unchanged IDs.
     */
    private String currentFavorAppID;
    /**
     * Value sent in the pending ID update; onProfileIdUpdatedSuccessfully stores it as the new
     * current ID.
     */
    private String editableFavorAppId;
    private String currentEmailValue;
    /**
     * Kept from the change-email dialog so onEmailUpdatedSuccessfully can show and persist the
     * address that was actually sent.
     */
    private String editableEmail;

    private String memberId;

    /** The stored password's digest; confirmedPassword is the password typed to confirm an email change. */
    private String myPassword, confirmedPassword;

    /**
     * Plain new password held from the request until onPasswordUpdatedSuccessfully turns it into
     * the digest kept in myPassword; set only when a request is really sent.
     */
    private String pendingPassword;

    /**
     * Reassigned every time a password dialog opens; the enter-password dialog also reuses
     * currentPassword and its layout.
     */
    private TextInputEditText currentPassword;
    private TextInputLayout currentPasswordInputLayout;
    private TextInputEditText newPassword;
    private TextInputLayout newPasswordInputLayout;

    /**
     * Stay null until the change-password dialog first opens; the validation callbacks check
     * icon_special_char_min for null before touching any of the six, since all six are assigned
     * together.
     */
    private ImageView icon_special_char_min, icon_length_validation_min, icon_length_validation_max,
            icon_min_numeric, icon_min_upper, icon_min_lower;

    /**
     * Only the change-password dialog's button; the other dialogs use local ok variables, so
     * enableOkButton affects this dialog alone.
     */
    TextView ok;

    private TextInputEditText newEmailEditText;

    private TextInputLayout newEmailInputLayout;

    /**
     * Set by the validation callbacks: true only after onPasswordValidationSuccess, false after a
     * partial result or an error.
     */
    private Boolean passwordIsValid = false;

    /**
     * Builds a ProfileComponent from the application component, with a ProfileModule that receives
     * this activity as its view, and injects the presenter and sharedPreferences fields.
     */
    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerProfileComponent.builder()
                .applicationComponent(getApplicationComponent())
                .profileModule(new ProfileModule(this)).build().inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_settings_account;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // Defaults differ on purpose: when a key is absent, the ID is not editable, but email
        // editing is allowed because isEmailSignup defaults to true.
        isFavorAppIdEditable = sharedPreferences.getBoolean("isFavorAPPIDEditable", false);
        isEmailEditable = sharedPreferences.getBoolean("isEmailSignup", true);
        currentFavorAppID = sharedPreferences.getString("profile_id", "");
        memberId = sharedPreferences.getString("memberId", "");
        myPassword = sharedPreferences.getString("password", "");
        currentEmailValue = sharedPreferences.getString("email", "");
        String phoneNumber = sharedPreferences.getString("phoneNumber", "");

        back.setOnClickListener((v) -> finish());

        edit.setVisibility(isFavorAppIdEditable ? View.VISIBLE : View.GONE);
        done.setVisibility(View.GONE);

        // A disabled row does not deliver clicks to the listener set below, so the email dialogs
        // cannot open when email editing is off.
        emailRow.setEnabled(isEmailEditable);
        emailArrow.setVisibility(isEmailEditable ? View.VISIBLE : View.GONE);

        edit.setOnClickListener((v) -> {
            setEditView(true);
            edit.setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);
        });

        done.setOnClickListener((v) -> {
            // Empty input or five characters or fewer is rejected here, and the field goes back to
            // the saved ID; for example "abc12" (5 characters) is rejected, while "abc123"
            // continues.
            if (favorAppID.getText() == null || favorAppID.getText().toString().isEmpty()
                    || favorAppID.getText().length() <= 5) {
                favorAppID.setText(currentFavorAppID);
                MessageUtils.showToastMessage(this, getString(R.string.FavorIDValidation));
            } else {
                editableFavorAppId = favorAppID.getText().toString();
                // Edit mode closes before the request is sent; on failure,
                // onProfileIdUpdateFailure restores the saved ID in the field.
                setEditView(false);
                done.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                updateProfileDetails();
            }
        });


        email.setText(currentEmailValue);
        phone.setText(phoneNumber);
        favorAppID.setText(currentFavorAppID);

        changePassword.setOnClickListener((v) -> {
            // Accounts flagged fromSocialMedia cannot change the password; the flag counts only
            // when it is present and true.
            if (sharedPreferences.contains("fromSocialMedia") && sharedPreferences.getBoolean("fromSocialMedia"
                    , false))
                MessageUtils.showToastMessage(this, "You cannot change your password.");
            else
                setChangePasswordDialog();
        });

        emailRow.setOnClickListener((v) -> {
            if (sharedPreferences.contains("fromSocialMedia") && sharedPreferences.getBoolean("fromSocialMedia"
                    , false))
                MessageUtils.showToastMessage(this, "You cannot change your email.");
            else
                setEnterPasswordDialog();
        });

    }

    @Override
    public void onPasswordUpdatedSuccessfully() {
        MessageUtils.showToastMessage(this, getString(R.string.passwordUpdated));
        // Only on success is the stored digest replaced, so a later email confirmation in this
        // session checks against the new password.
        if (pendingPassword != null) myPassword = Helper.passwordDigest(pendingPassword);
    }

    @Override
    public void onPasswordUpdateFailure(String errorMessage) {
        MessageUtils.showToastMessage(this, errorMessage);
    }

    /**
     * Enabling needs both the request and the isFavorAppIdEditable flag. Disabling always happens
     * and removes the border background, so the field reads as plain text.
     */
    private void setEditView(boolean editable) {
        if (editable) {
            if (isFavorAppIdEditable) {
                favorAppID.setEnabled(true);
                favorAppID.setBackground(ContextCompat.getDrawable(this, R.drawable.button_borders));
            }
        } else {
            favorAppID.setEnabled(false);
            favorAppID.setBackground(null);
        }
    }

    /**
     * Checks run in order and stop at the first failure: same as the current ID, shorter than six
     * characters, then longer than nine characters made only of digits. For example, "1234567890"
     * (10 digits) is rejected with a missing-letter warning, while "123456789" (9 digits) and
     * "12345678a9" are sent.
     */
    private void updateProfileDetails() {

        if (editableFavorAppId.equals(currentFavorAppID)) {
            MessageUtils.showToastMessage(this, getString(R.string.newFavorAPPIdMatchWarning));
            return;
        }
        if (editableFavorAppId.length() < 6) {
            MessageUtils.showToastMessage(this, getString(R.string.newFavorAPPIdLengthWarning));
            return;
        }
        // jsoup's StringUtil.isNumeric is true only when every character is a digit, so a single
        // letter lets a long ID through.
        if (editableFavorAppId.length() > 9 && StringUtil.isNumeric(editableFavorAppId)) {
            favorAppID.setText(currentFavorAppID);
            MessageUtils.showToastMessage(this, getString(R.string.newFavorAPPIdMissingLetterWarning));
            return;
        }

        SetProfileIdReqBody setProfileIdReqBody = new SetProfileIdReqBody(memberId,
                editableFavorAppId);
        // When there is no connection, a snackbar is shown on the coordinator layout and no
        // request is made.
        if (NetworkUtil.isConnected(this))
            presenter.updateProfileId(setProfileIdReqBody);
        else
            MessageUtils.showNetworkSnackMessage(wrapperView, this).show();
    }

    @Override
    public void onEmailUpdatedSuccessfully() {
        MessageUtils.showToastMessage(this, getString(R.string.emailUpdatedSuccessfully));
        email.setText(editableEmail);
        // Persisted so that the next onViewReady shows the new address.
        sharedPreferences.edit().putString("email", editableEmail).apply();
    }

    @Override
    public void onEmailUpdateFailure(String errorMessage) {
        MessageUtils.showToastMessage(this, "Something went wrong, please try again");
    }

    @Override
    public void onProfileIdUpdatedSuccessfully() {
        // Success makes the ID read-only both in preferences and in memory, and hides the edit
        // button, so it stays fixed until the stored flag is set true again.
        sharedPreferences.edit()
                         .putString("profile_id", editableFavorAppId)
                         .putBoolean("isFavorAPPIDEditable", false)
                         .apply();
        currentFavorAppID = editableFavorAppId;
        isFavorAppIdEditable = false;
        edit.setVisibility(View.GONE);
    }

    @Override
    public void onProfileIdUpdateFailure(String errorMessage) {
        favorAppID.setText(currentFavorAppID);
        MessageUtils.showToastMessage(this, errorMessage);
    }

    /**
     * Builds the change-password dialog. It binds the fields, installs the error-clearing
     * watchers, assigns ok and the six rule icons, and only then starts live validation. That
     * order matters because handlePasswordTextChanges immediately calls enableOkButton(false),
     * which needs ok to be set. The OK button then stays disabled until
     * onPasswordValidationSuccess enables it.
     */
    private void setChangePasswordDialog() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_password);
        dialog.setCancelable(true);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);

        currentPassword = dialog.findViewById(R.id.currentPasswordEditText);
        currentPassword.setFilters(EmojisFilter.getFilter());
        currentPasswordInputLayout = dialog.findViewById(R.id.currentPasswordInputLayout);
        newPassword = dialog.findViewById(R.id.newPasswordEditText);
        newPassword.setFilters(EmojisFilter.getFilter());
        newPasswordInputLayout = dialog.findViewById(R.id.newPasswordInputLayout);
        handlePasswordInputs();

        ok = dialog.findViewById(R.id.ok);
        TextView cancel = dialog.findViewById(R.id.cancel);
        icon_special_char_min = dialog.findViewById(R.id.icon_special_char_min);
        icon_min_numeric = dialog.findViewById(R.id.icon_min_numeric);
        icon_min_upper = dialog.findViewById(R.id.icon_min_upper);
        icon_min_lower = dialog.findViewById(R.id.icon_min_lower);
        icon_length_validation_min = dialog.findViewById(R.id.icon_length_validation_min);
        icon_length_validation_max = dialog.findViewById(R.id.icon_length_validation_max);
        handlePasswordTextChanges( newPassword);

        ok.setOnClickListener((v) -> {
            // Blank fields, as judged by Helper.isValidString, show a required error and keep the
            // dialog open; the watchers clear the error once text is typed.
            if (currentPassword.getText() != null &&
                    !Helper.isValidString(currentPassword.getText().toString())) {
                currentPasswordInputLayout.setError(getString(R.string.this_field_is_required));
                return;
            }
            if (newPassword.getText() != null &&
                    !Helper.isValidString(newPassword.getText().toString())) {
                newPasswordInputLayout.setError(getString(R.string.this_field_is_required));
                return;
            }

            ChangePasswordReqBody changePasswordReqBody = new ChangePasswordReqBody(memberId,
                    currentPassword.getText().toString(), newPassword.getText().toString());
            // pendingPassword is recorded only when the request is actually sent; the dialog
            // closes in both the online and the offline case.
            if (NetworkUtil.isConnected(this)) {
                pendingPassword = newPassword.getText().toString();
                presenter.updatePassword(changePasswordReqBody);
            } else
                MessageUtils.showNetworkSnackMessage(wrapperView, this).show();

            dialog.dismiss();
        });

        cancel.setOnClickListener((v) -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public void onPasswordEmpty() {


            icon_length_validation_min.setImageResource(R.drawable.ic_invalid_pass);

    }

    /**
     * Starts with OK disabled and hands the field to the PasswordValidatorHelper singleton.
     * Whenever it asks for a check, the current text is sent to presenter.validatePassword, whose
     * result arrives in one of the validation callbacks below. When the field becomes empty, all
     * six rule icons are hidden.
     */
    private void handlePasswordTextChanges(EditText editText) {
        enableOkButton(false);
        PasswordValidatorHelper.INSTANCE.handleTextChanges(editText, new PasswordValidatorHelper.OnCallValidateApiRequest() {
            @Override
            public void onCallRequired(boolean isRequired) {
                presenter.validatePassword( editText.getText().toString());
            }

            @Override
            public void onEmpty() {
                // View changes are posted to the UI thread because views must be changed there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            icon_special_char_min.setVisibility(View.GONE);
                            icon_min_numeric.setVisibility(View.GONE);
                            icon_min_upper.setVisibility(View.GONE);
                            icon_min_lower.setVisibility(View.GONE);
                            icon_length_validation_min.setVisibility(View.GONE);
                            icon_length_validation_max.setVisibility(View.GONE);
                        }catch (Exception e){e.printStackTrace();}
                    }
                });
            }
        });
    }

    /**
     * Each icon shows valid when its response flag equals 1, and invalid for any other value. OK
     * stays disabled here even when every flag is 1; only onPasswordValidationSuccess enables it.
     * The method returns early when the change-password dialog has never opened, because the icons
     * are still null.
     */
    @Override
    public void onPasswordValidationDone( ValidatePasswordResponse response) {
        passwordIsValid = false;
        if (this.icon_special_char_min == null) return;
        icon_special_char_min.setVisibility(View.VISIBLE);
        icon_min_numeric.setVisibility(View.VISIBLE);
        icon_min_upper.setVisibility(View.VISIBLE);
        icon_min_lower.setVisibility(View.VISIBLE);
        icon_length_validation_min.setVisibility(View.VISIBLE);
        icon_length_validation_max.setVisibility(View.VISIBLE);
        icon_special_char_min.setImageResource(response.is_min_spec_char_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_min_numeric.setImageResource(response.is_min_num_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_min_upper.setImageResource(response.is_min_uppercase_length() == 1 ?  R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_min_lower.setImageResource(response.is_min_lowercase_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_length_validation_min.setImageResource( response.is_min_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass);
        icon_length_validation_max.setImageResource(response.is_max_length() == 1 ? R.drawable.ic_valid_pass : R.drawable.ic_invalid_pass );

        enableOkButton(false);
    }

    /**
     * Marks every rule as met and enables OK. passwordIsValid is set before the null check, so it
     * changes even when no dialog is showing.
     */
    @Override
    public void onPasswordValidationSuccess() {
        passwordIsValid = true;
        if (this.icon_special_char_min == null) return;
        icon_special_char_min.setImageResource( R.drawable.ic_valid_pass);
        icon_min_numeric.setImageResource( R.drawable.ic_valid_pass);
        icon_min_upper.setImageResource( R.drawable.ic_valid_pass);
        icon_min_lower.setImageResource( R.drawable.ic_valid_pass);
        icon_length_validation_min.setImageResource( R.drawable.ic_valid_pass);
        icon_length_validation_max.setImageResource( R.drawable.ic_valid_pass);

        enableOkButton(true);
        icon_special_char_min.setVisibility(View.VISIBLE);
        icon_min_numeric.setVisibility(View.VISIBLE);
        icon_min_upper.setVisibility(View.VISIBLE);
        icon_min_lower.setVisibility(View.VISIBLE);
        icon_length_validation_min.setVisibility(View.VISIBLE);
        icon_length_validation_max.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the two callbacks above, this returns before touching passwordIsValid when the dialog
     * has never opened; otherwise it shows the message in an error dialog and disables OK.
     */
    @Override
    public void onPasswordValidateError(String message) {
        if (this.icon_special_char_min == null) return;
        passwordIsValid = false;
        showErrorDialog(message);
        enableOkButton(false);
    }

    /**
     * One-button dialog whose OK only dismisses it; it is separate from the change-password dialog
     * and leaves that dialog open.
     */
    private void showErrorDialog( String message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_error);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);
        TextView title = dialog.findViewById(R.id.summary);
        title.setText( message );

        TextView ok = dialog.findViewById(R.id.ok);

        ok.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Does nothing until the change-password dialog has assigned ok. Enabled text is drawn black
     * and disabled text light grey, so the state is also visible.
     */
    private void enableOkButton( boolean isEnable){
        if (this.ok == null) return;
        if ( isEnable){
            this.ok.setEnabled( true );

            this.ok.setTextColor(Color.parseColor("#000000"));
        }else{
            this.ok.setEnabled( false );
            this.ok.setTextColor(Color.parseColor("#cccccc"));
        }
    }

    /**
     * Checks the typed password against the stored digest with Helper.passwordMatches. Only on a
     * match does it keep the plain text in confirmedPassword, open the email dialog and close
     * itself. A mismatch shows an error and keeps this dialog open for another try.
     */
    private void setEnterPasswordDialog() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enter_password);
        dialog.setCancelable(true);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);

        currentPassword = dialog.findViewById(R.id.currentPasswordEditText);
        currentPasswordInputLayout = dialog.findViewById(R.id.currentPasswordInputLayout);

        TextView ok = dialog.findViewById(R.id.ok);
        TextView cancel = dialog.findViewById(R.id.cancel);

        ok.setOnClickListener((v) -> {
            if (currentPassword.getText() != null &&
                    !Helper.isValidString(currentPassword.getText().toString())) {
                currentPasswordInputLayout.setError(getString(R.string.this_field_is_required));
                return;
            }
            if (!Helper.passwordMatches(currentPassword.getText().toString(), myPassword)) {
                currentPasswordInputLayout.setError(getString(R.string.passwordsNotMatched));
                return;
            } else {
                confirmedPassword = currentPassword.getText().toString();
                setChangeEmailDialog();
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener((v) -> dialog.dismiss());

        dialog.show();
    }


    /**
     * Second step of the email change, reached only after setEnterPasswordDialog accepted the
     * password. It rejects blank input first and then anything that does not match Android's
     * Patterns.EMAIL_ADDRESS, which needs at least one dot in the domain part.
     */
    private void setChangeEmailDialog() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_email);
        dialog.setCancelable(true);
        dialog.setTitle("");

        DisplayUtils.setCustomDialogSize(dialog);

        newEmailEditText = dialog.findViewById(R.id.newEmailEditText);
        newEmailInputLayout = dialog.findViewById(R.id.newEmailInputLayout);

        TextView ok = dialog.findViewById(R.id.ok);
        TextView cancel = dialog.findViewById(R.id.cancel);

        ok.setOnClickListener((v) -> {

            if (newEmailEditText.getText() != null &&
                    !Helper.isValidString(newEmailEditText.getText().toString())) {
                newEmailInputLayout.setError(getString(R.string.this_field_is_required));
                return;
            }

            if (newEmailEditText.getText() != null &&
                    !Patterns.EMAIL_ADDRESS.matcher(newEmailEditText.getText().toString()).matches()){
                newEmailInputLayout.setError(getString(R.string.emailNotValid));
                return;
            }


            // Stored before sending so that the success callback can use it; the request carries
            // the password confirmed in the previous dialog.
            editableEmail = newEmailEditText.getText().toString();
            ChangeEmailReqBody changeEmailReqBody = new ChangeEmailReqBody(memberId,
                    editableEmail, confirmedPassword);
            if (NetworkUtil.isConnected(this))
                presenter.updateEmail(changeEmailReqBody);
            else
                MessageUtils.showNetworkSnackMessage(wrapperView, this).show();

            dialog.dismiss();
        });

        cancel.setOnClickListener((v) -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Called after currentPassword and newPassword are assigned. Once a field holds any text, its
     * layout's error is set to an empty string, which hides the required-field message.
     */
    private void handlePasswordInputs() {
        currentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString()))
                    currentPasswordInputLayout.setError("");
            }
        });
        newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString()))
                    newPasswordInputLayout.setError("");
            }
        });
    }
    /**
     * Left empty: this screen shows no progress and uses none of the profile-detail, media or
     * image results of the shared ProfileView contract.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onProfileDetailsFetchedSuccessfully(ProfileDetailsResponse response) {

    }

    @Override
    public void onProfileDetailsFailure(String errorMessage) {

    }

    @Override
    public void onProfileDetailsUpdatedSuccessfully() {

    }

    @Override
    public void onProfileDetailsUpdateFailure(String errorMessage) {

    }

    @Override
    public void onMediaUploadedSuccessfully(String fileUrl) {

    }

    @Override
    public void onMediaUploadFailure(String errorMessage) {

    }

    @Override
    public void onProfilePicDeletedSuccessfully() {

    }

    @Override
    public void onProfilePicDeleteFailure(String errorMessage) {

    }

    @Override
    public void onBCImageUploadedSuccessfully(String fileUrl) {

    }

    @Override
    public void onBCImageUploadFailure(String errorMessage) {

    }


    /**
     * Starts the screen without extras, because all its state is read from SharedPreferences.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingsAccountActivity.class);
        activity.startActivity(intent);
    }
}
