/*
 * Loads the member's events through the discovery presenter and filters them for the analysis type
 * the caller chose. It shows them in a list, and a tap opens MMSAnalysisActivity. The list and the
 * adapter share one ArrayList, which onEventsLoadedSuccessfully refills in place before notifying
 * the adapter.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerDiscoveryComponent;
import net.fenvizo.favorapp.di.module.DiscoveryModule;
import net.fenvizo.favorapp.mvp.model.EventListsEvents;
import net.fenvizo.favorapp.mvp.model.SurveyList;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryPresenter;
import net.fenvizo.favorapp.mvp.view.DiscoveryContract;
import net.fenvizo.favorapp.ui.adapter.AnalysisListAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

/**
 * The member's events that they may analyse: type 1 lists the events with an RSVP (response
 * analysis), type 2 all of them (sales analysis: the tickets sold, by an RSVP or otherwise). A tap
 * opens the event's analysis.
 */
public class AnalysisListActivity extends BaseActivity implements DiscoveryContract.EventsView {

    @Inject
    DiscoveryPresenter presenter;

    /**
     * 1 or 2, taken from the starting intent. It picks the title and the filter, and it is passed
     * on to the analysis screen.
     */
    private int type;
    private ProgressBar progressBar;
    /**
     * The adapter holds this same list by reference, so it is final and only cleared and refilled,
     * never replaced.
     */
    private final List<EventListsEvents> events = new ArrayList<>();
    private AnalysisListAdapter adapter;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, AnalysisListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // A missing extra means type 1, the response analysis.
        type = intent.getIntExtra("type", 1);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.screenTitle)).setText(type == 1 ? R.string.rsvpAnalysis : R.string.salesAnalysis);
        RecyclerView list = findViewById(R.id.eventsList);
        RecyclerViewConfiguration.configureRecyclerView(list, this);
        adapter = new AnalysisListAdapter(this, events,
                position -> MMSAnalysisActivity.start(this, events.get(position).getEvent_svr_uuid(), type, false));
        list.setAdapter(adapter);
        presenter.fetchEvents(0, 1, 0f, 0f, 0, 0);
    }

    @Override
    public void onEventsLoadedSuccessfully(HashMap<String, List<EventListsEvents>> eventsByCategory, HashMap<String, List<SurveyList>> surveys) {
        events.clear();
        // A null map counts as no events, so the empty view ends up shown.
        for (List<EventListsEvents> group : eventsByCategory == null ? new ArrayList<List<EventListsEvents>>() : eventsByCategory.values()) {
            for (EventListsEvents event : group) {
                // Both types require rsvp_access_flag 1, and type 1 also needs event_has_rsvp 1.
                // An event with access 1 and has_rsvp 0 appears under type 2 only; one with access
                // 0 never appears. Events are gathered from every category in the map's iteration
                // order, so an event listed in two categories is added twice.
                if (event.getRsvp_access_flag() == 1 && (event.getEvent_has_rsvp() == 1 || type == 2)) events.add(event);
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view is set after each load, so it hides again when a later load brings
        // events.
        findViewById(R.id.emptyView).setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEventsLoadFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onEventRatedSuccessfully(int position, float ratingAverage, int ratedCount) {
    }

    @Override
    public void onEventRateFailure(String message) {
    }

    @Override
    public void onEventBookmarkedSuccessfully() {
    }

    @Override
    public void onEventBookmarkFailure(String message) {
    }

    @Override
    public void onReadUpdatedSuccessfully(int position) {
    }

    @Override
    public void onReadUpdateFailure(String message) {
    }

    @Override
    public void onDisplayStatus(int position, int status) {
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerDiscoveryComponent.builder()
                .applicationComponent(getApplicationComponent())
                .discoveryModule(new DiscoveryModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped before super.onDestroy runs, while the activity is still being
        // torn down.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_analysis_list;
    }
}
