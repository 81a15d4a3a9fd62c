/*
 * Lets the user pick a country or a state from a list and returns the choice to the caller as an
 * activity result. The caller's request code picks the mode. Mode 1 parses countries from a
 * bundled raw JSON resource. Mode 2 asks the injected presenter for the states of the given id,
 * and the states come back through the LocationView callbacks. A search panel swaps out the normal
 * header, each edit of its field runs the active adapter's filter, and tapping a row reaches
 * onClicked, which puts the chosen name or code and id into the result intent and finishes.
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
import android.widget.ListView;

import androidx.camera.view.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerLocationFilterComponent;
import net.fenvizo.favorapp.di.module.LocationFilterModule;
import net.fenvizo.favorapp.mvp.model.CountryData;
import net.fenvizo.favorapp.mvp.model.CountryLocationResponse;
import net.fenvizo.favorapp.mvp.model.StateData;
import net.fenvizo.favorapp.mvp.presenter.LocationFilterPresenter;
import net.fenvizo.favorapp.mvp.view.LocationFilterContract;
import net.fenvizo.favorapp.ui.adapter.LocationAdapter;
import net.fenvizo.favorapp.ui.adapter.LocationStatesAdapter;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;

public class LocationFilterActivity extends BaseActivity implements LocationAdapter.OnItemClickListener, LocationFilterContract.LocationView {
    @Inject
    LocationFilterPresenter presenter;
    @BindView(R.id.back)
    protected ImageView back;
    @BindView(net.fenvizo.favorapp.R.id.search)
    protected ImageView search;
    @BindView(net.fenvizo.favorapp.R.id.locationList)
    protected ListView locationsList;
    @BindView(net.fenvizo.favorapp.R.id.normalView)
    protected ViewGroup normalView;
    @BindView(net.fenvizo.favorapp.R.id.searchView)
    protected ViewGroup searchView;
    @BindView(net.fenvizo.favorapp.R.id.searchField)
    protected EditText searchField;
    @BindView(net.fenvizo.favorapp.R.id.searchBack)
    protected ImageView searchBack;
    @BindView(net.fenvizo.favorapp.R.id.clear)
    protected ImageView clear;
    @BindView(net.fenvizo.favorapp.R.id.emptyView)
    protected ViewGroup emptyView;
    @BindView(net.fenvizo.favorapp.R.id.noConnectionView)
    protected ViewGroup noConnectionView;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    protected CoordinatorLayout wrapperView;
    /**
     * Countries parsed in mode 1; the field is replaced by the parsed data, so the empty list only
     * exists before parsing.
     */
    private List<CountryData> countriesList = new ArrayList<>();
    private LocationAdapter countryAdapter;
    private LocationStatesAdapter statesAdapter;
    /**
     * States handed back by the presenter in mode 2; each non-empty load appends to it before a
     * new adapter is built over it.
     */
    private ArrayList<StateData> statesList = new ArrayList<>();
    /**
     * Last applied filter text, always trimmed, with null or empty input stored as "".
     */
    private String searchWord;
    /**
     * Mode selector: 1 for countries, 2 for states, read from the launching intent in onViewReady.
     */
    private int requestCode = 1;
    /**
     * Id passed to the presenter when states are fetched; it becomes 0 when the intent carries
     * extras but no "id".
     */
    private int id = 1;

    /**
     * Country-mode launcher: it sends no "id" extra, so id becomes 0 in onViewReady. The same
     * requestCode serves as the extra and as the result request code, and only 1 or 2 load a list.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LocationFilterActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * State-mode launcher: id is the value later handed to presenter.fetchStates, and a
     * requestCode of 2 selects states.
     */
    public static void start(Activity activity, int id, int requestCode) {
        Intent intent = new Intent(activity, LocationFilterActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentView() {
        return net.fenvizo.favorapp.R.layout.activity_location_filter;
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Builds the component with a module holding this activity and fills the presenter field;
        // presenter stays null until this has run.
        DaggerLocationFilterComponent.builder()
                .applicationComponent(getApplicationComponent())
                .locationFilterModule(new LocationFilterModule(this))
                .build().inject(this);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Once any extra is present, missing keys fall back to 0. An intent with extras but no
        // "requestCode" therefore leaves requestCode at 0, and neither branch below loads a list.
        // With no extras, the field defaults of 1 stay.
        if (intent.getExtras() != null) {
            requestCode = intent.getIntExtra("requestCode", 0);
            id = intent.getIntExtra("id", 0);
        }
        back.setOnClickListener(v -> finish());
        search.setOnClickListener(v -> startSearchPanel());

        // Both status views start hidden; loadStates and the states callbacks show them again.
        emptyView.setVisibility(View.GONE);
        noConnectionView.setVisibility(View.GONE);

        if (requestCode == 1) {
            Gson gson = new Gson();
            // Countries come from a raw resource, so this mode needs no network; the JSON must map
            // to CountryLocationResponse, whose getData supplies the list.
            String countries = Helper.readRawResource(net.fenvizo.favorapp.R.raw.countries, this);
            CountryLocationResponse countryLocationResponse = gson.fromJson(countries, CountryLocationResponse.class);
            countriesList = countryLocationResponse.getData();
            countryAdapter = new LocationAdapter(this, net.fenvizo.favorapp.R.layout.layout_location_row, countriesList, LocationFilterActivity.this);
            locationsList.setAdapter(countryAdapter);
        } else if (requestCode == 2) {
            // States need the network; the result arrives later in onStatesSuccessfullyLoaded or
            // onStatesLoadFailure.
            loadStates();

        }
    }

    private void loadStates() {
        // When offline, the fetch is skipped and the no-connection view and a snackbar are shown;
        // nothing retries on its own.
        if (NetworkUtil.isConnected(this)) {
            noConnectionView.setVisibility(View.GONE);
            presenter.fetchStates(id);
        } else {
            noConnectionView.setVisibility(View.VISIBLE);
            MessageUtils.showNetworkSnackMessage(wrapperView, this).show();
            hideProgress();
        }
    }

    public void setSearchWord(String word) {
        // Null and empty both become "", which clears the filter; any other word is trimmed, so "
        // Ohio " filters as "Ohio".
        if (word == null || word.isEmpty())
            searchWord = "";
        else
            searchWord = word.trim();

        // Only mode 1 uses the country adapter; every other mode, including 0, goes to the states
        // adapter, and a filter request made before that adapter exists is dropped.
        if (requestCode == 1) {
            if (countryAdapter != null) countryAdapter.getFilter().filter(searchWord);
        } else {
            if (statesAdapter != null) statesAdapter.getFilter().filter(searchWord);
        }
    }

    private void startSearchPanel() {
        normalView.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchField.requestFocus();
        Helper.showKeyboard(this, searchField);
        // afterTextChanged forwards the full current text, so the clear button also resets the
        // filter through setSearchWord("").
        searchBack.setOnClickListener(v -> onBackClick());
        clear.setOnClickListener(v -> searchField.getText().clear());
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSearchWord(s.toString());
            }
        });
    }

    private void onBackClick() {
        normalView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        // Clearing the text already fires the watcher; setSearchWord(null) below resets the filter
        // explicitly as well.
        searchField.getText().clear();
        searchField.clearFocus();
        setSearchWord(null);
        Helper.hideKeyboard(this, searchField);
    }


    /**
     * The contract's progress callbacks do nothing in this activity.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onStatesSuccessfullyLoaded(List<StateData> states) {
        // An empty list shows the empty view and leaves any current adapter in place.
        if (states.size() > 0) {
            // New states are appended to statesList, and a fresh adapter is set over the combined
            // list.
            statesList.addAll(states);
            statesAdapter = new LocationStatesAdapter(this, net.fenvizo.favorapp.R.layout.layout_location_row, statesList, this);
            // The null checks cover callbacks that arrive after unbind has cleared the bound
            // views.
            if (locationsList != null)
                locationsList.setAdapter(statesAdapter);
            statesAdapter.notifyDataSetChanged();
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
        } else {
            if (emptyView != null)
                emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStatesLoadFailure(String message) {
        // The failure message is ignored; only the empty view signals the failure.
        if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClicked(int position, List<CountryData> countriesList, ArrayList<StateData> statesList) {
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("country", countriesList.get(position).getCty_name());
            intent.putExtra("id", countriesList.get(position).getId());
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == 2) {
            Intent intent = new Intent();
            intent.putExtra("state", statesList.get(position).getSt_code());
            intent.putExtra("id", statesList.get(position).getId());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
