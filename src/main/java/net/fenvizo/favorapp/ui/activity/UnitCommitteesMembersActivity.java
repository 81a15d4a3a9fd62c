/*
 * Shows a unit committee's members in a searchable list. If the launching screen passes members,
 * they are shown as they are. Otherwise onViewReady calls loadMembers with an empty state, and
 * each page UCMembersPresenter returns is converted to AccountsUCMembersDataParcelable and
 * appended. Another page is requested as long as the server returns a non-empty state token. After
 * every page, and on every edit of the search field, the current search text is applied again
 * through the adapter's filter. The progress bar stays visible until the last page arrives or a
 * request fails.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerAccountsUCMembersComponent;
import net.fenvizo.favorapp.di.module.AccountsUCMembersModule;
import net.fenvizo.favorapp.mvp.model.AccountsUCMembersData;
import net.fenvizo.favorapp.mvp.model.AccountsUCMembersDataParcelable;
import net.fenvizo.favorapp.mvp.presenter.UCMembersPresenter;
import net.fenvizo.favorapp.mvp.view.UCMembersContract;
import net.fenvizo.favorapp.ui.adapter.UnitCommitteesAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * A unit committee's members, searchable by name: the members handed over, or else all of the
 * committee's members, loaded page by page.
 */
public class UnitCommitteesMembersActivity extends BaseActivity implements UCMembersContract.UCMembersView, UnitCommitteesAdapter.UCClickListener {

    @Inject
    UCMembersPresenter presenter;

    private String ucId;
    private ProgressBar progressBar;
    /**
     * An ArrayList because the same type arrives as a parcelable extra. Rows are appended across
     * pages and never cleared on this screen.
     */
    private final ArrayList<AccountsUCMembersDataParcelable> members = new ArrayList<>();
    private UnitCommitteesAdapter adapter;

    public static void start(Activity activity, String accountId, String ucId, String name) {
        // Passes null members, which makes onViewReady fetch the list from the server instead.
        start(activity, accountId, ucId, name, null);
    }

    public static void start(Activity activity, String accountId, String ucId, String name,
                             ArrayList<AccountsUCMembersDataParcelable> members) {
        Intent intent = new Intent(activity, UnitCommitteesMembersActivity.class);
        intent.putExtra("accountId", accountId);
        intent.putExtra("ucId", ucId);
        intent.putExtra("name", name);
        // A null list is stored as a null extra, so getParcelableArrayListExtra returns null for
        // it later.
        intent.putParcelableArrayListExtra("members", members);
        activity.startActivity(intent);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        ucId = intent.getStringExtra("ucId");
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.screenTitle)).setText(intent.getStringExtra("name"));
        RecyclerView list = findViewById(R.id.membersList);
        RecyclerViewConfiguration.configureRecyclerView(list, this);
        adapter = new UnitCommitteesAdapter(members, this, 1);
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.searchField)).addTextChangedListener(new TextWatcher() {
            // Filters again after each change to the search text, so clearing the field brings
            // back whatever the filter shows for an empty query.
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Any non-null list, even an empty one, skips the fetch entirely and hides the progress
        // bar.
        ArrayList<AccountsUCMembersDataParcelable> given = intent.getParcelableArrayListExtra("members");
        if (given != null) {
            members.addAll(given);
            progressBar.setVisibility(View.GONE);
        } else {
            loadMembers("");
        }
    }

    private void loadMembers(String state) {
        // The login token comes from the default shared preferences. If it is missing, an empty
        // string is sent.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // state is empty for the first page. After that it is the token the previous page
        // returned.
        presenter.fetchAccountsUCMembers(ucId, preferences.getString("loginToken", ""), state);
    }

    @Override
    public void onAccountsUCMembersFetchedSuccessfully(List<AccountsUCMembersData> page, String stateToken) {
        // A null page adds nothing, but the token below still decides whether paging goes on.
        if (page != null) {
            for (AccountsUCMembersData data : page) {
                // The first eight values are copied as they come and may be null. The last ten go
                // through orEmpty, so a null phone or email, for example, becomes "".
                members.add(new AccountsUCMembersDataParcelable(data.getName(), data.getMbrid(), data.getPhoto_user(),
                        data.getProduct_photo_user(), data.getContact_profile_id(), data.getServer_code(), data.getMbr_pgid(),
                        data.getContact_mbrid(), orEmpty(data.getPhoto()), orEmpty(data.getCompany_name()),
                        orEmpty(data.getCompany_address()), orEmpty(data.getPhoneno()), orEmpty(data.getFaxno()),
                        orEmpty(data.getEmail()), orEmpty(data.getWebsite()), orEmpty(data.getBusiness()),
                        orEmpty(data.getPosition()), orEmpty(data.getJob_title())));
            }
        }
        // Applies the current search again so new rows follow it. For example, if "an" was typed
        // before page two arrived, page two's rows are filtered by "an" too.
        adapter.getFilter().filter(((EditText) findViewById(R.id.searchField)).getText().toString());
        // For example, a token "p2" leads to loadMembers("p2"). A null or empty token ends paging
        // and hides the progress bar.
        if (stateToken != null && !stateToken.isEmpty()) {
            loadMembers(stateToken);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    @Override
    public void onAccountsUCMembersFailure(String message) {
        // A failure ends paging. Members already appended stay in the list.
        progressBar.setVisibility(View.GONE);
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onUCClicked(int pos) {
    }

    @Override
    public void onUCMemberClicked(AccountsUCMembersDataParcelable member) {
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerAccountsUCMembersComponent.builder()
                .applicationComponent(getApplicationComponent())
                .accountsUCMembersModule(new AccountsUCMembersModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter before teardown so no further page callback or next-page request
        // runs.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_unit_committees_members;
    }
}
