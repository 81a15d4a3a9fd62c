/*
 * Shows a feed of events, news and surveys in either a flat card list or a list grouped under
 * header keys, and lets the user filter, open, rate, comment on, report and add entries to the
 * calendar. An injected presenter fetches the feed and reports back through the EventsView
 * callbacks. onEventsLoadedSuccessfully applies the filter selections that onResume reads from
 * shared preferences, then refills the shared lists data, combinedDate and headers that both
 * adapters read by reference. Adapter clicks return a position that indexes data in flat mode, or
 * an index within one header's group in grouped mode. Unread totals are saved to preferences and
 * pushed to the host activity.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.block_user.OnSpamSelection;
import net.fenvizo.favorapp.block_user.ReportPostAdapter;
import net.fenvizo.favorapp.di.component.DaggerDiscoveryComponent;
import net.fenvizo.favorapp.di.module.DiscoveryModule;
import net.fenvizo.favorapp.mvp.model.EventCommentsData;
import net.fenvizo.favorapp.mvp.model.EventListsEvents;
import net.fenvizo.favorapp.mvp.model.LastCommentInfo;
import net.fenvizo.favorapp.mvp.model.SurveyList;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryPresenter;
import net.fenvizo.favorapp.mvp.view.DiscoveryContract;
import net.fenvizo.favorapp.ui.activity.DiscoveryCommentsActivity;
import net.fenvizo.favorapp.ui.activity.DiscoveryDetailsActivity;
import net.fenvizo.favorapp.ui.activity.DiscoveryFilterActivity;
import net.fenvizo.favorapp.ui.activity.MMSAnalysisActivity;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.ui.activity.SurveyDetailsActivity;
import net.fenvizo.favorapp.ui.adapter.DiscoveryAdapter;
import net.fenvizo.favorapp.ui.adapter.MinimumDetailsDiscoveryAdapter;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.NetworkUtil;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;
import net.fenvizo.favorapp.utils.ViewAnimationUtils;
import net.fenvizo.favorapp.utils.model.PostOption;
import net.fenvizo.favorapp.utils.model.ReportListModel;
import net.fenvizo.favorapp.whitelabel.WhiteLabelMainActivity;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscoveryFragment extends BaseFragment implements DiscoveryContract.EventsView, DiscoveryAdapter.DiscoveryClickListener, OnSpamSelection {

    /**
     * Request code for the calendar insert intent; onActivityResult matches it to show the "Added"
     * toast. The filter screen uses 99 and the comments screen uses 20.
     */
    private static final int ADD_TO_CALENDAR = 8;
    @Inject
    DiscoveryPresenter presenter;
    @Inject
    ApiService apiService;
    @Inject
    SharedPreferences sharedPreferences;
    @BindView(R.id.appbar)
    protected AppBarLayout appbar;
    @BindView(androidx.camera.view.R.id.back)
    protected ImageView back;
    @BindView(R.id.emptyView)
    protected ViewGroup emptyView;
    @BindView(R.id.discoveryList)
    protected RecyclerView discoveryList;
    @BindView(R.id.discoveryListWithHeaders)
    protected ExpandableListView discoveryListWithHeaders;
    @BindView(R.id.safeTouchLayout)
    protected ViewGroup safeTouchLayout;
    @BindView(R.id.bottomSheet)
    protected ViewGroup bottomSheet;
    @BindView(R.id.swipeToRefresh)
    protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.noConnectionView)
    protected ViewGroup noConnectionView;
    @BindView(net.fenvizo.favorapp.production.R.id.wrapperView)
    protected CoordinatorLayout wrapperView;
    @BindView(R.id.listType)
    protected ImageView listType;
    @BindView(R.id.customLogo)
    protected ImageView customLogo;
    @BindView(R.id.filter)
    protected ImageView filter;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Inject
    Gson gson;

    /**
     * Flat-list adapter, built as a DiscoveryAdapter over data; kept as the raw
     * RecyclerView.Adapter type because only the notify methods are called on it.
     */
    private RecyclerView.Adapter adapter;
    private MinimumDetailsDiscoveryAdapter minAdapter;
    private BottomSheetBehavior<ViewGroup> bottomSheetBehavior;
    /**
     * Holds only the most recent API call, the report-options fetch or a report submission. Each
     * new call overwrites it, so onStop cancels only the latest one.
     */
    private Subscription subscription;
    /**
     * True for the public feed and false for the member feed. It chooses the fetch flags, whether
     * the account filter applies, and which unread-count preference key is written.
     */
    private boolean isPublic;
    private boolean isBackRequired;
    private int unreadCount;
    private Activity activity;
    /**
     * Flat list of every row that passed the filters, newest creation time first. Flat-mode
     * positions, rating, read and comment callbacks, and the calendar and report actions all index
     * into it.
     */
    private List<EventListsEvents> data = new ArrayList<>();
    /**
     * Official-account ids seen in any loaded event or survey. Ids are collected before the
     * account filter but after the category filters, and the list is never cleared, so it grows
     * across reloads.
     */
    private ArrayList<String> allOfficialAccountsIds = new ArrayList<>();
    /**
     * Header key mapped to that key's rows sorted by start time, used by the grouped list. The
     * same row instances are stored here and in data.
     */
    private LinkedHashMap<String, List<EventListsEvents>> combinedDate = new LinkedHashMap<>();
    private Handler handler = new Handler();
    /**
     * Group header keys, sorted case-insensitively after each load. They are handed to
     * MinimumDetailsDiscoveryAdapter together with combinedDate.
     */
    private List<String> headers = new ArrayList<>();
    /**
     * Set by the bottom-sheet callback; hideBottomSheetFromOutSide acts only while this is true.
     */
    private boolean isBottomSheetMenuExpanded;
    /**
     * Request code passed to requestPermissions when asking for READ_CALENDAR.
     */
    private static final int CALENDAR_PERMISSION_REQUEST = 7;
    /**
     * Filter selections reloaded from preferences in onResume and applied in
     * onEventsLoadedSuccessfully. Account ids are applied only on the member feed; category and
     * sub-category ids apply to both feeds.
     */
    private List<String> unCheckedAccountIds = new ArrayList<>();
    private List<String> unCheckedActivityIds = new ArrayList<>();
    private List<Integer> unCheckedMainCategoriesIds = new ArrayList<>();
    private List<Integer> subCategoriesIds = new ArrayList<>();
    /**
     * True shows the flat RecyclerView and false shows the grouped ExpandableListView. It is
     * persisted under "isFullDetailsList" and defaults to true.
     */
    private boolean isFullDetailsList;
    int scrollPosition = -1;
    private boolean isFavorApp = false;

    /**
     * Builds the fragment with both flags in its arguments. onViewReady reads them back,
     * defaulting isPublic to true and isBackRequired to false when a key is absent.
     */
    public static DiscoveryFragment newInstance(boolean isPublic, boolean isBackRequired) {

        DiscoveryFragment discoveryFragment = new DiscoveryFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPublic", isPublic);
        args.putBoolean("isBackRequired", isBackRequired);
        discoveryFragment.setArguments(args);
        return discoveryFragment;
    }

    /**
     * Report reasons fetched by callReportAPI. It stays null until that call succeeds, and each
     * tap on the report row builds a new ReportPostAdapter over it.
     */
    private ArrayList<PostOption> report_list;
    /**
     * Toggle for the report-reason list inside the bottom sheet: true means the next tap expands
     * it, false means the next tap collapses it.
     */
    private boolean isPostUserVisible = true;
    /**
     * Flat index of the row whose bottom sheet was last opened. callAPIForEventReport reads it to
     * pick the event, so onMoreClicked must run first. It holds -1 before that and after
     * onDestroy.
     */
    private int selectedEvent = -1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_discovery;
    }

    /**
     * Content-type switches rebuilt in onResume from unCheckedActivityIds: "1" turns events off,
     * "2" turns news off, "3" turns surveys off. Events and news are checked per row by event
     * type, while surveyAllowed gates the whole survey map.
     */
    Boolean eventsAllowed = true, surveyAllowed = true, newsAllowed = true;

    @Override
    protected void resolveDaggerDependency() {
        // Dagger injection must finish before onViewReady, which uses presenter, apiService,
        // sharedPreferences and gson. DiscoveryModule receives this fragment as the view the
        // presenter reports to.
        super.resolveDaggerDependency();
        DaggerDiscoveryComponent.builder()
                .applicationComponent(getApplicationComponent())
                .discoveryModule(new DiscoveryModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View view) {
        super.onViewReady(savedInstanceState, view);
        // activity is assigned in onAttach, which runs before the view is ready, so it is non-null
        // here.
        isFavorApp = ((App) activity.getApplication()).isFavorApp();
        // Without arguments both flags keep their field defaults of false, so the fragment shows
        // the member feed.
        if (getArguments() != null) {
            isPublic = getArguments().getBoolean("isPublic", true);
            isBackRequired = getArguments().getBoolean("isBackRequired", false);
        }
        // The custom logo shows only on the home instance, one without a back button, and only
        // when the app reports itself as the main app.
        handleCustomLogoVisibility(!isBackRequired);
        safeTouchLayout.setVisibility(View.GONE);
        appbar.setVisibility(isPublic ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(View.GONE);
        noConnectionView.setVisibility(View.GONE);
        back.setVisibility(isBackRequired ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> activity.onBackPressed());

        // The filter screen is started for result 99. onActivityResult reloads the feed when it
        // returns a type of 1 or 2.
        filter.setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), DiscoveryFilterActivity.class);
            intent.putExtra("isPublic", isPublic);
            startActivityForResult(intent, 99);
        });

        // Passes the current mode, so each tap switches to the other layout.
        listType.setOnClickListener(v -> changeListDisplayType(isFullDetailsList));
        // The transparent overlay covers the screen while the sheet is open, so a tap anywhere
        // outside the sheet collapses it.
        safeTouchLayout.setOnClickListener(view1 -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
        // Fetched once per view so report_list is ready before the user opens a post's report
        // menu.
        callReportAPI();
        RecyclerViewConfiguration.configureRecyclerView(discoveryList, activity);
        discoveryList.getLayoutManager().scrollToPosition(0);
        // Both adapters wrap the fragment's own lists, so clearing and refilling data,
        // combinedDate and headers followed by a notify call is enough to refresh them. The member
        // id lets the adapter recognise the user's own content.
        adapter = new DiscoveryAdapter(activity, data, sharedPreferences.getString("memberId", ""), this);
        discoveryList.setAdapter(adapter);
        minAdapter = new MinimumDetailsDiscoveryAdapter(activity, combinedDate, headers, this);
        discoveryListWithHeaders.setAdapter(minAdapter);
        // Restores the last layout the user chose. changeListDisplayType keeps this preference in
        // step.
        isFullDetailsList = sharedPreferences.getBoolean("isFullDetailsList", true);
        if (isFullDetailsList) {
            discoveryList.setVisibility(View.VISIBLE);
            discoveryListWithHeaders.setVisibility(View.GONE);
        } else {
            discoveryList.setVisibility(View.GONE);
            discoveryListWithHeaders.setVisibility(View.VISIBLE);
        }
        // The public feed asks for member content and the member feed asks for official content:
        // (1, 0) versus (0, 1). Pull-to-refresh and the first load use the same pair.
        swipeRefresh.setOnRefreshListener(() -> loadEvents(isPublic ? 1 : 0, isPublic ? 0 : 1));
        loadEvents(isPublic ? 1 : 0, isPublic ? 0 : 1);
    }

    /**
     * Loads the reasons a post can be reported for the current login token and member id. On
     * success it replaces report_list; on error it only logs, leaving the list as it was.
     */
    private void callReportAPI() {
        String authToken = sharedPreferences.getString("loginToken", "");
        String memberId = sharedPreferences.getString("memberId", "");

        subscription = apiService.getUserReportList(authToken, memberId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ReportListModel>() {
                    @Override
                    public void onSuccess(ReportListModel value) {
                        report_list = new ArrayList<>();
                        // requireNonNull throws if the response has no data block. The throw
                        // happens inside onSuccess, so report_list stays a new empty list.
                        report_list.addAll(Objects.requireNonNull(value.getData()).getPostOptions());
                        Log.e("REPORT_DATA", "onSuccess: " + value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        Log.e("REPORT_DATA", "onError: " + error.getLocalizedMessage());
                    }
                });
    }

    /**
     * A null check guards the logo view in case it is absent from the layout.
     */
    private void handleCustomLogoVisibility(boolean isHome) {
        if (customLogo != null) {
            customLogo.setVisibility(isFavorApp && isHome ?
                    View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds all four filter lists from preferences each time the fragment resumes. It does not
     * reload the feed, so changed filters take effect at the next onEventsLoadedSuccessfully. The
     * outer catch swallows any failure, which skips the remaining lists and keeps their earlier
     * values.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            String commaSepUnCheckedActivityIds = sharedPreferences.getString("unCheckedActivityIds", "");

            if (commaSepUnCheckedActivityIds != null && !commaSepUnCheckedActivityIds.isEmpty()) {
                try {
                    // A JSON parse failure is swallowed by the inner catch and leaves the previous
                    // unCheckedActivityIds in place.
                    unCheckedActivityIds = gson.fromJson(commaSepUnCheckedActivityIds, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (unCheckedActivityIds != null && unCheckedActivityIds.size() > 0) {
                        for (int i = 0; i < unCheckedActivityIds.size(); i++) {
                            // Handles an element that is itself a JSON array. Its ids are appended
                            // without duplicates and the scan stops at the first such element.
                            // Example: ["1","[\"2\",\"3\"]"] becomes
                            // ["1","[\"2\",\"3\"]","2","3"]; the bracketed element stays in the
                            // list.
                            if (unCheckedActivityIds.get(i).startsWith("[")) {
                                ArrayList<String> categories = gson.fromJson(unCheckedActivityIds.get(i), new TypeToken<ArrayList<String>>() {
                                }.getType());
                                for (String id : categories) {
                                    if (!unCheckedActivityIds.contains(id)) {
                                        unCheckedActivityIds.add(id);
                                    }
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                unCheckedActivityIds = new ArrayList<>();
            }
            // All three types are switched on again before the scan, so removing an id from the
            // stored filter re-enables that type.
            eventsAllowed = true;
            newsAllowed = true;
            surveyAllowed = true;

            for (int i = 0; i < unCheckedActivityIds.size(); i++) {
                if (unCheckedActivityIds.get(i).equalsIgnoreCase("1")) {
                    eventsAllowed = false;
                }
                if (unCheckedActivityIds.get(i).equalsIgnoreCase("2")) {
                    newsAllowed = false;
                }
                if (unCheckedActivityIds.get(i).equalsIgnoreCase("3")) {
                    surveyAllowed = false;
                }
            }


            // Same parse and nested-array flattening as for the activity ids, applied to account
            // ids. The member feed later drops rows whose account appears here.
            String acctids = sharedPreferences.getString("unCheckedAccountIds", "");
            if (acctids != null && !acctids.isEmpty()) {
                try {
                    unCheckedAccountIds = gson.fromJson(acctids, new TypeToken<ArrayList<String>>() {
                    }.getType());

                    if (unCheckedAccountIds != null && unCheckedAccountIds.size() > 0) {
                        for (int i = 0; i < unCheckedAccountIds.size(); i++) {
                            if (unCheckedAccountIds.get(i).startsWith("[")) {
                                ArrayList<String> categories = gson.fromJson(unCheckedAccountIds.get(i), new TypeToken<ArrayList<String>>() {
                                }.getType());
                                for (String id : categories) {
                                    if (!unCheckedAccountIds.contains(id)) {
                                        unCheckedAccountIds.add(id);
                                    }
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                unCheckedAccountIds = new ArrayList<>();
            }

            // Main-category and sub-category ids are stored as plain JSON integer arrays, with no
            // nested-array handling. An empty or missing value clears the filter.
            String categoriesIds = sharedPreferences.getString("unCheckedMainCategoriesIds", "");

            if (categoriesIds != null && !categoriesIds.isEmpty()) {
                unCheckedMainCategoriesIds = gson.fromJson(categoriesIds, new TypeToken<ArrayList<Integer>>() {
                }.getType());
            }
            else{
                unCheckedMainCategoriesIds = new ArrayList<>();
            }

            String subCategoriesIdsStr = sharedPreferences.getString("subCategoriesIds", "");

            if (subCategoriesIdsStr != null && !subCategoriesIdsStr.isEmpty()) {
                subCategoriesIds = gson.fromJson(subCategoriesIdsStr, new TypeToken<ArrayList<Integer>>() {
                }.getType());
            }
            else{
                subCategoriesIds = new ArrayList<>();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The argument is the current mode: true switches to the grouped list and false switches to
     * the flat list. The choice is persisted so onViewReady restores it.
     */
    public void changeListDisplayType(boolean isFull) {

        if (isFull) {
            //Minimal list display
            sharedPreferences.edit().putBoolean("isFullDetailsList", false).apply();
            discoveryList.setVisibility(View.GONE);
            discoveryListWithHeaders.setVisibility(View.VISIBLE);
            // ExpandableListView shows groups collapsed by default, so every group is expanded to
            // show all rows under their headers.
            for (int i = 0; i < minAdapter.getGroupCount(); i++) {
                discoveryListWithHeaders.expandGroup(i);
            }
            isFullDetailsList = false;
        } else {
            //full list display
            sharedPreferences.edit().putBoolean("isFullDetailsList", true).apply();
            discoveryList.setVisibility(View.VISIBLE);
            discoveryListWithHeaders.setVisibility(View.GONE);
            isFullDetailsList = true;
        }
    }

    /**
     * Picks the fetch arguments from the saved "lastSearch" value. 0 means a location search and
     * sends the stored lat and lng with the flags forced to (1, 0). 1 means a region search and
     * sends the stored country and state ids. Any other value, including the -1 default, sends no
     * location. The member feed never uses the saved search.
     */
    private void loadEvents(int isMember, int isOfficial) {
        if (NetworkUtil.isConnected(activity)) {
            noConnectionView.setVisibility(View.GONE);
            if (isPublic) {
                int isSearchDone = sharedPreferences.getInt("lastSearch", -1);
                if (isSearchDone == 0) {
                    float lat = sharedPreferences.getFloat("lat", 0f);
                    float lng = sharedPreferences.getFloat("lng", 0f);
                    presenter.fetchEvents(1, 0, lat, lng, 0, 0);
                } else if (isSearchDone == 1) {
                    int countryId = sharedPreferences.getInt("searchCountryId", 0);
                    int stateId = sharedPreferences.getInt("searchStateId", 0);
                    presenter.fetchEvents(isMember, isOfficial, 0f, 0f, countryId, stateId);
                } else
                    presenter.fetchEvents(isMember, isOfficial, 0f, 0f, 0, 0);
            } else
                presenter.fetchEvents(isMember, isOfficial, 0f, 0f, 0, 0);
        } else {
            // When offline, the full no-connection view appears only if nothing is loaded yet. A
            // populated list stays visible, with just a snackbar, and the refresh spinner is
            // stopped.
            if (noConnectionView != null && data.size() == 0)
                noConnectionView.setVisibility(View.VISIBLE);
            MessageUtils.showNetworkSnackMessage(wrapperView, activity).show();
            hideProgress();
        }
    }

    /**
     * Rebuilds data, combinedDate and headers from the presenter's maps, which are keyed by header
     * text. Rows pass or fail the category, sub-category, account (member feed only) and
     * content-type filters, and unreadCount counts unread rows that pass. Each processed entry is
     * removed from its map, so the caller's maps end up empty and the outer for loop stops after
     * its first pass.
     */
    @Override
    public void onEventsLoadedSuccessfully(HashMap<String, List<EventListsEvents>> dataHashMap, HashMap<String, List<SurveyList>> dataHashMap2) {
        try {
            // The lists are cleared and the grouped adapter notified first, so a failure later on
            // leaves empty lists rather than a mix of old and new rows.
            unreadCount = 0;
            data.clear();
            combinedDate.clear();
            headers.clear();
            minAdapter.notifyDataSetChanged();
            if (dataHashMap.size() > 0) {
                for (int i = 0; i < dataHashMap.size(); i++) {
                    Iterator<Map.Entry<String, List<EventListsEvents>>> iterator = dataHashMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        List<EventListsEvents> events = new ArrayList<>();
                        Map.Entry<String, List<EventListsEvents>> entry = iterator.next();
                        // categories level filter
                        for (EventListsEvents event : entry.getValue()) {
                            // Category filters run before the account id is recorded, so accounts
                            // whose content is all filtered out by category never reach
                            // allOfficialAccountsIds.
                            if (unCheckedMainCategoriesIds.contains(event.getEvent_category_id())){
                                continue;
                            }

                            if (subCategoriesIds.contains(event.getEvent_sub_category_id())){
                                continue;
                            }



                            // The id is recorded before the account filter below, so
                            // allOfficialAccountsIds still lists accounts the user has unchecked.
                            if (!allOfficialAccountsIds.contains(event.getOffacc_svr_uuid()))
                                allOfficialAccountsIds.add(event.getOffacc_svr_uuid());
                            if (!isPublic) {
                                if (unCheckedAccountIds.contains(event.getOffacc_svr_uuid())) {
                                    continue;
                                }
                            }
                            // The same instance goes into both the flat list and this header's
                            // group. That shared identity lets data.indexOf in onCardClicked and
                            // onMoreClicked map a group row back to its flat index.
                            if (shouldShowBasedOnActivityFilter(event)) {
                                data.add(event);
                                events.add(event);
                                if (event.getRead() == 0)
                                    unreadCount++;
                            } else {
                                continue;
                            }
                        }
                        //date level filter
                        if (events.size() > 0) {
                            // Headers are added only for keys that kept at least one row. Each
                            // group is sorted by start time, earliest first.
                            headers.add(entry.getKey().toString());
                            Collections.sort(events, (o1, o2) -> {
                                try {
                                    return Long.compare(o1.getEvent_dt_fr(), o2.getEvent_dt_fr());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return 0;
                                }
                            });
                            combinedDate.put(entry.getKey().toString(), events);
                        }
                        // Removing through the iterator is allowed during iteration and empties
                        // dataHashMap as it goes.
                        iterator.remove();
                    }
                }
            }

            if (dataHashMap2 != null) {
                // Surveys are skipped entirely when surveys are switched off. The per-row
                // content-type check is not used for them.
                if (dataHashMap2.size() > 0 && surveyAllowed) {
                    for (int i = 0; i < dataHashMap2.size(); i++) {
                        Iterator<Map.Entry<String, List<SurveyList>>> iterator = dataHashMap2.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, List<SurveyList>> entry = iterator.next();
                            List<EventListsEvents> eventListsEvents = new ArrayList<>();
                            for (SurveyList surveyList : entry.getValue()) {
                                if (unCheckedMainCategoriesIds.contains(surveyList.getSurvey_category_id())) {
                                    continue;
                                }
                                // Sub-category filtering for surveys applies only to main category
                                // 5, while events are checked against sub-categories whatever
                                // their category.
                                if (surveyList.getSurvey_category_id() == 5) {
                                    if (subCategoriesIds.contains(surveyList.getSurvey_sub_category_id())) {
                                        continue;
                                    }
                                }
                                if (!allOfficialAccountsIds.contains(surveyList.getOffacc_svr_uuid()))
                                    allOfficialAccountsIds.add(surveyList.getOffacc_svr_uuid());
                                if (!isPublic) {
                                    if (unCheckedAccountIds.contains(surveyList.getOffacc_svr_uuid())) {
                                        continue;
                                    }
                                }
                                // Wraps each survey as an EventListsEvents so surveys share data,
                                // combinedDate and the adapters with events. Fields a survey lacks
                                // are filled with zeros, -1, empty strings, empty lists or null,
                                // and the survey's start time is passed in two places.
                                EventListsEvents list = new EventListsEvents(surveyList.getSurvey_svr_uuid(),
                                        surveyList.getSurvey_name(),
                                        2,
                                        0,
                                        0.0f,
                                        0,
                                        0,
                                        surveyList.getSurvey_cat(),
                                        surveyList.getSurvey_category_name(),
                                        surveyList.getSurvey_sub_category_id(),
                                        surveyList.getSurvey_sub_category_name(),
                                        surveyList.getVersion(),
                                        surveyList.getSurvey_dt_fr(),
                                        0,
                                        "",
                                        -1,
                                        new ArrayList<>(),
                                        "",
                                        null,
                                        0L,
                                        -1,
                                        "",
                                        0,
                                        surveyList.getRead(),
                                        0,
                                        surveyList.getSurvey_tz_offset(),
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        surveyList.getSurvey_dt_fr(),
                                        surveyList.getSurvey_dt_to(),
                                        new ArrayList<>(),
                                        surveyList.getOffacc_svr_uuid(),
                                        0);
                                eventListsEvents.add(list);
                                data.add(list);
                                if (surveyList.getRead() == 0)
                                    unreadCount++;
                            }
                            if (eventListsEvents.size() > 0) {
                                if (!headers.contains(entry.getKey().toString())) {
                                    headers.add(entry.getKey().toString());
                                }
                                // When events already filled this key, the surveys and events are
                                // merged and re-sorted by start time. Example: events [10:00] plus
                                // surveys [09:00] gives [09:00 survey, 10:00 event]. The
                                // remove-then-put moves the key to the end of the LinkedHashMap's
                                // insertion order.
                                if (combinedDate.containsKey(entry.getKey())) {
                                    eventListsEvents.addAll(combinedDate.get(entry.getKey()));
                                    Collections.sort(eventListsEvents, (o1, o2) -> {
                                        try {
                                            return Long.compare(o1.getEvent_dt_fr(), o2.getEvent_dt_fr());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return 0;
                                        }
                                    });
                                    combinedDate.remove(entry.getKey());
                                    combinedDate.put(entry.getKey(), eventListsEvents);
                                } else {
                                    combinedDate.put(entry.getKey(), eventListsEvents);
                                }
                            }

                            iterator.remove();
                        }
                    }
                }
            }
            // The flat list is ordered by creation time, newest first. This differs from the
            // groups, which are ordered by start time, earliest first.
            Collections.sort(data, (o1, o2) -> {
                try {
                    return Long.compare(o2.getEvent_createdon(), o1.getEvent_createdon());
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            });
            // Headers are ordered alphabetically without regard to case. This need not match
            // combinedDate's insertion order, so the grouped adapter receives both.
            Collections.sort(headers, (s, t1) -> s.compareToIgnoreCase(t1));


            // Both views are null-checked because this callback can arrive while views are being
            // torn down.
            if (isFullDetailsList) {
                if (discoveryList != null)
                    discoveryList.setVisibility(View.VISIBLE);
                if (discoveryListWithHeaders != null)
                    discoveryListWithHeaders.setVisibility(View.GONE);
            } else {
                if (discoveryList != null)
                    discoveryList.setVisibility(View.GONE);
                if (discoveryListWithHeaders != null)
                    discoveryListWithHeaders.setVisibility(View.VISIBLE);
                minAdapter.notifyDataSetChanged();
                // New groups start collapsed, so each is expanded after the notify call has
                // updated the group count.
                for (int i = 0; i < minAdapter.getGroupCount(); i++) {
                    if (discoveryListWithHeaders != null)
                        discoveryListWithHeaders.expandGroup(i);
                }
            }

            // The flat adapter is notified in both modes, so switching modes later shows current
            // data.
            adapter.notifyDataSetChanged();
            updateBadgeCount(unreadCount);
            // The account list is saved as JSON after every successful load, including accounts
            // hidden by the member-feed account filter.
            sharedPreferences.edit().putString("allOfficialAccountsIds", gson.toJson(allOfficialAccountsIds)).apply();
            if (emptyView != null)
                emptyView.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
            hideProgress();
        } catch (Exception ex) {
            // Any failure while rebuilding still refreshes both adapters and stops the spinner, so
            // the screen does not stay in a loading state with stale rows.
            Log.e("DISCOVERY", "onEventsLoadedSuccessfully: " + ex.getLocalizedMessage());
            minAdapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            hideProgress();
        }
    }

    /**
     * Maps event type 0, 1 and 2 to the events, news and survey switches. Any other type is
     * hidden.
     */
    private boolean shouldShowBasedOnActivityFilter(EventListsEvents event) {
        if (event.getEvent_type() == 0 && eventsAllowed) return true;
        else if (event.getEvent_type() == 1 && newsAllowed) return true;
        else if (event.getEvent_type() == 2 && surveyAllowed) return true;
        return false;
    }

    /**
     * Sorts the given list in place by start time, latest first, and then returns null rather than
     * the list.
     */
    private List<EventListsEvents> sortBasedOnTimeStamp(List<EventListsEvents> events) {
        Collections.sort(events, (o1, o2) -> {
            try {
                return Long.compare(o2.getEvent_dt_fr(), o1.getEvent_dt_fr());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        });
        return null;
    }

    /**
     * Saves the count under the public or member unread key, then asks the host activity to
     * refresh its cached badge. The app flavor decides which host class is expected. A negative
     * count is not saved, but the host is still asked to refresh.
     */
    private void updateBadgeCount(int count) {
        if (count > -1) {
            if (isPublic) {
                sharedPreferences.edit().putInt("unreadPublicEventsCount", count).apply();
            } else {
                sharedPreferences.edit().putInt("unreadMemberEventsCount", count).apply();

            }
        }
        if (Helper.appFlavor().equals("favorapp")) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).fillCachedUnreadCountFetched();
            }
        } else {
            if (activity instanceof WhiteLabelMainActivity) {
                ((WhiteLabelMainActivity) activity).fillCachedUnreadCountFetched();
            }
        }
    }

    @Override
    public void onEventsLoadFailure(String failure) {
        MessageUtils.showToastMessage(activity, failure);
    }

    /**
     * The presenter reports the new average and the user's own rating. The row's rate count is
     * raised by one locally rather than taken from the server, and only that row is redrawn in the
     * flat list.
     */
    @Override
    public void onEventRatedSuccessfully(int position, float ratingAverage, int ratedCount) {
        EventListsEvents event = data.get(position);
        event.set_rate(ratedCount);
        event.setEvent_rate_count(data.get(position).getEvent_rate_count() + 1);
        event.set_event_rate_average(ratingAverage);
        data.set(position, event);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onEventRateFailure(String failure) {
        MessageUtils.showToastMessage(activity, failure);
    }

    @Override
    public void onEventBookmarkedSuccessfully() {

    }

    @Override
    public void onEventBookmarkFailure(String failure) {

    }

    @Override
    public void showProgress() {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    /**
     * Positions here and in the comment, rate and retry callbacks index data directly.
     */
    @Override
    public void onAnalysisClicked(int position, int type) {
        MMSAnalysisActivity.start(activity, data.get(position).getEvent_svr_uuid(), type, false);
    }

    /**
     * The comments screen is started for request 20 with the event id and row position. On return,
     * onActivityResult updates the row from the "comment" extra.
     */
    @Override
    public void onCommentClicked(int position) {
        Intent intent = new Intent(getContext(), DiscoveryCommentsActivity.class);
        String eventUUID = data.get(position).getEvent_svr_uuid();
        intent.putExtra("id", eventUUID);
        intent.putExtra("position", position);
        startActivityForResult(intent, 20);
    }

    /**
     * Passes the row's own rating, average, count and id, plus its position so the rating result
     * can update that row.
     */
    @Override
    public void onRateClicked(int position) {
        rateEvent(data.get(position).getRate(), data.get(position).getEvent_rate_average(), data.get(position).getEvent_rate_count(), data.get(position).getEvent_svr_uuid(), position);
    }

    /**
     * Resolves the clicked row, asks the presenter to mark it read if it is unread and the device
     * is online, and opens survey details for type 2 or event details otherwise. The details
     * screen opens even when the read update cannot be sent.
     */
    @Override
    public void onCardClicked(int position, int type, String header) {
        if (!isFullDetailsList) {
            List<EventListsEvents> events = new ArrayList<>();
            // Lookup is by exact header text, so position is an index within that one category's
            // list; the read mark is handed the flat list's index. In flat mode it indexes data
            // directly.
            Map<String, List<EventListsEvents>> map = new TreeMap<String, List<EventListsEvents>>(combinedDate);
            for (Map.Entry<String, List<EventListsEvents>> entry : map.entrySet()) {
                if (entry.getKey().equals(header)) {
                    events.addAll(entry.getValue());
                    break;
                }
            }
            // In grouped mode the presenter receives the row's flat index from data.indexOf, so
            // onReadUpdatedSuccessfully updates the right entry in data.
            if (events.get(position).getRead() == 0) {
                if (NetworkUtil.isConnected(activity)) {
                    presenter.updateReadStatus(events.get(position).getEvent_svr_uuid(), data.indexOf(events.get(position)));
                } else {
                    MessageUtils.showToastMessage(activity, activity.getString(R.string.noConnection));
                }
            }
            if (events.get(position).getEvent_type() != 2) {
                DiscoveryDetailsActivity.start(activity, events.get(position).getEvent_svr_uuid(), type, isPublic);
            } else {
                SurveyDetailsActivity.start(activity, events.get(position).getEvent_svr_uuid());
            }
        } else {
            if (data.get(position).getRead() == 0) {
                if (NetworkUtil.isConnected(activity)) {
                    presenter.updateReadStatus(data.get(position).getEvent_svr_uuid(), position);
                } else {
                    MessageUtils.showToastMessage(activity, activity.getString(R.string.noConnection));
                }
            }
            if (data.get(position).getEvent_type() != 2) {
                DiscoveryDetailsActivity.start(activity, data.get(position).getEvent_svr_uuid(), type, isPublic);
            } else {
                SurveyDetailsActivity.start(activity, data.get(position).getEvent_svr_uuid());
            }
        }
        // The stored count is read back and saved again unchanged, which only makes the host
        // activity refresh its badge. The actual decrement happens later in
        // onReadUpdatedSuccessfully.
        int publicCount = 0;
        if (isPublic)
            publicCount = sharedPreferences.getInt("unreadPublicEventsCount", 0);
        else
            publicCount = sharedPreferences.getInt("unreadMemberEventsCount", 0);
        scrollPosition = discoveryList.getVerticalScrollbarPosition();
        updateBadgeCount(publicCount);
    }

    @Override
    public void onMoreClicked(int id, int type, String header) {
        // A grouped row gives its index within its category's group; the flat list's index names
        // the same event.
        int position = isFullDetailsList ? id : data.indexOf(combinedDate.get(header).get(id));
        // Kept for the report flow; callAPIForEventReport reads the event from data at this index.
        selectedEvent = position;
        // The overlay appears at once, before the sheet finishes expanding, so taps outside the
        // sheet are caught from the start.
        safeTouchLayout.setVisibility(View.VISIBLE);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // A new callback is set each time the sheet opens. It keeps isBottomSheetMenuExpanded and
        // the overlay in step with the sheet state and turns a hidden state back into collapsed.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        isBottomSheetMenuExpanded = true;
                        if (safeTouchLayout != null)
                            safeTouchLayout.setVisibility(View.VISIBLE);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        isBottomSheetMenuExpanded = false;
                        if (safeTouchLayout != null)
                            safeTouchLayout.setVisibility(View.GONE);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        if (safeTouchLayout != null)
                            safeTouchLayout.setVisibility(View.GONE);
                        isBottomSheetMenuExpanded = false;
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        // Listeners are reassigned on every open, so each tap handler captures this open's
        // position.
        TextView addToCalendar = bottomSheet.findViewById(R.id.addToCalendar);
        addToCalendar.setOnClickListener(v -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // The event's start and end times are used as they are, because wrapping a millisecond
            // value in a Date and calling getTime returns the same number. The venue is passed as
            // the calendar entry's location.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                List<EventListsEvents> eventList = data;
                long beginTime = new Date(eventList.get(position).getEvent_dt_fr()).getTime();
                long endTime = new Date(eventList.get(position).getEvent_dt_to()).getTime();
                String title = eventList.get(position).getEvent_name();
                String desc = eventList.get(position).getEvent_venue();
                String cal_uuid = eventList.get(position).getEvent_svr_uuid();
                startActivityForResult(addToCalendar(beginTime, endTime, title, desc, cal_uuid), ADD_TO_CALENDAR);

            } else {
                // Without permission only the request is made; the calendar intent is not built on
                // this tap, so the user taps again after granting.
                getPermissionToAccessCalendar();
            }

        });


        LinearLayout ll_eventReport = bottomSheet.findViewById(R.id.ll_eventReport);
        RecyclerView rv_eventReport = bottomSheet.findViewById(R.id.rv_eventReport);

        // Each tap rebuilds the reason list from report_list and toggles it between expanded and
        // collapsed. Choosing a reason calls back into onSpamClick.
        ll_eventReport.setOnClickListener(view -> {
            ReportPostAdapter adapter = new ReportPostAdapter(activity, report_list, DiscoveryFragment.this);
            rv_eventReport.setHasFixedSize(true);
            rv_eventReport.setLayoutManager(new LinearLayoutManager(activity));
            rv_eventReport.setAdapter(adapter);
            if (isPostUserVisible) {
                isPostUserVisible = false;
                rv_eventReport.setVisibility(View.VISIBLE);
                ViewAnimationUtils.expand(rv_eventReport);
            } else {
                isPostUserVisible = true;
                ViewAnimationUtils.collapse(rv_eventReport);
            }
        });

        // The sheet is expanded last, after all listeners are in place.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    /**
     * Re-sends the row's last comment with a newly generated id, using the row position so
     * onDisplayStatus can update that comment's status.
     */
    @Override
    public void onRetryClicked(int position) {
        presenter.postComment(UUID.randomUUID().toString(), data.get(position).getEvent_svr_uuid(), data.get(position).getLast_comment_info().getComment(), "", "", position);
    }

    /**
     * Collapsing on pause means the sheet is closed when the user returns. It is null until a
     * sheet has been opened once.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bottomSheetBehavior != null)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Builds an insert intent for the device calendar app, not a direct write. It carries title,
     * location, start and end in milliseconds, a non-all-day flag, the device's default time zone,
     * an alarm flag and a 60-minute reminder. The event's uuid string goes in the CALENDAR_ID
     * extra.
     */
    private Intent addToCalendar(long timeA, long timeB, String title, String location, String eventId) {
        Intent intent = null;
        TimeZone timeZone = TimeZone.getDefault();

        intent = new Intent(Intent.ACTION_INSERT)
                .setDataAndType(CalendarContract.Events.CONTENT_URI, "vnd.android.cursor.item/event")
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timeA)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, timeB)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
                .putExtra(CalendarContract.Events.CALENDAR_ID, eventId)
                .putExtra(CalendarContract.Events.DTSTART, timeA)
                .putExtra(CalendarContract.Events.DTEND, timeB)
                .putExtra(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID())
                .putExtra(CalendarContract.Events.HAS_ALARM, true)
                .putExtra(CalendarContract.Reminders.MINUTES, 60);


        return intent;
    }

    /**
     * Runtime permission requests exist only from API level 23, so on older devices the call does
     * nothing.
     */
    private void getPermissionToAccessCalendar() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, CALENDAR_PERMISSION_REQUEST);
        }
    }

    /**
     * Handles results from the calendar insert (8), the filter screen (99) and the comments
     * screen. The comments screen is recognised by a "comment" extra, not by its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null && requestCode == ADD_TO_CALENDAR) {
            Toast.makeText(activity, "Added", Toast.LENGTH_SHORT).show();
        } else if (intent != null && intent.getExtras() != null && requestCode == 99) {
            // Only filter result types 1 and 2 trigger a reload. Other types leave the current
            // list as it is.
            if (intent.getExtras().getInt("type", -1) == 1 || intent.getExtras().getInt("type", -1) == 2) {
                loadEvents(isPublic ? 1 : 0, isPublic ? 0 : 1);
            }
        } else if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("comment")) {
            // The returned JSON comment becomes the row's LastCommentInfo, with its last-update
            // value turned into a string. The local name data shadows the field, so the row is
            // reached through this.data.
            int position = intent.getExtras().getInt("eventPosition");
            int count = intent.getExtras().getInt("commentsCount");
            EventCommentsData data = gson.fromJson(intent.getStringExtra("comment"), EventCommentsData.class);
            LastCommentInfo lastCommentInfo = new LastCommentInfo(data.getSvruuid(),
                    data.getComment(), data.getSender(),
                    String.valueOf(data.getLast_update()),
                    data.getName(), data.getProfile_img_thumbnail_url(),
                    data.getProfile_id(), data.getStatus());
            this.data.get(position).setLast_comment_info(lastCommentInfo);
            this.data.get(position).setEvent_commcount(count);
            adapter.notifyItemChanged(position);

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Marks the row read, lowers the unread count by one and stores it. If the count falls below
     * zero, updateBadgeCount skips saving it. The whole flat list is redrawn, not just the row.
     */
    @Override
    public void onReadUpdatedSuccessfully(int position) {
        EventListsEvents event = data.get(position);
        event.set_read(1);
        updateBadgeCount(--unreadCount);
        data.set(position, event);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReadUpdateFailure(String error) {
        MessageUtils.showToastMessage(activity, error);
    }

    /**
     * Updates the delivery status of the row's last comment after a post or retry and redraws that
     * row.
     */
    @Override
    public void onDisplayStatus(int position, int status) {
        data.get(position).getLast_comment_info().setStatus(status);
        adapter.notifyItemChanged(position);

    }

    /**
     * A rating above zero means the user already rated, so a read-only dialog shows the average.
     * Otherwise a rating dialog shows the count in brackets and the average formatted with "#.##",
     * so 3.456 shows as "3.46". The last argument is the list position and is passed to the
     * presenter.
     */
    private void rateEvent(final float rating, float averageRating, int count, String eventUUID, int ratingCount) {
        if (rating > 0) {
            LayoutInflater inflater = activity.getLayoutInflater();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            View customView = inflater.inflate(R.layout.custom_dialog_rated, null);
            alertDialog.setView(customView);
            AlertDialog alertdialogRated = alertDialog.create();
            alertdialogRated.show();
            AppCompatButton done = customView.findViewById(R.id.close);
            AppCompatRatingBar ratingAverage = customView.findViewById(R.id.ratingBar);
            done.setOnClickListener(view -> alertdialogRated.dismiss());
            ratingAverage.setRating(averageRating);
        } else {
            LayoutInflater inflater = activity.getLayoutInflater();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            View customView = inflater.inflate(R.layout.custom_dialog_rate, null);
            alertDialog.setView(customView);
            AlertDialog alertdialogRate = alertDialog.create();
            alertdialogRate.show();

            AppCompatButton done = customView.findViewById(R.id.btn_submit);
            AppCompatRatingBar ratingBarBigger = customView.findViewById(R.id.ratingBar);
            AppCompatRatingBar ratingBarSmaller = customView.findViewById(R.id.smallRatingBar);
            TextView textView = customView.findViewById(R.id.textView);
            TextView textViewAverage = customView.findViewById(R.id.rating_average);
            textView.setText("(" + count + ")");
            ratingBarSmaller.setRating(averageRating);
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            textViewAverage.setText(decimalFormat.format(averageRating));
            ratingBarBigger.setRating(rating);
            done.setOnClickListener(view -> {
                if (NetworkUtil.isConnected(activity)) {
                    // The star value is cast to int, so a half star is dropped: 3.5 is sent as 3.
                    // Submitting zero stars just closes the dialog.
                    if (ratingBarBigger.getRating() != 0) {
                        presenter.rateEvent(eventUUID, (int) ratingBarBigger.getRating(), ratingCount);
                    }
                    alertdialogRate.dismiss();
                } else {
                    MessageUtils.showToastMessage(activity, activity.getString(R.string.noConnection));
                }
            });
        }
    }

    /**
     * Takes raw screen coordinates from a touch event and compares them with the sheet's on-screen
     * rectangle. A touch outside it while the sheet is open collapses the sheet after 500 ms.
     */
    public void hideBottomSheetFromOutSide(MotionEvent event) {
        if (isBottomSheetMenuExpanded) {
            Rect outRect = new Rect();
            bottomSheet.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                handler.postDelayed(() -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED), 500);
            }
        }
    }

    /**
     * Unsubscribes only when the subscription is still active, so repeated calls have no effect.
     */
    private void unSubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Stopping cancels the latest API call, so its callbacks do not run against a stopped
     * fragment.
     */
    @Override
    public void onStop() {
        super.onStop();
        unSubscribe();
    }

    /**
     * Only "REPORT_POST" is handled. The sheet is collapsed and the reason's zero-based list
     * position is turned into a one-based report type: the third reason, position 2, is sent as
     * type 3.
     */
    @Override
    public void onSpamClick(Object spamObject, String type, int position) {
        int pos;
        switch (type) {
            case "REPORT_POST":
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                pos = position;
                pos++;
                reportPost(spamObject, pos);
                break;
        }
    }

    /**
     * Shows a confirm dialog for the chosen reason. Confirming dismisses it and sends the report
     * with the trimmed text from the edit field.
     */
    private void reportPost(Object object, int pos) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        View dialogView = getLayoutInflater().inflate(R.layout.report_event_dialog, null);
        builder.setView(dialogView);
        android.app.AlertDialog alertDialog = builder.create();

        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_okay = dialogView.findViewById(R.id.tv_okay);
        TextView tv_reason = dialogView.findViewById(R.id.tv_reason);
        AppCompatEditText et_report_post = dialogView.findViewById(R.id.et_report_post);

        PostOption data = (PostOption) object;

        // The reason named "Other", matched without regard to case, shows the free-text field. For
        // any other reason the field is hidden, so the description sent is whatever it holds,
        // normally empty.
        if (data.getName().equalsIgnoreCase("Other")) {
            tv_reason.setVisibility(View.VISIBLE);
            et_report_post.setVisibility(View.VISIBLE);
            tv_reason.setText("");
            tv_reason.setText("Please enter any additional details relevant to your event.");
        } else {
            et_report_post.setVisibility(View.GONE);
            tv_reason.setText("");
            tv_reason.setText("Reason : " + data.getName());
            tv_reason.setVisibility(View.VISIBLE);
        }

        tv_cancel.setOnClickListener(view -> alertDialog.dismiss());

        tv_okay.setOnClickListener(view -> {
            alertDialog.dismiss();
            callAPIForEventReport(et_report_post.getText().toString().trim(), pos);
        });
        alertDialog.show();
    }

    /**
     * Submits the report for the event at selectedEvent. UUID.fromString throws
     * IllegalArgumentException if the stored member id or the event id is not in UUID form.
     */
    private void callAPIForEventReport(String description, int type_of_report) {
        String authToken = sharedPreferences.getString("loginToken", "");
        String memberId = sharedPreferences.getString("memberId", "");
        subscription = apiService.reportEvent(authToken, memberId, UUID.fromString(sharedPreferences.getString("memberId", "")), UUID.fromString(data.get(selectedEvent).getEvent_svr_uuid()), type_of_report, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object value) {
                        // On success the feed reloads, and the toast shows the "msg" value, read
                        // by treating the response as a map.
                        loadEvents(isPublic ? 1 : 0, isPublic ? 0 : 1);
                        MessageUtils.showToastMessage(activity, ((LinkedHashMap) value).get("msg").toString());
                    }

                    @Override
                    public void onError(Throwable error) {
                        MessageUtils.showToastMessage(activity, error.getMessage());
                    }
                });
    }

    /**
     * Clears the bottom-sheet selection so a stale index is not reused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedEvent = -1;
    }
}
