/*
 * Loads the saved filter from shared preferences into lists of unchecked ids. The adapters' check
 * callbacks change those lists in memory, and they are written back only when the user taps apply.
 * Categories arrive in two steps: the category answer fills the headers and asks for the
 * sub-categories of all of them, and the sub-category answer fills each header's child list. In
 * public mode a location block takes the place of the accounts list, and country and state come
 * back from LocationFilterActivity through onActivityResult. Back finishes with no result set, so
 * any edits made here are dropped.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerDiscoveryFilterComponent;
import net.fenvizo.favorapp.di.module.DiscoveryFilterModule;
import net.fenvizo.favorapp.mvp.model.AccountData;
import net.fenvizo.favorapp.mvp.model.CategoryHeaderData;
import net.fenvizo.favorapp.mvp.model.MainCategories;
import net.fenvizo.favorapp.mvp.model.MembersAccountsResponse;
import net.fenvizo.favorapp.mvp.model.SubCategories;
import net.fenvizo.favorapp.mvp.model.SubCategoryData;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryFilterPresenter;
import net.fenvizo.favorapp.mvp.view.DiscoveryFilterContract;
import net.fenvizo.favorapp.ui.adapter.AccountsExpandableAdapter;
import net.fenvizo.favorapp.ui.adapter.CategoriesAdapter;
import net.fenvizo.favorapp.ui.adapter.CategoriesExpandableAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * The discovery feed's filter: which kinds of items (events, news, surveys), which categories and
 * sub-categories, and, for members, which accounts' items to show; in public mode also where.
 * Apply stores the choices in the preferences the feed reads and returns type 1; clear removes
 * them and returns type 2.
 */
