/*
 * Settings hub screen that links to the account, notification and data-usage screens, opens the
 * terms and privacy pages in a browser, and runs logout and account deletion. Logout is confirmed
 * in a dialog and handed to the presenter. onLogoutSuccess then ends the social-provider session
 * that matches the stored loginType, and finishes in signOut. Account deletion calls the API
 * directly and also ends in signOut on success. signOut wipes preferences, local repositories,
 * downloaded media and background work, then restarts at the login screen with every other
 * activity in the task finished.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.di.component.DaggerSettingsComponent;
import net.fenvizo.favorapp.di.module.SettingsModule;
import net.fenvizo.favorapp.mvp.presenter.SettingsPresenter;
import net.fenvizo.favorapp.mvp.view.SettingsContract;
import net.fenvizo.favorapp.ui.MediaDownloader;
import net.fenvizo.favorapp.ui.fragment.ProgressDialog;
import net.fenvizo.favorapp.utils.DisplayUtils;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.SocialMediaProviders;
import net.fenvizo.favorapp.websocket.WebSocketService;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsActivity extends BaseActivity implements SettingsContract.SettingsView {

    @Inject
    SettingsPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @Inject
    ApiService apiService;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    protected ViewGroup wrapperView;
    @BindView(androidx.camera.view.R.id.back)
    protected ImageView back;
    @BindView(R.id.appVersion)
    protected TextView appVersion;
    @BindView(R.id.terms)
    protected TextView terms;
    @BindView(R.id.privacy)
    protected TextView privacy;
    @BindView(R.id.account)
    protected TextView account;
    @BindView(R.id.notifications)
    protected TextView notifications;
    @BindView(R.id.logout)
    protected TextView logout;
    @BindView(R.id.dataUsage)
    protected TextView dataUsage;
    @BindView(R.id.ll_delete)
    protected LinearLayout ll_delete;
    /**
     * One dialog instance is created in onViewReady and reused, so it is shown and hidden at most
     * once per logout attempt.
     */
    private ProgressDialog progressDialog;
    private FragmentManager fm;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Read once in onViewReady, so a change to the stored value while this screen is open is not
     * seen by onLogoutSuccess.
     */
    private int loginType;
    /**
     * Holds only the latest account-deletion request, so unSubscribe can cancel it.
     */
    private Subscription subscription;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        back.setOnClickListener((v) -> finish());

        // Missing key defaults to the email provider, so onLogoutSuccess takes its plain signOut
        // branch.
        loginType = sharedPreferences.getInt("loginType", SocialMediaProviders.EMAIL.getValue());


        // Appends a fixed build label to the localized prefix rather than reading it from the
        // package info.
        String version = getString(R.string.versionLabel) + " 2.0.40.73";
        appVersion.setText(version);

        terms.setOnClickListener((v) -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://portal.vendor.example/landing/term"))));

        privacy.setOnClickListener((v) -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://portal.vendor.example/landing/privacy"))));

        account.setOnClickListener((v) -> SettingsAccountActivity.start(SettingsActivity.this));

        // Built here so mGoogleSignInClient is non-null before any logout can reach
        // onLogoutSuccess.
        setGoogleClient();

        notifications.setOnClickListener((v) -> NotificationSettingsActivity.start(SettingsActivity.this));
        dataUsage.setOnClickListener((v) -> DataUsageSettingsActivity.Companion.start(SettingsActivity.this));

        progressDialog = ProgressDialog.newInstance(getString(R.string.please_wait_logout));
        fm = getSupportFragmentManager();

        // Connectivity is checked before the confirmation dialog is shown, so offline users never
        // see it and get a snackbar on wrapperView instead.
        logout.setOnClickListener((v) -> {
            if (NetworkUtil.isConnected(SettingsActivity.this)) {
                doLogout();
            } else {
                MessageUtils.showNetworkSnackMessage(wrapperView, SettingsActivity.this).show();
            }
        });

        ll_delete.setOnClickListener(v -> alertPromptToDeleteAccount());
    }


    private void setGoogleClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(SettingsActivity.this, gso);
    }

    /**
     * The title is hidden and the custom layout supplies the text. Confirming shows the progress
     * dialog before asking the presenter to log out, so it covers the request; declining only
     * closes the dialog.
     */
    private void doLogout() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_warning_confirm_layout);
        dialog.setTitle("");
        DisplayUtils.setCustomDialogSize(dialog);

        TextView yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener((v) -> {
            showProgressDialog();
            presenter.logout();
            dialog.dismiss();
        });

        TextView no = dialog.findViewById(R.id.no);
        no.setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved, where a plain commit would throw.
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(progressDialog, "progressDialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void hideProgressDialog() {
        // dismiss can throw IllegalStateException if the dialog is not attached or state is
        // already saved. Swallowing it lets signOut and the failure path continue.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * These SettingsView callbacks do nothing here; logout progress is shown through
     * showProgressDialog and hideProgressDialog instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onLogoutSuccess() {
        // Google sign-out is asynchronous, so signOut waits for its completion listener, which is
        // scoped to this activity. Facebook logout returns at once, and any other login type just
        // clears local state.
        if (loginType == SocialMediaProviders.GOOGLE.getValue()) {
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(this, task -> signOut());
        } else if (loginType == SocialMediaProviders.FACEBOOK.getValue()) {
            LoginManager.getInstance().logOut();
            signOut();
        } else {
            signOut();
        }
    }

    /**
     * Runs after a successful logout or account deletion. Clearing preferences removes loginType,
     * loginToken and memberId together with every other stored key. The media folder is deleted
     * from public external storage. finishAffinity closes this activity and every activity below
     * it in the task before LoginActivity is launched from this context.
     */
    private void signOut() {
        sharedPreferences.edit().clear().apply();
        contactsDataRepository.clear();
        groupMembersDataRepository.clear();
        groupDataRepository.clear();
        messagesDataRepository.clear();
        ((App) getApplication()).unregisterContactChangeHandler();
        MediaDownloader.deleteMediaFolder(Environment.getExternalStoragePublicDirectory("FavorAPP"), this);
        // Cancels the jobs tagged for the socket and contact syncing, and closes the socket.
        WorkManager.getInstance(this).cancelAllWorkByTag("WebSocket");
        WebSocketService.closeSocket();
        WorkManager.getInstance(this).cancelAllWorkByTag("contactSyncing");
        hideProgressDialog();
        finishAffinity();
        LoginActivity.start(SettingsActivity.this);
    }


    /**
     * Removes the progress dialog so the screen stays usable, and shows the presenter's message as
     * a toast.
     */
    @Override
    public void onLogoutFailure(String errorMessage) {
        hideProgressDialog();
        MessageUtils.showToastMessage(this, errorMessage);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerSettingsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .settingsModule(new SettingsModule(this))
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    /**
     * Inflates a custom layout into an AlertDialog. One button only closes it; the other closes it
     * and then calls callAPIToDelete.
     */
    private void alertPromptToDeleteAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.delete_account_dialog, null);
        builder.setView(view);
        AlertDialog alert = builder.create();

        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_okay);

        ok.setOnClickListener(v -> alert.dismiss());
        cancel.setOnClickListener(v -> {
            alert.dismiss();
            callAPIToDelete();
        });

        alert.show();
    }

    /**
     * Sends the stored token and member id both as strings and parsed as UUIDs. UUID.fromString
     * throws IllegalArgumentException for a value that is not in UUID form, including the empty
     * default, and it throws before any request is made. The network call runs on the io scheduler
     * and its result is delivered on the main thread.
     */
    private void callAPIToDelete() {
        String accessToken = sharedPreferences.getString("loginToken", "");
        String memberId = sharedPreferences.getString("memberId", "");

        subscription = apiService.deleteAccount(accessToken, memberId, UUID.fromString(memberId),
                UUID.fromString(accessToken), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Deletion succeeded, so the same local wipe and redirect to login as
                        // logout is run.
                        signOut();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The throwable's message is shown as is, and it may be null.
                        MessageUtils.showToastMessage(SettingsActivity.this, error.getMessage());
                    }
                });
    }

    /**
     * Guarding on isUnsubscribed avoids a second unsubscribe when the request has already finished
     * or been cancelled.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The request is cancelled whenever the screen stops, so a deletion response arriving
        // after that point reaches neither callback.
        unSubscribe();
    }
}
