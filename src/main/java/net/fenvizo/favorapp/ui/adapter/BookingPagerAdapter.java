/*
 * Supplies a two-tab pager: tab 0 shows booking history from the past ticket map and event
 * details, and tab 1 shows upcoming bookings from the upcoming ones. All four data sets are handed
 * over at construction and passed straight into the fragment factories. Tab titles come from the
 * given array by position.
 */
package net.fenvizo.favorapp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fenvizo.favorapp.mvp.model.EventTicketsDetails;
import net.fenvizo.favorapp.mvp.model.TicketsData;
import net.fenvizo.favorapp.ui.fragment.BookingHistoryFragment;
import net.fenvizo.favorapp.ui.fragment.BookingUpcomingFragment;

public class BookingPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles;
    private Map<String, List<TicketsData>> pastTicketsMap, upcomingTicketsMap;
    private ArrayList<EventTicketsDetails> pastEventTicketsDetails, upcomingEventTicketsDetails;

    public BookingPagerAdapter(
            FragmentManager fm,
            String[] tabTitles,
            Map<String, List<TicketsData>> pastTicketsMap,
            Map<String, List<TicketsData>> upcomingTicketsMap,
            ArrayList<EventTicketsDetails> pastEventTicketsDetails,
            ArrayList<EventTicketsDetails> upcomingEventTicketsDetails) {
        // With this behavior, only the fragment on the current page is moved to the resumed state;
        // the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTitles = tabTitles;
        this.pastTicketsMap = pastTicketsMap;
        this.upcomingTicketsMap = upcomingTicketsMap;
        this.pastEventTicketsDetails = pastEventTicketsDetails;
        this.upcomingEventTicketsDetails = upcomingEventTicketsDetails;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array needs at least two entries, one for each page that getCount reports.
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                return BookingHistoryFragment.newInstance(pastTicketsMap, pastEventTicketsDetails);
            }
            case 1: {
                return BookingUpcomingFragment.newInstance(upcomingTicketsMap, upcomingEventTicketsDetails);
            }
        }

        // Only positions 0 and 1 are asked for while getCount returns 2, so this null is reached
        // only if the count grows without a new case here.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
