/*
 * Shows the member's accounts in an expandable list and opens an account's details page when a row
 * is tapped. onViewReady asks the presenter for the accounts. onAccountsFetchedSuccessfully
 * rebuilds the headers and the map keyed by them, then installs a new adapter. The details page is
 * started for a result with request code 1, and a RESULT_OK coming back triggers another fetch,
 * which rebuilds the whole list again.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerAccountsComponent;
import net.fenvizo.favorapp.di.module.AccountsModule;
import net.fenvizo.favorapp.mvp.model.AccountData;
import net.fenvizo.favorapp.mvp.model.FullAccountsData;
import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;
import net.fenvizo.favorapp.mvp.presenter.AccountsPresenter;
import net.fenvizo.favorapp.mvp.view.AccountsContract;
import net.fenvizo.favorapp.ui.adapter.AccountsExpandableAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * The member's accounts in two groups, preferred and official; a row opens the account's page.
 */
public class AccountsListActivity extends BaseActivity implements AccountsContract.AccountsView {

    @Inject
    AccountsPresenter presenter;
    @Inject
    Gson gson;
    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Group titles in display order: index 0 is preferred and 1 is official, matching the
     * adapter's group positions.
     */
    private final List<String> headers = new ArrayList<>();
    /**
     * Rows per group, keyed by the header text itself, so the two header strings must differ;
     * otherwise the second put would replace the first group's rows.
     */
    private final HashMap<String, List<MembersAccountsResponse>> accounts = new HashMap<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountsListActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_accounts_list;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        presenter.fetchAccounts();
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerAccountsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .accountsModule(new AccountsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAccountsFetchedSuccessfully(List<MembersAccountsResponse> preferredAccounts, List<MembersAccountsResponse> officialAccounts) {
        // Both collections are cleared first because this runs again after every reload; without
        // the clear, headers would grow by two on each reload.
        headers.clear();
        accounts.clear();
        headers.add(getString(R.string.preferred_accounts));
        headers.add(getString(R.string.official_accounts));
        // A null list from the presenter becomes an empty one, so neither the adapter nor the
        // click lookup receives null for a group.
        accounts.put(headers.get(0), preferredAccounts == null ? new ArrayList<>() : preferredAccounts);
        accounts.put(headers.get(1), officialAccounts == null ? new ArrayList<>() : officialAccounts);
        ExpandableListView list = findViewById(R.id.accountsList);
        // The click handler reads the map at tap time: parent position 1 and child 0 pick the
        // first official account.
        list.setAdapter(new AccountsExpandableAdapter(headers, accounts, this, false, true, (parentpos, childpos) -> {
            MembersAccountsResponse account = accounts.get(headers.get(parentpos)).get(childpos);
            // The details page expects this object as Gson JSON under "data"; the tapped row's
            // fields fill it.
            FullAccountsData data = new FullAccountsData(account.getOffacc_svr_uuid(), "", "", account.getName(),
                    account.getAcc_name(), account.getAcc_other_lang_name(), account.getProfile_img_url(),
                    account.getProfile_img_thumbnail_url(), account.is_official(), account.getIntro(),
                    account.getDesc(), account.getWebsite_link(), account.getProfile_id(), 1);
            Intent details = new Intent(this, AccountDetailsActivity.class);
            details.putExtra("data", gson.toJson(data));
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(details, 1);
        }));
        // Every group is expanded, so both sections show open after each load.
        for (int i = 0; i < headers.size(); i++) {
            list.expandGroup(i);
        }
    }

    /** A follow or unfollow on the account's page comes back as RESULT_OK and reloads the list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            presenter.fetchAccounts();
        }
    }

    @Override
    public void onAccountsFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onOfficialAccountsFetchedSuccessfully(List<AccountData> officialAccounts) {
    }

    @Override
    public void onOfficialAccountsFailure(String message) {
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
