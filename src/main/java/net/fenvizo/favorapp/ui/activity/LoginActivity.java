/*
 * Drives the sign-in screen: password login through the injected presenter, Facebook, Google and
 * Microsoft sign-in, password reset by email or by SMS code, and a read-contacts permission gate
 * in front of login. The password, Facebook and Google paths each set loginType and pass through
 * the contacts disclaimer and permission request. They then resume by switching on loginType from
 * the disclaimer's OK button, the already-granted branch or onRequestPermissionsResult. Each
 * provider result is reduced to an id, email, name and photo URL; the Firebase push token is
 * fetched and saved as "pushToken", and loginPresenter.socialMediaLogin takes over. The presenter
 * answers through the LoginContract.LoginView callbacks, which go home, show errors or open phone
 * verification, while loginType, phoneNumber and the two progress dialogs are state shared across
 * these paths.
 */
package net.fenvizo.favorapp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.rilixtech.CountryCodePicker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.PhoneBookContactsObservor;
import net.fenvizo.favorapp.di.component.DaggerLoginComponent;
import net.fenvizo.favorapp.di.module.LoginModule;
import net.fenvizo.favorapp.gcm.FireBaseMessagingService;
import net.fenvizo.favorapp.mvp.model.LoginResponse;
import net.fenvizo.favorapp.mvp.model.SocialMediaSignupReqBody;
import net.fenvizo.favorapp.mvp.presenter.LoginPresenter;
import net.fenvizo.favorapp.mvp.view.LoginContract;
import net.fenvizo.favorapp.ui.fragment.ProgressDialog;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MSGraphRequestWrapper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.SocialMediaProviders;
import net.fenvizo.favorapp.websocket.WebSocketService;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.internal.StringUtil;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView {

    /**
     * Despite the name, the array holds only READ_CONTACTS; it is both checked and requested
     * before any password, Facebook or Google login goes ahead.
     */
    private static final String[] MULTIPLE_PERMISSION_CONTACTS_STORAGE = {Manifest.permission.READ_CONTACTS};
    /**
     * Request code for the Google sign-in intent; onActivityResult matches it to route the result
     * to handleGoogleSignInResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code for the disclaimer-driven contacts request; onRequestPermissionsResult resumes
     * the pending login only for this code.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS = 50;
    /**
     * Static, so one contacts observer outlives this activity and is shared by later instances; it
     * is built at most once, guarded by the null checks in registerContactChangeHandler and
     * onRequestPermissionsResult.
     */
    public static PhoneBookContactsObservor contactChange = null;

    @BindView(R.id.countryCode)
    protected TextInputLayout countryCode;
    @Inject
    LoginPresenter loginPresenter;
    @BindView(R.id.login)
    protected AppCompatButton login;
    @BindView(R.id.createNewAccount)
    protected TextView createNewAccount;
    @BindView(R.id.forgotPassword)
    TextView forgotPassword;
    @BindView(R.id.facebookLogin)
    protected AppCompatButton facebookLogin;
    @BindView(R.id.googleLogin)
    protected ImageView googleLogin;
    @BindView(R.id.loginEditText)
    TextInputEditText loginEditText;
    @BindView(R.id.loginInputLayout)
    TextInputLayout loginInputLayout;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    ViewGroup wrapperView;
    @BindView(R.id.passwordEditText)
    TextInputEditText passwordEditText;
    @BindView(R.id.passwordInputLayout)
    TextInputLayout passwordInputLayout;
    @BindView(net.fenvizo.favorapp.production.R.id.countryCodeEditText)
    protected EditText countryCodeEditText;
    @Inject
    SharedPreferences sharedPreferences;
    private TextInputEditText emailEditText;
    private TextInputEditText countryCodeEditTextForSms;
    private CallbackManager callbackManager;
    private GoogleSignInClient mGoogleSignInClient;
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog2;
    private FragmentManager fm;
    private PhoneNumberUtil phoneUtil;
    /**
     * Shared by the login-field watcher and the forgot-password SMS path; each overwrites it with
     * its latest parse.
     */
    private Phonenumber.PhoneNumber phoneNumber = null;
    private boolean numberSelected = false;
    private boolean isPhoneNumber = false;
    private boolean isSmsClicked;
    private String selectedCountryCode;
    private String socialId = "";
    private String facebookId = "";
    private String socialEmail = "";
    // Client variables
    protected Button btnAWSLogin;
    ISingleAccountPublicClientApplication mSingleAccountApp;

    IAccount mAccount;
    /**
     * 0 = normal login
     * 1 = facebook
     * 2 = google
     * 11 = AWS
     **/
    int loginType = -1;

    // Other
    DecimalFormat mFormat = new DecimalFormat("00");

    /**
     * Opens the login screen as the root of a fresh task and closes the caller. setFlags replaces
     * rather than adds, so only the last call counts and the final flags are NEW_TASK |
     * CLEAR_TASK.
     */
    public static void start(Activity activity) {
        final Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        phoneUtil = PhoneNumberUtil.getInstance();
        selectedCountryCode = Helper.getCountryCode(this);
        btnAWSLogin = findViewById(R.id.btnAWSLogin);

        // The lower-cased constant is "favorapp", which is not "cr", so the else branch runs and
        // wires the Facebook, Google and Microsoft buttons.
        if ("FAVORAPP".toLowerCase().equals("cr")) {
            findViewById(R.id.socialLoginButtons).setVisibility(View.INVISIBLE);
        } else {
            setupFacebookLoginButton();
            setupGmailLoginButton();
            setupMicrosoftButton();
            try {
                // Logs a Base64 SHA-1 digest of each signing certificate with the package name;
                // the "SHA" algorithm name in MessageDigest selects SHA-1. Failures are only
                // logged and never stop the screen from loading.
                PackageInfo info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    Log.e("KeyHash", new String(Base64.encode(md.digest(), Base64.DEFAULT)) + "\t\t" + " package name  = " + getApplicationContext().getPackageName());
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("name not found", e.toString());
            } catch (NoSuchAlgorithmException e) {
                Log.e("no such an algorithm", e.toString());
            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
        }
        handleLoginInputs();

        // loginType is set to 0 just before the switch, so when permission is already granted the
        // switch always calls login(). Empty, or whitespace-only, fields stop here with an inline
        // error and never reach the presenter.
        login.setOnClickListener(view -> {
            loginType = 0;
            if (loginEditText.getText().toString().trim().equals("")) {
                loginInputLayout.setError(getString(R.string.this_field_is_required));
            } else if (passwordEditText.getText().toString().trim().equals("")) {
                passwordInputLayout.setError(getString(R.string.this_field_is_required));
            } else {
                // Without READ_CONTACTS the disclaimer dialog takes over, and the login resumes
                // from its OK button or from the permission result.
                if (!checkMultiplePermission(MULTIPLE_PERMISSION_CONTACTS_STORAGE)) {
                    readContactDisclaimer();
                } else {
                    switch (loginType) {
                        case 0:
                            login();
                            break;
                        case 1:
                            loginWithFacebook();
                            break;
                        case 2:
                            signIn();
                            break;
                    }
                }
            }
        });


        createNewAccount.setOnClickListener(v -> SignupActivity.start(LoginActivity.this));
        forgotPassword.setOnClickListener(v -> forgotPasswordDialog());

        // The country code field is not typed into; focus is disabled so a tap opens the picker
        // dialog instead of the keyboard.
        countryCodeEditText.setFocusable(false);
        countryCodeEditText.setClickable(true);
        countryCodeEditText.setOnClickListener(v -> countryCodePickerDialog());

        // Both dialogs are created once here and reused; showProgressDialog and
        // showProgressDialog2 add them, and hideProgressDialog dismisses whichever is attached.
        progressDialog = ProgressDialog.newInstance(getString(R.string.please_wait_login));
        progressDialog2 = ProgressDialog.newInstance(getString(R.string.string_please_wait));
        fm = getSupportFragmentManager();

        // check for google play services
        loginPresenter.checkForGooglePlayServices();
    }

    /**
     * Read contact Disclaimer
     */
    private void readContactDisclaimer() {
        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with a null parent, so the custom layout's root gets no parent layout params
        // from the dialog.
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.read_contact_dialog, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        final TextView tv_dialogDesc = dialogView.findViewById(R.id.tv_dialogDesc);
        // The app name is wrapped in <b> and rendered by Html.fromHtml, so it shows in bold ahead
        // of the read_contact text.
        tv_dialogDesc.setText(Html.fromHtml("<b>" + (getString(R.string.app_name)) + "</b> " + getString(R.string.read_contact)));
        final Button btnOk = dialogView.findViewById(R.id.btnOk);
        final Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining the disclaimer closes the whole login screen, not only the dialog.
                finish();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Login stays disabled while the request is pending. It is enabled again by
                // onLoginSuccess, onLoginFailure, onIdEmpty, onPasswordEmpty, a denied permission
                // or having no connection.
                login.setEnabled(false);
                // True only if the permission is already held, in which case the pending login
                // starts at once. Otherwise the system prompt is shown, and
                // onRequestPermissionsResult picks up the same loginType switch.
                if (requestMultiplePermissionContactsStorage()) {
                    switch (loginType) {
                        case 0:
                            login();
                            break;
                        case 1:
                            loginWithFacebook();
                            break;
                        case 2:
                            signIn();
                            break;
                    }
                }
            }
        });

        // Show dialog
        dialog.show();
    }

    /**
     * Setup MicroSoft button
     */
    private void setupMicrosoftButton() {
        // Creates a PublicClientApplication object with res/raw/auth_config_single_account.json
        PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.auth_config_single_account,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        // Creation is asynchronous; until this runs mSingleAccountApp is null and
                        // the Microsoft button does nothing.
                        mSingleAccountApp = application;
                    }

                    @Override
                    public void onError(MsalException exception) {
                        Log.d(LoginActivity.class.getName(), exception.getLocalizedMessage());
                    }
                });

        // Each tap signs out any cached Microsoft account first so the interactive prompt always
        // appears; the actual sign-in starts from the sign-out callback.
        btnAWSLogin.setOnClickListener(v -> {
            if (mSingleAccountApp == null) {
                return;
            }
            showProgress();
            // signOut and signIn are chained so a fresh interactive sign-in with scope "user.read"
            // follows. The progress dialog shown above is hidden by the authentication callback.
            mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onSignOut() {
                    mAccount = null;
                    final String[] SCOPES = {"user.read"};
                    loginType = 11;
                    mSingleAccountApp.signIn(LoginActivity.this, null, SCOPES, getAuthInteractiveCallback());
                }

                @Override
                public void onError(@NonNull MsalException exception) {
                    // Having no signed-in account is treated as a successful sign-out and leads
                    // into the same interactive sign-in; other error codes start no sign-in.
                    if (exception.getErrorCode().equals("no_current_account")) {
                        // user not logged in -> log in
                        mAccount = null;
                        final String[] SCOPES = {"user.read"};
                        loginType = 11;
                        mSingleAccountApp.signIn(LoginActivity.this, null, SCOPES, getAuthInteractiveCallback());
                    }
                }
            });
        });
    }

    /**
     * Shared by both sign-in calls. On success the account is kept in mAccount and its access
     * token is used for the Graph request, so progress stays visible until callGraphApi finishes.
     * Error and cancel each hide the progress dialog, and an error also shows a generic toast.
     */
    final AuthenticationCallback getAuthInteractiveCallback() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                mAccount = authenticationResult.getAccount();
                callGraphApi(authenticationResult);
            }

            @Override
            public void onError(MsalException exception) {
                hideProgress();
                // Show the error
                MessageUtils.showToastMessage(LoginActivity.this, getString(net.fenvizo.favorapp.R.string.error));
            }

            @Override
            public void onCancel() {
                hideProgress();
            }
        };
    }

    private void callGraphApi(IAuthenticationResult authenticationResult) {
        // Fetches the signed-in user's profile from Microsoft Graph "/me" using the access token,
        // through a Volley-based helper.
        MSGraphRequestWrapper.callGraphAPIUsingVolley(this, "https://graph.microsoft.com/v1.0/me", authenticationResult.getAccessToken(),
                response -> {
                    try {
                        final JSONObject responseJson = new JSONObject(response.toString());
                        if (NetworkUtil.isConnected(getApplicationContext())) {
                            // The push token is fetched first so it is stored before the presenter
                            // call; the profile fields are read inside this listener.
                            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(LoginActivity.this, token -> {
                                try {
                                    String id = responseJson.getString("id");
                                    // userPrincipalName is used as the email and displayName as
                                    // the name; the photo URL is passed as "".
                                    String email = responseJson.getString("userPrincipalName");
                                    String name = responseJson.getString("displayName");
                                    hideProgress();
                                    sharedPreferences.edit().putString("pushToken", token).apply();
                                    loginPresenter.socialMediaLogin(SocialMediaProviders.MICROSOFT.getValue(), id, email, name == null ? "" : name, "");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        } else {
                            hideProgress();
                            MessageUtils.showToastMessage(LoginActivity.this, getString(R.string.noConnection));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // A failed Graph request is only logged; no message reaches the user here.
                    Log.d(LoginActivity.class.getName(), "Response: " + error.toString());
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private void setupFacebookLoginButton() {
        // The same CallbackManager must be handed to LoginManager.registerCallback and fed from
        // onActivityResult, or Facebook results never reach the callback.
        callbackManager = CallbackManager.Factory.create();
        facebookLogin.setBackgroundResource(R.drawable.ic_facebook_login);
        facebookLogin.setOnClickListener((View view) -> {
            // Facebook always passes through the contacts disclaimer, even if the permission is
            // already granted; OK then calls loginWithFacebook once the permission is held.
            loginType = 1;
            readContactDisclaimer();
        });
    }

    private void setupGmailLoginButton() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        googleLogin.setOnClickListener(view -> {
            loginType = 2;
            // Signing out of Google before showing the disclaimer makes the account chooser appear
            // again instead of reusing the last account.
            mGoogleSignInClient.signOut().addOnCompleteListener(this, task -> readContactDisclaimer());
        });
    }

    /**
     * Drives the Facebook login with a LoginButton that is never added to the layout: earlier
     * session cleared, permissions set, then a programmatic click. The callback is registered
     * right after the click; the result arrives later through callbackManager in onActivityResult.
     */
    private void loginWithFacebook() {
        LoginButton button = new LoginButton(this);
        LoginManager.getInstance().logOut();
        button.setPermissions(Arrays.asList("email", "public_profile", "user_friends"));
        button.performClick();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                if (loginResult != null) {
                    // Asks Graph for the user's profile. If the response carries no object the
                    // login quietly stops, and a missing first_name, last_name, id or picture
                    // throws and is shown as a toast.
                    GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                        if (object == null)
                            return;
                        try {
                            String name = object.getString("first_name") + " " + object.getString("last_name");
                            socialId = object.getString("id");
                            // socialId and facebookId both get the Facebook user id; facebookId is
                            // the one sent to the presenter.
                            facebookId = object.getString("id");
                            String url = object.getJSONObject("picture").getJSONObject("data").getString("url");
                            // Email is optional in the Facebook response, so a missing key gives
                            // an empty email instead of an exception.
                            if (response.getJSONObject().has("email")) {
                                socialEmail = response.getJSONObject().getString("email");
                            } else {
                                socialEmail = "";
                            }

                            if (NetworkUtil.isConnected(getApplicationContext())) {
                                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(LoginActivity.this, token -> {
                                    sharedPreferences.edit().putString("pushToken", token).apply();
                                    loginPresenter.socialMediaLogin(SocialMediaProviders.FACEBOOK.getValue(), facebookId, socialEmail, name == null ? "" : name, url);
                                });
                            } else {
                                MessageUtils.showToastMessage(LoginActivity.this, getString(R.string.noConnection));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            MessageUtils.showLongToastMessage(LoginActivity.this, e.getMessage());
                        }
                    });
                    Bundle parameters = new Bundle();

                    // Field list sent to the Graph "me" request; picture is read as
                    // picture.data.url above.
                    parameters.putString("fields", "id,first_name,last_name,picture,email, token_for_business");
                    graphRequest.setParameters(parameters);
                    graphRequest.executeAsync();
                } else {
                    MessageUtils.showLongToastMessage(LoginActivity.this, "Something went wrong");
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                Log.wtf("error", error.toString());
            }
        });
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result comes back through onActivityResult with RC_SIGN_IN and is handled by
        // handleGoogleSignInResult.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Returns true only when the permission is already held. false means a system request was just
     * issued and its outcome will arrive in onRequestPermissionsResult with code 50.
     */
    public boolean requestMultiplePermissionContactsStorage() {
        return requestMultipleManifestPermission(MULTIPLE_PERMISSION_CONTACTS_STORAGE,
                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS,
                Manifest.permission.READ_CONTACTS);
    }

    /**
     * Checks the varargs permission list but requests the permissions array; both carry the same
     * content for the one caller.
     */
    private boolean requestMultipleManifestPermission(String permissions[], int REQ_CODE, String... permission) {
        boolean hasPermission = false;
        if (!checkMultiplePermission(permission)) {
            ActivityCompat.requestPermissions(this, permissions, REQ_CODE);
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * A null or empty list counts as granted; one ungranted entry makes the whole check fail.
     */
    private boolean checkMultiplePermission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true; //PERMISSION GRANTED
    }

    /**
     * Password login first fetches the Firebase token and saves it as "pushToken"; only then does
     * the presenter read the id, country code and password through the getters. Offline, the
     * button is enabled again since the disclaimer path had disabled it.
     */
    private void login() {
        if (NetworkUtil.isConnected(LoginActivity.this)) {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(LoginActivity.this, token -> {
                sharedPreferences.edit().putString("pushToken", token).apply();
                loginPresenter.loginUser();
            });
        } else {
            login.setEnabled(true);
            MessageUtils.showToastMessage(LoginActivity.this, getString(R.string.noConnection));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_READ_CONTACTS:

                // An empty grantResults array means the request was interrupted; it is handled
                // like a denial, with login enabled again and the settings dialog shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch (loginType) {
                        case 0:
                            login();
                            break;
                        case 1:
                            loginWithFacebook();
                            break;
                        case 2:
                            signIn();
                            break;
                    }
                } else {
                    login.setEnabled(true);
                    openAlertDialog(LoginActivity.this);
                }
                return;
            // Code 100 is issued by registerContactChangeHandler after a successful login; when
            // granted, it creates the shared contacts observer if none exists yet.
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (contactChange == null) {
                        contactChange = PhoneBookContactsObservor.Builder(new Handler(Looper.getMainLooper()), LoginActivity.this);
                    }
                } else {
                    login.setEnabled(true);
                    return;
                }
                return;
        }
    }

    /**
     * The dialog fragment is added with commitAllowingStateLoss, so showing it after the activity
     * state has been saved does not throw.
     */
    private void showProgressDialog() {
        {
            if (progressDialog != null) {
                FragmentTransaction loginFragmentTransaction = fm.beginTransaction();
                loginFragmentTransaction.add(progressDialog, "progressDialog");
                loginFragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    private void showProgressDialog2() {
        {
            if (progressDialog2 != null) {
                FragmentTransaction loginFragmentTransaction = fm.beginTransaction();
                loginFragmentTransaction.add(progressDialog2, "progressDialog2");
                loginFragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Dismisses whichever of the two progress dialogs is currently attached; isAdded stops a
     * dismiss on a fragment that was never shown.
     */
    private void hideProgressDialog() {
        {
            if (progressDialog != null && progressDialog.isAdded()) {
                progressDialog.dismissAllowingStateLoss();
            }

            if (progressDialog2 != null && progressDialog2.isAdded()) {
                progressDialog2.dismissAllowingStateLoss();
            }
        }
    }

    private void handleLoginInputs() {
        loginEditText.addTextChangedListener(textWatcher);

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared once the password is non-empty; it is not set again while
                // typing.
                if (!TextUtils.isEmpty(s.toString())) {
                    passwordInputLayout.setError("");
                }
            }
        });
    }

    @Override
    public void googlePlayServicesStatus(boolean isAvailable, int requestCode) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        if (!isAvailable) {
            MessageUtils.showToastMessage(this, googleApiAvailability.getErrorString(requestCode));
            Dialog googleDialog = googleApiAvailability.getErrorDialog(this, requestCode, 1);
            googleDialog.show();
            login.setEnabled(false);
            createNewAccount.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook's CallbackManager gets every result first, so the Facebook login result reaches
        // the callback registered in loginWithFacebook.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code given to the Play services error dialog; only RESULT_OK enables
        // the buttons it disabled.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                login.setEnabled(true);
                createNewAccount.setEnabled(true);
            }
        } else if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; that is only
            // printed, so nothing further happens and the user sees no message.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                // Only the given name is sent as the name. A null name or photo URL is sent as ""
                // when the presenter is called below.
                String name = account.getGivenName();
                socialEmail = account.getEmail();
                socialId = account.getId();
                Uri url = account.getPhotoUrl();

                if (NetworkUtil.isConnected(LoginActivity.this)) {
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(LoginActivity.this, token -> {
                        sharedPreferences.edit().putString("pushToken", token).apply();
                        loginPresenter.socialMediaLogin(SocialMediaProviders.GOOGLE.getValue(),
                                socialId,
                                socialEmail,
                                name != null
                                        ? name
                                        : "", url != null
                                        ? url.toString()
                                        : "");
                    });
                } else {
                    MessageUtils.showToastMessage(this, getString(R.string.noConnection));
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void resolveDaggerDependency() {
        // Builds the login component with this activity as the view and injects loginPresenter and
        // sharedPreferences, which onViewReady and the callbacks below rely on.
        super.resolveDaggerDependency();
        DaggerLoginComponent.builder()
                .applicationComponent(getApplicationComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onIdEmpty() {
        // Presenter-side validation callbacks; each marks the field and enables the login button
        // disabled by the disclaimer path again.
        loginInputLayout.setError(getString(R.string.this_field_is_required));
        login.setEnabled(true);
    }

    @Override
    public void onPasswordEmpty() {
        passwordInputLayout.setError(getString(R.string.this_field_is_required));
        login.setEnabled(true);
    }

    @Override
    public String getID() {
        // When the watcher has rewritten the field to a national number the text is returned
        // untrimmed; otherwise leading and trailing spaces are removed.
        if (isPhoneNumber) {
            if (loginEditText.getText() != null) {
                return loginEditText.getText().toString();
            }
        }
        return loginEditText.getText().toString().trim();
    }

    @Override
    public String getCountryCode() {
        return countryCodeEditText.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Returned untrimmed, so spaces are part of the password; the empty check on the login
        // button trims only for its test.
        return passwordEditText.getText().toString();
    }

    @Override
    public void onLoginSuccess(LoginResponse response) {
        // A digest of the password, from Helper.passwordDigest, is stored under "password" rather
        // than the typed text.
        sharedPreferences.edit().putString("password", Helper.passwordDigest(getPassword())).apply();
        OneTimeWorkRequest oneTimeWorkRequest =
                new OneTimeWorkRequest.Builder(WebSocketService.class)
                        .addTag("WebSocket")
                        .build();
        WorkManager instance = WorkManager.getInstance(LoginActivity.this);
        // Unique work named "WebSocket" with REPLACE: a second enqueue replaces any pending or
        // running WebSocketService work of that name, so at most one instance is queued.
        instance.enqueueUniqueWork("WebSocket", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
        // Must run before navigateToHome, which finishes this activity; if the permission is
        // missing this issues request code 100.
        registerContactChangeHandler();
        navigateToHome();
        login.setEnabled(true);

    }

    @Override
    public void onLoginFailure(String error) {
        login.setEnabled(true);
        // Errors appear as a dismissible snackbar on wrapperView, with colorWhite passed to the
        // helper.
        MessageUtils.showDissmisableSnackMessage(wrapperView, error, getResources().getColor(R.color.colorWhite));
    }

    @Override
    public void navigateToHome() {
        // Sends the token saved under "pushToken" before leaving; if none was saved, "" is sent.
        FireBaseMessagingService.sendRegistrationToServer(sharedPreferences.getString("pushToken", ""), LoginActivity.this);
        MainActivity.start(LoginActivity.this);
        finish();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reset on every keystroke so a later, shorter or non-numeric text never keeps a stale
            // phone flag.
            isPhoneNumber = false;
            if (s != null) {
                // Only inputs longer than 8 characters that are all digits are tried as phone
                // numbers; a leading "+" fails the numeric check, so such text is left as typed.
                if (s.toString().length() > 8) {
                    if (StringUtil.isNumeric(s.toString())) {
                        try {
                            // Parses once with the device's region to learn the number's own
                            // region, then parses again with that region. The second parse is what
                            // gets validated and later reformatted.
                            phoneNumber = phoneUtil.parse(s.toString(), Helper.getCountryCode(LoginActivity.this));
                            String regionCode = phoneUtil.getRegionCodeForNumber(phoneNumber);
                            // Becomes e.g. "+1" for a region whose calling code is 1;
                            // afterTextChanged later overwrites it without the "+".
                            selectedCountryCode = "+" + phoneUtil.getCountryCodeForRegion(regionCode);
                            phoneNumber = phoneUtil.parse(s.toString(), regionCode);
                            if (phoneNumber != null && phoneUtil.isValidNumber(phoneNumber) && phoneUtil.isPossibleNumber(phoneNumber)) {
                                isPhoneNumber = true;
                            } else {
                                isPhoneNumber = false;
                            }
                        } catch (NumberParseException e) {
                            e.printStackTrace();
                            isPhoneNumber = false;
                        }
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text leaves the error as is. For a valid phone number the field is replaced by
            // its national number, with the listener removed during setText so the rewrite does
            // not re-enter this watcher.
            if (!TextUtils.isEmpty(s.toString())) {
                loginInputLayout.setError("");
                if (isPhoneNumber) {
                    loginEditText.removeTextChangedListener(textWatcher);
                    // getNationalNumber is a long, so leading zeros disappear: a valid input like
                    // "0" followed by nine digits is rewritten as those nine digits.
                    loginEditText.setText(String.valueOf(phoneNumber.getNationalNumber()));
                    // The cursor is moved to the end on a later frame, after the new text has been
                    // laid out.
                    loginEditText.post(() -> loginEditText.setSelection(String.valueOf(phoneNumber.getNationalNumber()).length()));
                    selectedCountryCode = String.valueOf(phoneNumber.getCountryCode());
                    loginEditText.addTextChangedListener(textWatcher);
                }
            }
        }
    };

    /**
     * The reset dialog starts in email mode; the "sms" link switches it to phone mode for good for
     * that dialog, and OK decides which path to take by whether the phone layout is visible.
     */
    private void forgotPasswordDialog() {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_submit_email);
        dialog.setCancelable(true);
        dialog.setTitle("");
        final TextInputLayout emailInputLayout = dialog.findViewById(R.id.emailInputLayout);
        final TextInputLayout phoneInputLayout = dialog.findViewById(net.fenvizo.favorapp.production.R.id.phoneInputLayout);
        final ViewGroup phoneNumberLayout = dialog.findViewById(R.id.phoneNumberLayout);
        DisplayUtils.setCustomDialogSize(dialog);
        // Stored in a field because getEmail reads it when the presenter calls back; it is only
        // set once this dialog has been shown.
        emailEditText = dialog.findViewById(R.id.emailEditText);
        countryCodeEditTextForSms = dialog.findViewById(net.fenvizo.favorapp.production.R.id.countryCodeEditText);
        countryCodeEditTextForSms.setFocusable(false);
        countryCodeEditTextForSms.setClickable(true);
        countryCodeEditTextForSms.setOnClickListener(v -> countryCodePickerDialogForSMS());
        final TextInputEditText phoneEditText = dialog.findViewById(net.fenvizo.favorapp.production.R.id.phoneEditText);
        final TextView title = dialog.findViewById(R.id.title);
        final TextView tvMobileNo = dialog.findViewById(R.id.tvMobileNo);
        final TextView sms = dialog.findViewById(R.id.sms);
        sms.setOnClickListener(v -> {
            isSmsClicked = true;
            title.setText(getString(R.string.enterPhoneNumber));
            emailInputLayout.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
            sms.setVisibility(View.GONE);
        });


        TextWatcher mobileWatcher;
        // Looks up the same view id as phoneEditText, so both variables refer to one field.
        final TextInputEditText etMobileNo = dialog.findViewById(net.fenvizo.favorapp.production.R.id.phoneEditText);
        mobileWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps tvMobileNo showing country code plus number as either field changes; the
                // picker writes the country code, so choosing a code refreshes it too.
                if (countryCodeEditTextForSms != null && etMobileNo != null) {
                    tvMobileNo.setText(countryCodeEditTextForSms.getText().toString() + phoneEditText.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        etMobileNo.addTextChangedListener(mobileWatcher);
        countryCodeEditTextForSms.addTextChangedListener(mobileWatcher);
        final TextView okView = dialog.findViewById(R.id.ok);
        final TextView cancelView = dialog.findViewById(R.id.cancel);
        okView.setOnClickListener(v -> {
            // In email mode the presenter submits the reset email, pulling the address through
            // getEmail, and the dialog closes without waiting for the result.
            if (phoneNumberLayout.getVisibility() != View.VISIBLE) {
                loginPresenter.submitEmail();
                dialog.dismiss();
            } else if (NetworkUtil.isConnected(LoginActivity.this)) {
                // With a picked code like "+44", the string starts with "+" and its own code
                // decides the region. With no code picked, the device region from
                // Helper.getCountryCode is used to parse.
                String phoneNumberString = countryCodeEditTextForSms.getText().toString() + phoneEditText.getText().toString();
                try {
                    phoneNumber = phoneUtil.parse(phoneNumberString, Helper.getCountryCode(LoginActivity.this));
                    if (phoneNumber != null && phoneUtil.isValidNumber(phoneNumber)) {
                        showProgressDialog2();
                        // E.164 gives "+" then the country code and national number with no
                        // spaces, e.g. "+447700900123", which is what the presenter receives.
                        String number = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
                        loginPresenter.requestSMSVerificationCode(number);
                        dialog.dismiss();
                    } else {
                        // Invalid or unparsable numbers keep the dialog open with an inline error
                        // so the user can correct it.
                        phoneInputLayout.setError(getString(R.string.invalidPhoneNumber));
                    }
                } catch (NumberParseException e) {
                    e.printStackTrace();
                    phoneInputLayout.setError(getString(R.string.invalidPhoneNumber));
                }

            } else {
                MessageUtils.showToastMessage(LoginActivity.this, getString(R.string.noConnection));
            }
        });

        cancelView.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public void onCodeSuccess(String number) {
        // Opens phone verification with the E.164 number, three empty strings and false; this
        // variant does not hide the SMS progress dialog.
        PhoneVerificationActivity.start(this, number, "", "", "", false);
    }

    @Override
    public void onCodeSuccessNew(String number, int expireTime) {
        // Hides the SMS progress dialog before moving on, then passes the code's expiry time to
        // phone verification.
        hideProgressDialog();
        PhoneVerificationActivity.start(this, number, "", "", "", false, expireTime);
    }

    /**
     * Turns milliseconds into an "HH: MM: SS " style string. 3725000 ms gives 3725 s, hours 1,
     * minute 2, secs 5, giving "01: 02: 05 "; 90000 ms gives "00:01: 30 ". The int cast applies to
     * time before the division, so time must fit in an int, under about 24.8 days in milliseconds.
     */
    public String convertSeconds(long time) {
        String convertedDate = "";
        int seconds = (int) time / 1000;
        int hours = seconds / (60 * 60);
        int tempMint = (seconds - (hours * 60 * 60));
        int minute = tempMint / 60;
        int secs = seconds - (hours * 60 * 60) - (minute * 60);
        convertedDate = hours > 0 ? mFormat.format(hours) + ":" : "00:";
        convertedDate += hours > 0 ? " " : "";
        // With at least one hour and zero seconds the minute is written without its colon.
        convertedDate += minute > 0 ? (hours > 0 && secs == 0 ? mFormat.format(minute) : mFormat.format(minute) + ":") : "00:";
        convertedDate += minute > 0 ? " " : "";
        convertedDate += mFormat.format(secs) + " ";
        StringBuilder stringBuilder = new StringBuilder(convertedDate);
        return stringBuilder.toString();
    }

    @Override
    public void onDisplayToast(int expireTime) {
        // expireTime is in seconds; the product is computed in int before widening to long.
        long time = expireTime * 1000;
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) findViewById(R.id.custom_toast_container));


        final TextView text = layout.findViewById(R.id.text);


        final Toast mToast = new Toast(this);
        mToast.setGravity(Gravity.BOTTOM, 10, 60);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(layout);
        text.setText("System received too many attempts. Please wait for " + convertSeconds(time) + "  before you request another verification code.");
        // Shows the toast again every second for 10 seconds so it stays on screen longer than one
        // LENGTH_LONG toast, then cancels it. time is never reduced, so each tick shows the same
        // wait.
        new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                text.setText("System received too many attempts. Please wait for " + convertSeconds(time) + "  before you request another verification code.");
                mToast.show();
            }

            @Override
            public void onFinish() {
                mToast.cancel();
            }

        }.start();
    }

    @Override
    public void onCodeFailure(String error) {
        // Hides whichever progress dialog is showing and reports the SMS code error as a snackbar.
        hideProgressDialog();
        MessageUtils.showSnackMessage(wrapperView, error);
    }

    @Override
    public String getEmail() {
        return emailEditText.getText().toString();
    }

    @Override
    public void onResetEmailSuccess() {
        MessageUtils.showToastMessage(getApplicationContext(), getString(R.string.email_successfully_sent));
    }

    @Override
    public void onResetEmailFailure(String error) {
        MessageUtils.showToastMessage(getApplicationContext(), error);
    }

    public void registerContactChangeHandler() {
        // Without the permission: if Android wants a rationale shown nothing happens, otherwise
        // code 100 is requested. With it, the shared observer is created on the main looper if
        // none exists yet.
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this,
                    Manifest.permission.READ_CONTACTS)) {
                //You can display a message here
            } else {
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
            }
        } else {
            if (contactChange == null) {
                contactChange = PhoneBookContactsObservor.Builder(new Handler(Looper.getMainLooper()), LoginActivity.this);
            }
        }
    }

    private void countryCodePickerDialogForSMS() {
        // Cleared before the picker opens; cancelling leaves it null, and OK sets it to "+" plus
        // the picked code.
        selectedCountryCode = null;
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_code_picker);
        dialog.setCancelable(true);
        dialog.setTitle("");
        DisplayUtils.setCustomDialogSize(dialog);
        CountryCodePicker ccp = dialog.findViewById(R.id.ccp);
        final TextView okView = dialog.findViewById(R.id.ok);
        final TextView cancelView = dialog.findViewById(R.id.cancel);
        okView.setOnClickListener(v -> {
            selectedCountryCode = "+" + ccp.getSelectedCountryCode();
            // Writing the field fires mobileWatcher, which refreshes the combined number preview.
            countryCodeEditTextForSms.setText(selectedCountryCode);
            dialog.dismiss();
        });
        cancelView.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void countryCodePickerDialog() {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_code_picker);
        dialog.setCancelable(true);
        dialog.setTitle("");
        DisplayUtils.setCustomDialogSize(dialog);
        CountryCodePicker ccp = dialog.findViewById(R.id.ccp);
        final TextView okView = dialog.findViewById(R.id.ok);
        final TextView cancelView = dialog.findViewById(R.id.cancel);
        okView.setOnClickListener(v -> {
            // numberSelected records whether the last picker closed with OK or Cancel.
            numberSelected = true;
            selectedCountryCode = "+" + ccp.getSelectedCountryCode();
            countryCodeEditText.setText(selectedCountryCode);
            dialog.dismiss();
        });
        cancelView.setOnClickListener(v -> {
            numberSelected = false;
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onSocialMediaLoginSuccess() {
        registerContactChangeHandler();
        // Marks the session as social so later screens can tell it apart from password login; then
        // the same home navigation as password login.
        sharedPreferences.edit().putBoolean("fromSocialMedia", true).apply();
        navigateToHome();
    }

    @Override
    public void onSocialMediaLoginFailure(int code, String error, SocialMediaSignupReqBody signupReqBody) {
        // -2 means more sign-up data, a phone number, is needed, so the request body is handed to
        // the phone sign-up screen. -1 shows the error, and other codes are ignored.
        switch (code) {
            case -2:
                // Need to fill in phone number required fields
                PhoneNumberSocialSignupActivity.Companion.start(LoginActivity.this, signupReqBody);
                break;
            case -1:
                MessageUtils.showLongToastMessage(LoginActivity.this, error);
                break;
        }
    }

    /**
     * Open alert Dialog when user deny the permission
     *
     * @param context
     */
    public void openAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("Go To Settings", (dialog, which) -> {
            dialog.dismiss();
            onPositiveButtonClicked();
        });

        // not Now User deny permissin
        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.dismiss();
        });

        builder.setTitle(context.getResources().getString(R.string.app_name));
        builder.setMessage(mMessage);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void onPositiveButtonClicked() {
        // Builds a package: URI for this app so the system opens its own details page, where the
        // permission can be granted by hand.
        Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appSettings.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(appSettings);
    }

    /**
     * Message for openAlertDialog; declared last, but as an instance field it is set at
     * construction, before any dialog can use it.
     */
    private String mMessage = "You have rejected the contact and gallery permission for the application. As it is absolutely necessary for the app to perform you need to enable it in the settings of your device.\nPlease select \"Go to settings\" to go to application settings in your device and \"Cancel \" to exit the application.";
}