public class DiscoveryFilterActivity extends BaseActivity implements DiscoveryFilterContract.DiscoveryFilterView,
        CategoriesAdapter.FilterCateogryClickListener, CategoriesExpandableAdapter.ItemsCheckedListener,
        AccountsExpandableAdapter.ItemsCheckedListener {

    /**
     * Request codes for LocationFilterActivity; onActivityResult uses them to tell a country
     * answer from a state answer.
     */
    private static final int COUNTRY = 1, STATE = 2;

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    DiscoveryFilterPresenter presenter;
    @Inject
    Gson gson;

    private boolean isPublic;
    /**
     * These lists hold the ids the user turned off, so an id missing from them shows as checked. A
     * category or account that is new from the server therefore starts checked.
     */
    private List<String> unCheckedActivityIds, unCheckedAccountIds;
    /**
     * subCategoriesIds works the same way as the other lists: an id in it shows unchecked.
     */
    private List<Integer> unCheckedMainCategoriesIds, subCategoriesIds;
    private final List<CategoryHeaderData> categories = new ArrayList<>();
    /**
     * Keyed by the header's name, not its id, so two headers with the same name would share one
     * child list.
     */
    private final HashMap<String, List<SubCategoryData>> subCategories = new HashMap<>();
    private CategoriesExpandableAdapter categoriesAdapter;
    /**
     * lastSearch drives showLocation: 0 puts the check on near-me, 1 shows the chosen country and
     * state, and any other value shows neither.
     */
    private int lastSearch, countryId, stateId;
    private String countryName, stateName;

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // When the extra is missing, the screen uses member mode: the accounts list is shown and
        // there is no location block.
        isPublic = intent.getBooleanExtra("isPublic", false);
        unCheckedActivityIds = read("unCheckedActivityIds", new TypeToken<ArrayList<String>>() {});
        unCheckedAccountIds = read("unCheckedAccountIds", new TypeToken<ArrayList<String>>() {});
        unCheckedMainCategoriesIds = read("unCheckedMainCategoriesIds", new TypeToken<ArrayList<Integer>>() {});
        subCategoriesIds = read("subCategoriesIds", new TypeToken<ArrayList<Integer>>() {});
        // -1 when nothing is saved, so neither near-me nor a place starts selected.
        lastSearch = sharedPreferences.getInt("lastSearch", -1);
        countryId = sharedPreferences.getInt("searchCountryId", 0);
        stateId = sharedPreferences.getInt("searchStateId", 0);
        countryName = sharedPreferences.getString("searchCountry", "");
        stateName = sharedPreferences.getString("searchState", "");

        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.apply).setOnClickListener(v -> apply());
        findViewById(R.id.clear).setOnClickListener(v -> clear());

        List<CategoryHeaderData> kinds = new ArrayList<>();
        String[] names = {getString(R.string.events), getString(R.string.news), getString(R.string.survey)};
        for (int i = 0; i < names.length; i++) {
            // The kinds get ids 1 to 3 in array order and are matched as strings. For example,
            // news is id 2 and starts checked unless "2" is in unCheckedActivityIds.
            kinds.add(new CategoryHeaderData(names[i], i + 1, null, !unCheckedActivityIds.contains(String.valueOf(i + 1))));
        }
        RecyclerView activityList = findViewById(R.id.activityList);
        RecyclerViewConfiguration.configureRecyclerView(activityList, this);
        activityList.setAdapter(new CategoriesAdapter(kinds, this));

        // The adapter holds the same categories and subCategories objects that the fetch callbacks
        // clear and refill, so notifyDataSetChanged is enough to show new data.
        categoriesAdapter = new CategoriesExpandableAdapter(categories, subCategories, this, this);
        ((ExpandableListView) findViewById(R.id.categoriesList)).setAdapter(categoriesAdapter);
        presenter.getEventsAccounts();

        findViewById(R.id.accountsLayout).setVisibility(isPublic ? View.GONE : View.VISIBLE);
        findViewById(R.id.locationLayout).setVisibility(isPublic ? View.VISIBLE : View.GONE);
        if (isPublic) {
            showLocation();
            findViewById(R.id.nearMe).setOnClickListener(v -> {
                // Tapping near-me switches between 0 and -1. From 1 it also goes to 0, which puts
                // the country and state labels back to their prompts; countryId is kept.
                lastSearch = lastSearch == 0 ? -1 : 0;
                showLocation();
            });
            findViewById(R.id.country).setOnClickListener(v -> LocationFilterActivity.start(this, COUNTRY));
            findViewById(R.id.state).setOnClickListener(v -> {
                // The state picker needs a country first. countryId 0 means none has been picked,
                // and the tap is then ignored.
                if (countryId != 0) LocationFilterActivity.start(this, countryId, STATE);
            });
        } else {
            // The account list is only needed, and only fetched, in member mode.
            presenter.fetchAccounts();
        }
    }

    /**
     * An absent or empty key gives an empty list. A stored JSON null also gives an empty list,
     * because fromJson returns null for it. The caller always gets a non-null list it can change.
     */
    private <T> List<T> read(String key, TypeToken<ArrayList<T>> type) {
        String json = sharedPreferences.getString(key, "");
        List<T> list = TextUtils.isEmpty(json) ? null : gson.fromJson(json, type.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The state label shows a name only in country mode and only after a state has been picked
     * (stateId not 0).
     */
    private void showLocation() {
        ((TextView) findViewById(R.id.nearMe)).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                lastSearch == 0 ? R.drawable.ic_check_blue_24dp : 0, 0);
        ((TextView) findViewById(R.id.country)).setText(lastSearch == 1
                ? countryName : getString(R.string.select_country));
        ((TextView) findViewById(R.id.state)).setText(lastSearch == 1 && stateId != 0
                ? stateName : getString(R.string.select_state));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer leaves the location choice as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == COUNTRY) {
            // Picking a country switches to country mode and resets stateId to 0, so a state from
            // the previous country is no longer shown.
            lastSearch = 1;
            countryId = data.getIntExtra("id", 0);
            stateId = 0;
            countryName = data.getStringExtra("country");
        } else if (requestCode == STATE) {
            stateId = data.getIntExtra("id", 0);
            stateName = data.getStringExtra("state");
        }
        showLocation();
    }

    /**
     * Every field is written, location included, even in member mode. SharedPreferences.apply
     * writes to disk in the background, so it does not block finishing.
     */
    private void apply() {
        sharedPreferences.edit()
                .putString("unCheckedActivityIds", gson.toJson(unCheckedActivityIds))
                .putString("unCheckedAccountIds", gson.toJson(unCheckedAccountIds))
                .putString("unCheckedMainCategoriesIds", gson.toJson(unCheckedMainCategoriesIds))
                .putString("subCategoriesIds", gson.toJson(subCategoriesIds))
                .putInt("lastSearch", lastSearch)
                .putInt("searchCountryId", countryId)
                .putInt("searchStateId", stateId)
                .putString("searchCountry", countryName)
                .putString("searchState", stateName)
                .apply();
        finishWith(1);
    }

    /**
     * The in-memory lists are not reset because the screen finishes straight away. The caller
     * reads type 2 from the result.
     */
    private void clear() {
        sharedPreferences.edit().remove("unCheckedActivityIds").remove("unCheckedAccountIds")
                .remove("unCheckedMainCategoriesIds").remove("subCategoriesIds").remove("lastSearch")
                .remove("searchCountryId").remove("searchStateId").apply();
        finishWith(2);
    }

    /**
     * The result is always RESULT_OK; only the type extra tells the caller whether the user
     * applied or cleared.
     */
    private void finishWith(int type) {
        setResult(RESULT_OK, new Intent().putExtra("type", type));
        finish();
    }

    /**
     * Because the helper is generic, remove(id) takes an object, so Integer ids are removed by
     * value and never treated as a list index. The contains check keeps an id from being added
     * twice.
     */
    private static <T> void check(List<T> unchecked, T id, boolean isChecked) {
        if (isChecked) unchecked.remove(id);
        else if (!unchecked.contains(id)) unchecked.add(id);
    }

    @Override
    public void onClick(int position, boolean isChecked, int id) {
        // The kinds adapter reports an int id, which is turned into a String to match the stored
        // form ("1" to "3").
        check(unCheckedActivityIds, String.valueOf(id), isChecked);
    }

    @Override
    public void onHeaderChecked(int requiredPosition, boolean isChecked, int category_id) {
        check(unCheckedMainCategoriesIds, category_id, isChecked);
    }

    @Override
    public void onItemChecked(Integer category_id, boolean isChecked) {
        check(subCategoriesIds, category_id, isChecked);
    }

    @Override
    public void onItemChecked(String offacc_svr_uuid, boolean checked, int parentpos, int childpos) {
        check(unCheckedAccountIds, offacc_svr_uuid, checked);
    }

    @Override
    public void onEventCategoriesFetched(List<MainCategories> mainCategories) {
        // Both collections are cleared so that a repeated answer replaces the old headers instead
        // of adding to them.
        categories.clear();
        subCategories.clear();
        List<String> ids = new ArrayList<>();
        for (MainCategories category : mainCategories) {
            categories.add(new CategoryHeaderData(category.getName(), category.getId(), category.getImg_url(),
                    !unCheckedMainCategoriesIds.contains(category.getId())));
            // Each header gets an empty child list now; onEventSubCategoriesFetched later adds to
            // it by name and relies on it being there.
            subCategories.put(category.getName(), new ArrayList<>());
            ids.add(String.valueOf(category.getId()));
        }
        categoriesAdapter.notifyDataSetChanged();
        // All main ids go in one request, joined by commas; for example, categories 4 and 7 give
        // "4,7". If there are no categories, no request is made.
        if (!ids.isEmpty()) presenter.getSubCategories(TextUtils.join(",", ids));
    }

    @Override
    public void onEventSubCategoriesFetched(Map<String, List<SubCategories>> subCategoriesByMain) {
        for (CategoryHeaderData category : categories) {
            // The answer is keyed by the main category id as a string. A header with no entry
            // keeps its empty child list.
            List<SubCategories> found = subCategoriesByMain.get(String.valueOf(category.getId()));
            if (found == null) continue;
            for (SubCategories sub : found) {
                // The get cannot return null for a header built by onEventCategoriesFetched, since
                // that method put an entry for every header name.
                subCategories.get(category.getName()).add(new SubCategoryData(sub.getName(), sub.getId(),
                        !subCategoriesIds.contains(sub.getId()), false));
            }
        }
        categoriesAdapter.notifyDataSetChanged();
    }

    /**
     * Lists the member's accounts whose items the feed has shown, or all of them before the feed
     * has loaded.
     */
    @Override
    public void onAccountsFetchedSuccessfully(List<MembersAccountsResponse> accounts) {
        // An empty list here means no filtering: every account is listed.
        List<String> inFeed = read("allOfficialAccountsIds", new TypeToken<ArrayList<String>>() {});
        List<MembersAccountsResponse> shown = new ArrayList<>();
        for (MembersAccountsResponse account : accounts) {
            if (inFeed.isEmpty() || inFeed.contains(account.getOffacc_svr_uuid())) {
                // The check state is set on the response objects themselves, which the adapter
                // then shows.
                account.setChecked(!unCheckedAccountIds.contains(account.getOffacc_svr_uuid()));
                shown.add(account);
            }
        }
        String header = getString(R.string.accounts);
        HashMap<String, List<MembersAccountsResponse>> children = new HashMap<>();
        children.put(header, shown);
        ExpandableListView accountsList = findViewById(R.id.accountsList);
        accountsList.setAdapter(new AccountsExpandableAdapter(Arrays.asList(header), children, this, true, false, this, true, ""));
        // The adapter has a single header, so group 0 is expanded to show all the accounts at
        // once.
        accountsList.expandGroup(0);
    }

    @Override
    public void onAccountsFailure(String message) {
        // Only a toast is shown; the accounts list stays as it was.
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onOfficialAccountsFetchedSuccessfully(List<AccountData> accounts) {
    }

    @Override
    public void onOfficialAccountsFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // The module is given this activity, which is how the presenter can call back into this
        // screen's view methods.
        DaggerDiscoveryFilterComponent.builder()
                .applicationComponent(getApplicationComponent())
                .discoveryFilterModule(new DiscoveryFilterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before the activity is torn down, so it should not call back
        // into a destroyed screen.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_discovery_filter;
    }
}
