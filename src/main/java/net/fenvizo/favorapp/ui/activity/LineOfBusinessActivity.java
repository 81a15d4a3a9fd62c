/*
 * Shows the lines of business for one account and unit committee, loaded through an injected
 * presenter and listed in a RecyclerView by LOBAdapter. start puts accountId, ucId and name into
 * the intent; onViewReady reads them back, sets up the list and calls loadData, which checks the
 * network, shows a progress dialog fragment and asks the presenter for the list. The presenter
 * answers through onLOBLoadedSuccessfully or onLOBLoadedFailure, and both hide the dialog. A
 * search panel swaps normalView for searchView and sends typed text to the adapter's filter, and
 * tapping a business turns its members into parcelable objects and opens
 * UnitCommitteesMembersActivity.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerLOBComponent;
import net.fenvizo.favorapp.di.module.LOBModule;
import net.fenvizo.favorapp.mvp.model.AccountsUCMembersData;
import net.fenvizo.favorapp.mvp.model.AccountsUCMembersDataParcelable;
import net.fenvizo.favorapp.mvp.model.LOBData;
import net.fenvizo.favorapp.mvp.presenter.LineOfBusinessPresenter;
import net.fenvizo.favorapp.mvp.view.LOBContract;
import net.fenvizo.favorapp.ui.adapter.LOBAdapter;
import net.fenvizo.favorapp.ui.adapter.UnitCommitteesAdapter;
import net.fenvizo.favorapp.ui.fragment.ProgressDialog;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * Acts as the click listener for both adapters and as the view for the presenter; onUCClicked and
 * onUCMemberClicked have empty bodies, so only onLOBClicked reacts to taps.
 */
