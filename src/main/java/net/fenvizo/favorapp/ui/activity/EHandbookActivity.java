/*
 * Lists the official and preferred accounts whose is_member_of value is 1, in one plain list. The
 * list rows and the accounts field are filled in step, so the row the user taps gives the account
 * to open. Type 0 opens UnitCommitteesActivity and any other type opens the account's
 * member-profile page in WebActivity.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerAccountsComponent;
import net.fenvizo.favorapp.di.module.AccountsModule;
import net.fenvizo.favorapp.mvp.model.AccountData;
import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;
import net.fenvizo.favorapp.mvp.presenter.AccountsPresenter;
import net.fenvizo.favorapp.mvp.view.AccountsContract;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * The accounts the member belongs to. Type 0 (the e-handbook) opens an account's unit committees;
 * type 1 (the membership profile) opens the member's profile page at that account.
 */
public class EHandbookActivity extends BaseActivity implements AccountsContract.AccountsView {

    @Inject
    AccountsPresenter presenter;

    /**
     * Read once from the intent, defaulting to 0. It sets both the title and what a tap opens.
     */
    private int type;
    private ProgressBar progressBar;
    /**
     * Runs parallel to the adapter's names: the account at index i is the one whose name is in row
     * i.
     */
    private final List<MembersAccountsResponse> accounts = new ArrayList<>();

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, EHandbookActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        type = intent.getIntExtra("type", 0);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.screenTitle)).setText(type == 0 ? R.string.e_handbook : R.string.membership_profile);
        ((ListView) findViewById(R.id.accountsList)).setOnItemClickListener((parent, view, position, id) -> {
            // position can be used as an index here only because accounts and the adapter's names
            // were filled together.
            MembersAccountsResponse account = accounts.get(position);
            if (type == 0) {
                UnitCommitteesActivity.start(this, account.getOffacc_svr_uuid(), account.getName());
            } else {
                WebActivity.start(this, account.getMember_profile_url(), account.getName(), true);
            }
        });
        // The spinner stays visible until either the success or the failure callback hides it.
        presenter.fetchAccounts();
    }

    @Override
    public void onAccountsFetchedSuccessfully(List<MembersAccountsResponse> preferredAccounts,
                                              List<MembersAccountsResponse> officialAccounts) {
        progressBar.setVisibility(View.GONE);
        // The list is cleared first, so a repeated answer replaces the earlier accounts.
        accounts.clear();
        List<String> names = new ArrayList<>();
        // Preferred accounts are added first, then official ones. A list that is null is skipped.
        // An account that appears in both lists would be shown twice.
        for (List<MembersAccountsResponse> list : new List[]{preferredAccounts, officialAccounts}) {
            if (list == null) continue;
            for (MembersAccountsResponse account : list) {
                // The null check avoids unboxing a null Integer. An account with is_member_of null
                // or any value other than 1 is left out.
                if (account.is_member_of() != null && account.is_member_of() == 1) {
                    accounts.add(account);
                    names.add(account.getName());
                }
            }
        }
        ((ListView) findViewById(R.id.accountsList)).setAdapter(new ArrayAdapter<>(this, R.layout.layout_text_row, R.id.rowText, names));
        // The empty view shows when no account passed the membership check, including when both
        // lists were null.
        findViewById(R.id.emptyView).setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAccountsFailure(String message) {
        // The spinner is hidden on failure as well, so it does not keep spinning next to the
        // toast.
        progressBar.setVisibility(View.GONE);
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onOfficialAccountsFetchedSuccessfully(List<AccountData> accounts) {
    }

    @Override
    public void onOfficialAccountsFailure(String message) {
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
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ehandbook;
    }
}
