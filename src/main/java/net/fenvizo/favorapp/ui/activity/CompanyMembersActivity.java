/*
 * Shows one unit committee's members grouped by company in an expandable list, and filters that
 * list by company name as the user types. start() packs the committee id and title into the
 * intent, and onViewReady reads them back, binds the adapter to the shared companies list and asks
 * the presenter for the data. The presenter answers through onCompanyListLoadedSuccessfully or
 * onCompanyListLoadedFailure. The success path refills the same list object the adapter holds.
 * Tapping a member opens its details as a JSON string.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerCompanyListComponent;
import net.fenvizo.favorapp.di.module.CompanyListModule;
import net.fenvizo.favorapp.mvp.model.CompanyListMemberData;
import net.fenvizo.favorapp.mvp.model.CompanyMemberData;
import net.fenvizo.favorapp.mvp.presenter.CompanyListPresenter;
import net.fenvizo.favorapp.mvp.view.CompanyListContract;
import net.fenvizo.favorapp.ui.adapter.CompanyListExpandableAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * A unit committee's members grouped by company, searchable by company name.
 */
public class CompanyMembersActivity extends BaseActivity implements CompanyListContract.CompanyListView, CompanyListExpandableAdapter.ItemsClickedListener {

    /**
     * Null until resolveDaggerDependency runs the component's inject; every other method here
     * depends on it being set.
     */
    @Inject
    CompanyListPresenter presenter;

    private ProgressBar progressBar;
    /**
     * Final and handed to the adapter by reference, so new data must be copied into this list in
     * place rather than assigned as a new list.
     */
    private final List<CompanyListMemberData> companies = new ArrayList<>();
    private CompanyListExpandableAdapter adapter;

    /**
     * Of these three extras, only "ucId" and "name" are read by this class.
     */
    public static void start(Activity activity, String accountId, String ucId, String name) {
        Intent intent = new Intent(activity, CompanyMembersActivity.class);
        intent.putExtra("accountId", accountId);
        intent.putExtra("ucId", ucId);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.screenTitle)).setText(intent.getStringExtra("name"));
        adapter = new CompanyListExpandableAdapter(companies, this, this);
        ((ExpandableListView) findViewById(R.id.companyList)).setAdapter(adapter);
        ((EditText) findViewById(R.id.searchField)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Each edit re-filters with the whole current text of the field, not just the
                // changed characters.
                adapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The progress bar is hidden only in the two load callbacks, so it stays visible until the
        // presenter answers.
        presenter.fetchCompanyList(intent.getStringExtra("ucId"), "");
    }

    @Override
    public void onCompanyListLoadedSuccessfully(List<CompanyListMemberData> members) {
        progressBar.setVisibility(View.GONE);
        // Clearing first makes a reload replace the rows instead of appending to them; a null
        // result leaves the list empty.
        companies.clear();
        if (members != null) companies.addAll(members);
        // Needed because the list was changed behind the adapter's back.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCompanyListLoadedFailure(String message) {
        progressBar.setVisibility(View.GONE);
        // The previous list is kept, so a failed reload leaves the old rows on screen.
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onItemClicked(CompanyMemberData companyMemberData) {
        // The member is passed to the next screen as a Gson JSON string, so MemberDetailsActivity
        // must parse it back into a matching model.
        MemberDetailsActivity.start(this, new Gson().toJson(companyMemberData));
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // The module gets this activity as its view, and inject then fills the presenter field.
        DaggerCompanyListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .companyListModule(new CompanyListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy() so the presenter is shut down while the activity is
        // still intact.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_company_members;
    }
}
