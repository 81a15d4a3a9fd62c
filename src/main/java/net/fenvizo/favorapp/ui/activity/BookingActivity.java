/*
 * Shows the member's bookings in two tabs. onViewReady shows the spinner and asks the injected
 * presenter for tickets, and the presenter answers through onTicketsFetchedSuccessfully or
 * onTicketsFetchFailure. On success, split turns each event list into an ordered map of tickets
 * keyed by event id plus a matching list of event details, and both pairs feed one
 * BookingPagerAdapter. The presenter must be injected in resolveDaggerDependency before
 * onViewReady uses it, and onDestroy stops it.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerBookingComponent;
import net.fenvizo.favorapp.di.module.BookingModule;
import net.fenvizo.favorapp.mvp.model.EventTicketsData;
import net.fenvizo.favorapp.mvp.model.EventTicketsDetails;
import net.fenvizo.favorapp.mvp.model.TicketsData;
import net.fenvizo.favorapp.mvp.presenter.BookingPresenter;
import net.fenvizo.favorapp.mvp.view.BookingContract;
import net.fenvizo.favorapp.ui.adapter.BookingPagerAdapter;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * The member's bookings: past and upcoming events in two tabs, each event with its tickets.
 */
public class BookingActivity extends BaseActivity implements BookingContract.BookingView {

    @Inject
    BookingPresenter presenter;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Gson gson;

    private ProgressBar progressBar;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BookingActivity.class));
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        progressBar.setVisibility(View.VISIBLE);
        // The empty string is the only argument given to the fetch. The answer arrives through one
        // of the two view callbacks below, each of which hides this spinner.
        presenter.fetchBookingTickets("");
    }

    @Override
    public void onTicketsFetchedSuccessfully(List<EventTicketsData> pastEvents, List<EventTicketsData> upcomingEvents) {
        progressBar.setVisibility(View.GONE);
        // LinkedHashMap keeps events in the order the server listed them, so the map's keys and
        // the details list stay in step position for position.
        LinkedHashMap<String, List<TicketsData>> pastTickets = new LinkedHashMap<>(), upcomingTickets = new LinkedHashMap<>();
        ArrayList<EventTicketsDetails> pastDetails = new ArrayList<>(), upcomingDetails = new ArrayList<>();
        split(pastEvents, pastTickets, pastDetails);
        split(upcomingEvents, upcomingTickets, upcomingDetails);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The pager gets both tab titles and both pairs of map and list, with the past pair first,
        // to match the title order.
        viewPager.setAdapter(new BookingPagerAdapter(getSupportFragmentManager(),
                new String[]{getString(R.string.past_events), getString(R.string.upcoming_events)},
                pastTickets, upcomingTickets, pastDetails, upcomingDetails));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        // Page 1 is the second title, the upcoming events, so the screen opens on upcoming
        // bookings rather than past ones.
        viewPager.setCurrentItem(1);
    }

    /**
     * Each event's tickets go under its name, and its details at the same position, so that a
     * row's position finds both.
     */
    private void split(List<EventTicketsData> events, LinkedHashMap<String, List<TicketsData>> tickets,
                       ArrayList<EventTicketsDetails> details) {
        // A null list leaves both outputs empty, so that tab shows no events rather than failing.
        if (events == null) return;
        for (EventTicketsData event : events) {
            // A repeated event id is skipped, so it keeps its first ticket list and gets one
            // details row. Adding it again would push the details list out of step with the map.
            // For example, events A, B, A give keys A and B and two details rows.
            if (tickets.containsKey(event.getEvent_svr_uuid())) continue;
            tickets.put(event.getEvent_svr_uuid(), event.getTickets());
            // The details row copies the event's display fields and ids, so the pager can show an
            // event without its tickets.
            details.add(new EventTicketsDetails(event.getEvent_svr_uuid(), event.getEvent_name(), event.getEvent_venue(),
                    event.getEvent_datetime_from(), event.getEvent_datetime_to(), event.getEvent_tz_offset(),
                    event.getEvent_tz_abbr(), event.getEvent_version(), event.getOffacc_svr_uuid(),
                    event.getEvent_image_url(), event.getBooklet_info(), event.getSurvey_url(), event.getPoll_url()));
        }
    }

    @Override
    public void onTicketsFetchFailure(String message) {
        // The spinner is hidden on failure as on success, and the server's message is shown as a
        // toast.
        progressBar.setVisibility(View.GONE);
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // The component is built from the application component and a BookingModule that holds
        // this view, and then it fills this activity's @Inject fields.
        DaggerBookingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .bookingModule(new BookingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped first, while the activity is still intact, and only then does
        // the base class tear down.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_booking;
    }
}