public class LineOfBusinessActivity extends BaseActivity implements UnitCommitteesAdapter.UCClickListener, LOBContract.LOBListView, LOBAdapter.UCClickListener {
    @BindView(androidx.camera.view.R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.rvLineOfBusiness)
    RecyclerView rvLineOfBusiness;
    @BindView(R.id.emptyView)
    protected ViewGroup emptyView;
    @BindView(R.id.normalView)
    RelativeLayout normalView;
    @BindView(R.id.searchField)
    EditText searchField;
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.searchView)
    RelativeLayout searchView;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.ivCompanyList)
    ImageView ivCompanyList;
    @BindView(R.id.noConnectionView)
    ConstraintLayout noConnectionView;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    CoordinatorLayout wrapperView;

    /**
     * Filled from the intent extras, with "" when a key is absent; they stay null if the intent
     * carries no extras at all.
     */
    private String accountId, ucId, name;
    private FragmentManager fm;
    private ProgressDialog progressDialog;
    /**
     * This same list object is passed to the LOBAdapter constructor, and the success callback adds
     * to it and then calls notifyDataSetChanged.
     */
    private List<LOBData> data = new ArrayList<>();
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    private LOBAdapter adapter;

    @Inject
    LineOfBusinessPresenter presenter;

    /**
     * The extra keys written here must match the ones read back in onViewReady.
     */
    public static void start(Activity activity, String accountId, String ucId, String name) {
        Intent intent = new Intent(activity, LineOfBusinessActivity.class);
        intent.putExtra("accountId", accountId);
        intent.putExtra("ucId", ucId);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_line_of_business;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        if (intent.getExtras() != null) {
            accountId = intent.getExtras().getString("accountId", "");
            ucId = intent.getExtras().getString("ucId", "");
            name = intent.getExtras().getString("name", "");
        }

        fm = getSupportFragmentManager();
        // Created once and reused by every showProgress and hideProgress call.
        progressDialog = ProgressDialog.newInstance(getString(R.string.string_please_wait));
        emptyView.setVisibility(View.GONE);
        noConnectionView.setVisibility(View.GONE);
        search.setOnClickListener((View v) -> startSearchPanel());

        title.setText(name);
        // The adapter must exist before loadData runs, because the presenter's callbacks add to
        // data and notify the adapter.
        setUCMembersList();
        loadData();
    }

    /**
     * When offline, the no-connection view and a snackbar are shown and no request is made;
     * hideProgress still runs even though no dialog was added.
     */
    private void loadData() {
        if (NetworkUtil.isConnected(this)) {
            showProgress();
            noConnectionView.setVisibility(View.GONE);
            presenter.fetchLOBList(accountId, ucId);
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
            MessageUtils.showNetworkSnackMessage(wrapperView, this).show();
            hideProgress();
        }
    }

    private void setUCMembersList() {
        RecyclerViewConfiguration.configureRecyclerView(rvLineOfBusiness, this);
        adapter = new LOBAdapter(data, this);
        rvLineOfBusiness.setAdapter(adapter);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerLOBComponent.builder().applicationComponent(getApplicationComponent())
                .lOBModule(new LOBModule(this))
                .build().inject(this);
    }

    @Override
    public void onUCClicked(int index) {

    }

    @Override
    public void onUCMemberClicked(AccountsUCMembersDataParcelable item) {

    }

    /**
     * Builds one parcelable per member in the same order; the last ten string values are replaced
     * with "" when null, so a member with a null email is passed on with an empty email, while the
     * first eight values are passed unchanged.
     */
    @Override
    public void onLOBClicked(List<AccountsUCMembersData> mUcMembersDataList, int index) {
        ArrayList<AccountsUCMembersDataParcelable> members = new ArrayList<>();
        for (AccountsUCMembersData data : mUcMembersDataList) {
            AccountsUCMembersDataParcelable accountsUCMembersDataParcelable = new AccountsUCMembersDataParcelable(
                    data.getName(),
                    data.getMbrid(),
                    data.getPhoto_user(),
                    data.getProduct_photo_user(),
                    data.getContact_profile_id(),
                    data.getServer_code(),
                    data.getMbr_pgid(),
                    data.getContact_mbrid(),
                    data.getPhoto() != null ? data.getPhoto() : "",
                    data.getCompany_name() != null ? data.getCompany_name() : "",
                    data.getCompany_address() != null ? data.getCompany_address() : "",
                    data.getPhoneno() != null ? data.getPhoneno() : "",
                    data.getFaxno() != null ? data.getFaxno() : "",
                    data.getEmail() != null ? data.getEmail() : "",
                    data.getWebsite() != null ? data.getWebsite() : "",
                    data.getBusiness() != null ? data.getBusiness() : "",
                    data.getPosition() != null ? data.getPosition() : "",
                    data.getJob_title() != null ? data.getJob_title() : ""
            );
            members.add(accountsUCMembersDataParcelable);
        }
        // Hands over accountId, ucId, name and the converted members; the tapped position is not
        // used.
        UnitCommitteesMembersActivity.start(this, accountId, ucId, name, members);
    }

    /**
     * Hides the normal header, shows the search bar, focuses the field and opens the keyboard; the
     * back, clear and text-change listeners are attached each time the panel opens.
     */
    private void startSearchPanel() {
        normalView.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchField.requestFocus();
        Helper.showKeyboard(this, searchField);

        searchBack.setOnClickListener(v -> onSearchBackClick());
        clear.setOnClickListener(v -> searchField.getText().clear());
        searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including a clear, and passes the whole current text to
                // the adapter's filter.
                adapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void onSearchBackClick() {
        normalView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        // Clearing the field fires the text watcher, so the adapter filter receives "" before the
        // panel closes.
        searchField.getText().clear();
        searchField.clearFocus();
        Helper.hideKeyboard(this, searchField);
    }

    /**
     * The back button simply finishes; the company list and account member buttons open another
     * screen and then finish this one, so going back does not return here.
     */
    @OnClick({androidx.camera.view.R.id.back, R.id.ivCompanyList, R.id.ivAccountMember})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case androidx.camera.view.R.id.back:
                finish();
                break;
            case R.id.ivCompanyList:
                CompanyMembersActivity.start(this, accountId, ucId, name);
                finish();
                break;
            case R.id.ivAccountMember:
                UnitCommitteesMembersActivity.start(this, accountId, ucId, name);
                finish();
                break;
        }
    }

    public void showProgress() {
        // Both are set in onViewReady, so the check skips any call made before that; the dialog is
        // added under the tag "progressDialog", and commitAllowingStateLoss lets the commit go
        // through even after the activity's state has been saved.
        if (progressDialog != null && fm != null) {
            FragmentTransaction trans = fm.beginTransaction();
            trans.add(progressDialog, "progressDialog");
            trans.commitAllowingStateLoss();
        }
    }

    public void hideProgress() {
        // dismiss can throw IllegalStateException, for example when the dialog was never added; it
        // is caught and only printed.
        try {
            if (progressDialog != null)
                progressDialog.dismiss();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLOBLoadedSuccessfully(List<LOBData> mUnitCommitteesDataList) {
        try {
            hideProgress();
            // A null or empty result shows the empty view and hides the subtitle, and the list is
            // left unchanged.
            if (mUnitCommitteesDataList != null && !mUnitCommitteesDataList.isEmpty()) {
                if (subTitle != null)
                    subTitle.setVisibility(View.VISIBLE);
                if (emptyView != null)
                    emptyView.setVisibility(View.GONE);
                data.addAll(mUnitCommitteesDataList);
                adapter.notifyDataSetChanged();
                if (subTitle != null) {
                    // The count comes from data, the accumulated list, so one item shows "1
                    // business" and three show "3 businesses".
                    if (data.size() > 1)
                        subTitle.setText(data.size() + " " + "businesses");
                    else
                        subTitle.setText(data.size() + " " + "business");
                }
            } else {
                if (emptyView != null)
                    emptyView.setVisibility(View.VISIBLE);
                if (subTitle != null)
                    subTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * On failure the dialog is hidden and the presenter's message is shown as a toast; the list
     * and the empty view are left as they are.
     */
    @Override
    public void onLOBLoadedFailure(String errorMessage) {
        hideProgress();
        MessageUtils.showToastMessage(LineOfBusinessActivity.this, errorMessage);
    }
}
