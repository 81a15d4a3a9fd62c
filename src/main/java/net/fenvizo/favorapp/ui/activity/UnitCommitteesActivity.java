/*
 * Lists an account's unit committees and passes a tapped one on to LineOfBusinessActivity. start
 * puts the account id and screen title into the intent. onViewReady reads them, attaches
 * UnitCommitteesAdapter over the committees list and asks UCPresenter for the committees of the
 * member id kept in the injected preferences. The presenter answers through the UCContract
 * callbacks, which hide the progress bar and then either refill the list or show a toast. The
 * presenter and preferences used here are set by the Dagger component in resolveDaggerDependency,
 * and onDestroy stops the presenter.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerAccountsUCComponent;
import net.fenvizo.favorapp.di.module.AccountsUCModule;
import net.fenvizo.favorapp.mvp.model.AccountsUCData;
import net.fenvizo.favorapp.mvp.model.AccountsUCMembersDataParcelable;
import net.fenvizo.favorapp.mvp.presenter.UCPresenter;
import net.fenvizo.favorapp.mvp.view.UCContract;
import net.fenvizo.favorapp.ui.adapter.UnitCommitteesAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * An account's unit committees. A tap opens the committee's members by line of business.
 */
public class UnitCommitteesActivity extends BaseActivity implements UCContract.UCView, UnitCommitteesAdapter.UCClickListener {

    @Inject
    UCPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;

    private String accountId;
    private ProgressBar progressBar;
    /**
     * Final and refilled in place by the success callback; onUCClicked reads the tapped committee
     * from it by adapter position.
     */
    private final List<AccountsUCData> committees = new ArrayList<>();
    private UnitCommitteesAdapter adapter;

    public static void start(Activity activity, String accountId, String name) {
        Intent intent = new Intent(activity, UnitCommitteesActivity.class);
        intent.putExtra("accountId", accountId);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Kept in a field because onUCClicked forwards the same account id to the next screen.
        accountId = intent.getStringExtra("accountId");
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.screenTitle)).setText(intent.getStringExtra("name"));
        RecyclerView list = findViewById(R.id.ucList);
        RecyclerViewConfiguration.configureRecyclerView(list, this);
        // The members screen builds the same adapter class with 1 in this last argument.
        adapter = new UnitCommitteesAdapter(committees, this, 0);
        list.setAdapter(adapter);
        // If no memberId preference is stored, an empty string is sent as the member id.
        presenter.fetchAccountsUC(sharedPreferences.getString("memberId", ""), accountId);
    }

    @Override
    public void onAccountsUCFetchedSuccessfully(List<AccountsUCData> committees) {
        progressBar.setVisibility(View.GONE);
        // Clear, then add: each successful fetch replaces the rows, so a repeated fetch does not
        // duplicate committees.
        this.committees.clear();
        this.committees.addAll(committees);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAccountsUCFailure(String message) {
        progressBar.setVisibility(View.GONE);
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onUCClicked(int pos) {
        // pos comes from the adapter and indexes the same list. The account id, committee id and
        // committee name go to the next screen.
        LineOfBusinessActivity.start(this, accountId, committees.get(pos).getId(), committees.get(pos).getName());
    }

    @Override
    public void onUCMemberClicked(AccountsUCMembersDataParcelable member) {
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // The module is given this activity, which the presenter uses as its UCContract.UCView.
        DaggerAccountsUCComponent.builder()
                .applicationComponent(getApplicationComponent())
                .accountsUCModule(new AccountsUCModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before the activity is torn down, so its callbacks stop
        // reaching this screen.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_unit_committees;
    }
}
