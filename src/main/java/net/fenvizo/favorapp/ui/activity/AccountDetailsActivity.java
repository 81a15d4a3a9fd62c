/*
 * Shows one account's profile from the JSON the caller passes and lets the member follow or
 * unfollow it. Once Dagger has filled the fields, onViewReady parses the account, fills the views
 * and wires the follow button to the presenter. The presenter answers through
 * onAccountFollowedSuccessfully or onAccountFollowedFailure. Only the success path flips the local
 * follow flag, relabels the button and sets the result to OK so the opener can reload.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.di.component.DaggerAccountDetailsComponent;
import net.fenvizo.favorapp.di.module.AccountDetailsModule;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.mvp.model.FullAccountsData;
import net.fenvizo.favorapp.mvp.presenter.AccountDetailsPresenter;
import net.fenvizo.favorapp.mvp.view.AccountDetailsContract;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * An account's page, opened with the account as JSON (FullAccountsData) under "data": its picture,
 * names, introduction, description and website, and a button that follows or unfollows it.
 */
public class AccountDetailsActivity extends BaseActivity implements AccountDetailsContract.AccountDetailsView {

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    AccountDetailsPresenter presenter;
    @Inject
    Gson gson;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;

    /**
     * Parsed once from the "data" extra. Afterwards only its following flag (1 means followed)
     * changes, and both the button label and the next request read that flag.
     */
    private FullAccountsData account;
    private TextView follow;

    @Override
    protected int getContentView() {
        return R.layout.activity_account_details;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Gson returns null for a missing extra, and every later line reads account, so callers
        // must pass "data".
        account = gson.fromJson(intent.getStringExtra("data"), FullAccountsData.class);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // A null or empty account name falls back to the plain name: acc_name "" with name
        // "Riverside" shows "Riverside" in both the title and the name.
        String name = account.getAcc_name() == null || account.getAcc_name().isEmpty() ? account.getName() : account.getAcc_name();
        ((TextView) findViewById(R.id.title)).setText(name);
        ((TextView) findViewById(R.id.name)).setText(name);
        ((TextView) findViewById(R.id.name_other_lang)).setText(account.getAcc_other_lang_name());
        ((TextView) findViewById(R.id.intro)).setText(account.getIntro());
        ((TextView) findViewById(R.id.description)).setText(account.getDescription());
        ((TextView) findViewById(R.id.website)).setText(account.getWebsite_link());
        GlideApp.with(this).load(account.getMedia_url())
                .error(R.drawable.ic_photo_24dp)
                .fallback(R.drawable.ic_photo_24dp)
                .into((ImageView) findViewById(R.id.image));
        follow = findViewById(R.id.follow);
        showFollowing();
        // The request carries the wanted state, not the current one: following 1 sends 0 to
        // unfollow, and anything else sends 1. The local flag changes only when the success
        // callback arrives, so taps before then send the same value again. memberId falls back to
        // an empty string when it is not stored.
        follow.setOnClickListener(v -> presenter.followAccount(sharedPreferences.getString("memberId", ""),
                account.getOffacc_svr_uuid(), account.getFollowing() == 1 ? 0 : 1));
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerAccountDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .accountDetailsModule(new AccountDetailsModule(this))
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    private void showFollowing() {
        follow.setText(account.getFollowing() == 1 ? R.string.unfollow : R.string.follow);
    }

    @Override
    public void onAccountFollowedSuccessfully() {
        account.setFollowing(account.getFollowing() == 1 ? 0 : 1);
        showFollowing();
        // AccountsListActivity reloads its list on this result, so it is set on every successful
        // change.
        setResult(RESULT_OK);
    }

    @Override
    public void onAccountFollowedFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroy();
    }
}
