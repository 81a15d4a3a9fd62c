/*
 * Lists past event tickets grouped by event and opens a booking details screen when an event row
 * is clicked. newInstance packs the ticket map, its key order and per-event details into the
 * arguments. onViewReady rebuilds the map in that key order and passes it with the details to
 * EventTicketsAdapter. On a click, the position indexes both the map's keys and
 * pastEventTicketsDetails, so the two must list events in the same order. Each ticket of the
 * chosen event becomes a TicketsDetails, with a forwarded-to name from the contacts repository and
 * names from the ticket's JSON remark.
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

public class BookingHistoryFragment extends BaseFragment implements EventTicketsAdapter.TicketClickListener {

    @Inject
    ContactsDataRepository contactsDataRepository;

    @BindView(R.id.ticketsList)
    protected RecyclerView ticketsList;

    /**
     * Insertion-ordered, so position i in keySet follows the saved keys list.
     */
    private Map<String, List<TicketsData>> data = new LinkedHashMap<>();
    private RecyclerView.Adapter adapter;
    private Activity activity;
    /**
     * Refilled on every click after being cleared, then handed to the details screen.
     */
    private ArrayList<TicketsDetails> ticketsDetails = new ArrayList<>();
    private ArrayList<EventTicketsDetails> pastEventTicketsDetails = new ArrayList<>();
    private ArrayList<BookletInfoParcelable> bookletInfo = new ArrayList<>();

    public static BookingHistoryFragment newInstance(final Map<String, List<TicketsData>> data, final ArrayList<EventTicketsDetails> details) {
        BookingHistoryFragment fragment = new BookingHistoryFragment();
        final Bundle arguments = new Bundle();
        arguments.putSerializable("pastTicketsMap", (Serializable) data);
        // Key order is saved as its own list, so the order can be restored even if the map comes
        // back from the bundle as another Map type.
        arguments.putStringArrayList("pastTicketsKeys", new ArrayList<>(data.keySet()));
        arguments.putParcelableArrayList("pastEventTicketsDetails", details);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_booking_history;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View view) {
        super.onViewReady(savedInstanceState, view);
        if (getArguments() != null) {
            final Map<String, List<TicketsData>> restored = (Map<String, List<TicketsData>>) getArguments().getSerializable("pastTicketsMap");
            final ArrayList<String> keys = getArguments().getStringArrayList("pastTicketsKeys");
            // With both parts present, the map is rebuilt key by key in saved order: keys [B, A]
            // give a map iterating B then A whatever order restored has. Otherwise the restored
            // map is used as is, possibly null.
            if (restored != null && keys != null) {
                data = new LinkedHashMap<>();
                for (String key : keys) data.put(key, restored.get(key));
            } else data = restored;
            pastEventTicketsDetails = getArguments().getParcelableArrayList("pastEventTicketsDetails");
        }
        setTicketsList();
    }

    private void setTicketsList() {
        RecyclerViewConfiguration.configureRecyclerView(ticketsList, activity);
        adapter = new EventTicketsAdapter(data, pastEventTicketsDetails, this);
        ticketsList.setAdapter(adapter);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        DaggerBookingFragmentsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onClicked(int pos) {
        ticketsDetails.clear();
        bookletInfo.clear();
        String ownerName;
        String packageName;
        String attendeeName;
        JSONObject remarks;
        // pos picks the key at that index in insertion order; pos 2 with keys [E1, E2, E3] selects
        // E3.
        final String mapKey = data.keySet().toArray()[pos].toString();
        final List<TicketsData> ticketsDataList = data.get(mapKey);
        if (ticketsDataList != null && ticketsDataList.size() > 0) {
            for (int i = 0; i < ticketsDataList.size(); i++) {
                TicketsData ticketsData = ticketsDataList.get(i);
                try {
                    // Only a non-empty forwarded_to triggers a repository lookup by that id;
                    // otherwise ownerName is empty.
                    if (!ticketsData.getForwarded_to().isEmpty()) {
                        ownerName = contactsDataRepository.getUserDetailsById(ticketsData.getForwarded_to()).name;
                    } else ownerName = "";
                    // The remark must be JSON; a missing key yields a single space, and a parse
                    // error logs and skips just this ticket, keeping the rest.
                    remarks = new JSONObject(ticketsData.getRemark());
                    packageName = remarks.has("package_name") ? remarks.getString("package_name") : " ";
                    attendeeName = remarks.has("attendee_name") ? remarks.getString("attendee_name") : " ";
                    ticketsDetails.add(new TicketsDetails(ticketsData.getToken_svr_uuid(), ticketsData.getTicket_no(),
                            ticketsData.getTicket_price(), ticketsData.getOwner_name(), ticketsData.getOwner_id(), ticketsData.getTicket_stat(),
                            ticketsData.getTicket_created_on(), ticketsData.getAttendance_stat(), ticketsData.getAttendance_updated_on(),
                            ticketsData.getForwarded_by(), ticketsData.getForwarded_by_on(), ticketsData.getForwarded_to(),
                            ticketsData.getForwarded_to_on(), ownerName, packageName, attendeeName));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The same pos indexes the details list, which must therefore follow the map's key order.
        EventTicketsDetails eventDetails = pastEventTicketsDetails.get(pos);
        // Booklet entries are copied into parcelable form before being passed to the activity.
        for (BookletInfo info : eventDetails.getBooklet_info())
            bookletInfo.add(new BookletInfoParcelable(info.getName(), info.getType(), info.getPath()));
        BookingDetailsActivity.start(activity, eventDetails.getEvent_name(), eventDetails.getEvent_venue(), eventDetails.getEvent_svr_uuid(),
                eventDetails.getEvent_image_url(), ticketsDetails, true, eventDetails.getEvent_datetime_from(),
                eventDetails.getEvent_datetime_to(), eventDetails.getEvent_tz_offset(), eventDetails.getOffacc_svr_uuid(), bookletInfo,
                eventDetails.getSurvey_url(), eventDetails.getPoll_url());
    }
}
