/*
 * Shows the upcoming booked tickets in a list, one row per group, and opens a details screen for
 * the row the user taps. newInstance packs the ticket map, its key order and the per-row event
 * details into the arguments. onViewReady unpacks them, rebuilds the map in the saved key order
 * and hands the map and the list to the adapter. On a tap, onClicked uses the row position as an
 * index into both the map's key order and the event details list, so the two must stay aligned. It
 * then turns each ticket of that group into a TicketsDetails and starts the details activity.
 */
package net.fenvizo.favorapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseFragment;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.di.component.DaggerBookingFragmentsComponent;
import net.fenvizo.favorapp.mvp.model.BookletInfo;
import net.fenvizo.favorapp.mvp.model.EventTicketsDetails;
import net.fenvizo.favorapp.mvp.model.TicketsData;
import net.fenvizo.favorapp.mvp.model.TicketsDetails;
import net.fenvizo.favorapp.ui.activity.BookingDetailsActivity;
import net.fenvizo.favorapp.ui.adapter.EventTicketsAdapter;
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable;
import net.fenvizo.favorapp.utils.RecyclerViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingUpcomingFragment extends BaseFragment implements EventTicketsAdapter.TicketClickListener {
    @BindView(R.id.ticketsList)
    protected RecyclerView ticketsList;

    private Activity activity;
    private RecyclerView.Adapter adapter;

    /**
     * Ticket groups by key; iteration order decides which group a row position maps to, so
     * insertion order must be kept.
     */
    private Map<String, List<TicketsData>> data = new LinkedHashMap<>();
    /**
     * Reused on every tap: both lists are cleared at the start of onClicked so entries from an
     * earlier tap are not sent again.
     */
    private ArrayList<TicketsDetails> ticketsDetails = new ArrayList<>();
    private ArrayList<EventTicketsDetails> upcomingEventTicketsDetails = new ArrayList<>();
    private ArrayList<BookletInfoParcelable> bookletInfo = new ArrayList<>();

    @Inject
    ContactsDataRepository contactsDataRepository;

    public static BookingUpcomingFragment newInstance(Map<String, List<TicketsData>> upcomingTicketsMap, ArrayList<EventTicketsDetails> upcomingEventTicketsDetails) {
        Bundle args = new Bundle();
        args.putSerializable("upcomingTicketsMap", (Serializable) upcomingTicketsMap);
        // The key order is stored separately, copied from the map's current iteration order,
        // because the map read back from the Bundle may not keep insertion order.
        args.putStringArrayList("upcomingTicketsKeys", new ArrayList<>(upcomingTicketsMap.keySet()));
        args.putParcelableArrayList("upcomingEventTicketsDetails", upcomingEventTicketsDetails);
        BookingUpcomingFragment fragment = new BookingUpcomingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_booking_upcoming;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View view) {
        super.onViewReady(savedInstanceState, view);

        // Without arguments, data stays an empty map and the details list stays empty, so the
        // adapter gets no rows.
        if (getArguments() != null) {
            data = (Map<String, List<TicketsData>>) getArguments().getSerializable("upcomingTicketsMap");
            ArrayList<String> keys = getArguments().getStringArrayList("upcomingTicketsKeys");
            if (data != null && keys != null) {
                // Rebuild in the saved order, e.g. keys ["B", "A"] give a map that iterates B then
                // A, so row 1 maps to "A"; a key missing from data maps to null.
                Map<String, List<TicketsData>> ordered = new LinkedHashMap<>();
                for (String key : keys) {
                    ordered.put(key, data.get(key));
                }
                data = ordered;
            }
            upcomingEventTicketsDetails = getArguments().getParcelableArrayList("upcomingEventTicketsDetails");
        }

        setTicketsList();
    }

    private void setTicketsList() {
        // Relies on activity having been set by onAttach.
        RecyclerViewConfiguration.configureRecyclerView(ticketsList, activity);
        adapter = new EventTicketsAdapter(data, upcomingEventTicketsDetails, this);
        ticketsList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context throws ClassCastException
        // here.
        this.activity = (Activity) context;
    }

    @Override
    public void onClicked(int position) {
        ticketsDetails.clear();
        bookletInfo.clear();

        // The row position indexes the map's key order, e.g. position 2 picks the third key.
        String key = data.keySet().toArray()[position].toString();
        List<TicketsData> ticketsData = data.get(key);
        if (ticketsData != null && ticketsData.size() > 0) {
            for (int i = 0; i < ticketsData.size(); i++) {
                // Stays empty when the ticket was not forwarded or the contact lookup throws,
                // since that exception is caught and dropped.
                String forwarded_to_name = "";
                TicketsData data = ticketsData.get(i);
                if (!data.getForwarded_to().isEmpty()) {
                    try {
                        if (contactsDataRepository.getUserDetailsById(data.getForwarded_to()).name != null ||
                                !contactsDataRepository.getUserDetailsById(data.getForwarded_to()).name.isEmpty())
                            forwarded_to_name = contactsDataRepository.getUserDetailsById(data.getForwarded_to()).name;
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }

                // Ticket remark parsing
                try {
                    // The remark must be a JSON object with a package_name string; if parsing
                    // fails, only this ticket is left out and the loop goes on.
                    String remark = data.getRemark();
                    JSONObject jsonObject = new JSONObject(remark);
                    ticketsDetails.add(new TicketsDetails(
                            data.getToken_svr_uuid(),
                            data.getTicket_no(),
                            data.getTicket_price(),
                            data.getOwner_name(),
                            data.getOwner_id(),
                            data.getTicket_stat(),
                            data.getTicket_created_on(),
                            data.getAttendance_stat(),
                            data.getAttendance_updated_on(),
                            data.getForwarded_by(),
                            data.getForwarded_by_on(),
                            data.getForwarded_to(),
                            data.getForwarded_to_on(),
                            forwarded_to_name,
                            jsonObject.getString("package_name"),
                            ticketsData.get(i).getAttendee_name()
                    ));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The same position indexes the event details list, which must be ordered like the map
        // keys.
        EventTicketsDetails details = upcomingEventTicketsDetails.get(position);

        for (BookletInfo booklet : details.getBooklet_info()) {
            bookletInfo.add(new BookletInfoParcelable(booklet.getName(), booklet.getType(), booklet.getPath()));
        }

        // Passes the freshly built ticket and booklet lists together with the event's fields.
        BookingDetailsActivity.start(activity, details.getEvent_name(), details.getEvent_venue(), details.getEvent_svr_uuid(),
                details.getEvent_image_url(), ticketsDetails, false, details.getEvent_datetime_from(),
                details.getEvent_datetime_to(), details.getEvent_tz_offset(), details.getOffacc_svr_uuid(), bookletInfo,
                details.getSurvey_url(), details.getPoll_url());
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();

        // Injects contactsDataRepository from the application component and room module; this must
        // happen before any tap, since onClicked calls the repository.
        DaggerBookingFragmentsComponent.builder().applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }
}
