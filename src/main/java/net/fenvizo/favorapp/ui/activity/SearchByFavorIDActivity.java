/*
 * Lets the member type a Favor ID and asks IndividualContactsPresenter to look it up.
 * resolveDaggerDependency fills the injected fields, and onViewReady wires the back button, the
 * search button and the keyboard search action. search sends the trimmed text to the presenter,
 * which answers through onProfileSuccessfullyFetched or onProfileSearchFailure. Both callbacks
 * edit the list shared with the adapter in place, so at most one profile is ever shown. The delete
 * and progress callbacks of the contract do nothing here, and onDestroy stops the presenter.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.di.component.DaggerIndividualContactComponent;
import net.fenvizo.favorapp.di.module.IndividualContactsModule;
import net.fenvizo.favorapp.mvp.model.MembersData;
import net.fenvizo.favorapp.mvp.model.SearchFavorContactData;
import net.fenvizo.favorapp.mvp.presenter.IndividualContactsPresenter;
import net.fenvizo.favorapp.mvp.view.IndividualContactsContract;
import net.fenvizo.favorapp.ui.adapter.SearchFavorContactAdapter;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * Finds a member by the Favor ID typed in; the one result opens the chat request screen for that
 * ID.
 */
public class SearchByFavorIDActivity extends BaseActivity implements IndividualContactsContract.RequestsView,
        SearchFavorContactAdapter.OnContactClickListener {

    @Inject
    IndividualContactsPresenter presenter;
    @Inject
    ContactsDataRepository contactsDataRepository;

    /**
     * The adapter holds this same list object, so it must be changed in place and never replaced,
     * or notifyDataSetChanged would not show the change.
     */
    private final List<SearchFavorContactData> results = new ArrayList<>();
    private SearchFavorContactAdapter adapter;
    private EditText searchField;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchByFavorIDActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_by_favor_id;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerIndividualContactComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .individualContactsModule(new IndividualContactsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        searchField = findViewById(R.id.searchField);
        RecyclerView list = findViewById(R.id.resultsList);
        RecyclerViewConfiguration.configureRecyclerView(list, this);
        adapter = new SearchFavorContactAdapter(this, results, this);
        list.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.searchButton).setOnClickListener(v -> search());
        // Only the keyboard's search action runs a search; returning false for any other action
        // leaves that action to the default handling.
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // Trimming makes a field of only spaces count as empty, so it sends no request; for
        // example "  ab12 " is sent as "ab12".
        String id = searchField.getText().toString().trim();
        if (!id.isEmpty()) {
            Helper.hideKeyboard(this);
            presenter.searchByFavorID(id);
        }
    }

    @Override
    public void onProfileSuccessfullyFetched(SearchFavorContactData data) {
        // Clearing before the add keeps the list to the single fetched profile and drops any
        // earlier result.
        results.clear();
        results.add(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProfileSearchFailure(String message) {
        // Clearing on failure removes a stale profile from an earlier search before the message is
        // shown.
        results.clear();
        adapter.notifyDataSetChanged();
        MessageUtils.showToastMessage(this, message);
    }

    /**
     * The adapter hands on the row's profile id (its parameter is named phoneNumber).
     */
    @Override
    public void onContactClicked(int position, String phoneNumber) {
        FriendRequestActivity.start(this, phoneNumber);
    }

    @Override
    public void onDeletedSuccessfully(MembersData membersData) {
    }

    @Override
    public void onDeleteFailure(String message) {
    }

    @Override
    public void onChatDeletedSuccessfully() {
    }

    @Override
    public void onChatDeleteFailure(String message) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onDestroy() {
        // presenter.stop runs before the superclass teardown, while the injected fields are still
        // in place.
        presenter.stop();
        super.onDestroy();
    }
}
