/*
 * Lists booked events from a map keyed by event, pairs each row by index with a separate details
 * list, and reports taps through TicketClickListener. The keys are copied once, in the
 * constructor, so the row order is the map's iteration order at that moment, and later changes to
 * the map add or drop no rows. The details list must hold an entry for each key, in that same
 * order, or a row shows another event's name or the bind goes out of range.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.mvp.model.EventTicketsDetails;
import net.fenvizo.favorapp.mvp.model.TicketsData;

/**
 * The booked events, one row per map entry in the map's order: the event's name, from the details
 * list built in the same order, and how many tickets the member holds for it. A tap reports the
 * row's position.
 */
public class EventTicketsAdapter extends RecyclerView.Adapter<EventTicketsAdapter.ViewHolder> {

    public interface TicketClickListener {
        void onClicked(int position);
    }

    private final List<String> events;
    private final Map<String, List<TicketsData>> tickets;
    private final List<EventTicketsDetails> details;
    private final TicketClickListener listener;

    public EventTicketsAdapter(Map<String, List<TicketsData>> tickets, List<EventTicketsDetails> details, TicketClickListener listener) {
        this.tickets = tickets;
        this.details = details;
        this.events = new ArrayList<>(tickets.keySet());
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_event_ticket_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String event = events.get(position);
        holder.eventName.setText(details.get(position).getEvent_name());
        // An event key with no list in the map counts as zero tickets.
        int count = tickets.get(event) == null ? 0 : tickets.get(event).size();
        // The plural resource picks the wording from count, so 1 and 3 can read differently. Count
        // is passed twice: once to choose the form and once as the format argument.
        holder.ticketsCount.setText(holder.itemView.getResources().getQuantityString(R.plurals.tickets_count, count, count));
        // The position is read when the tap happens, not captured at bind time, so a row that has
        // moved since reports where it is now.
        holder.itemView.setOnClickListener(v -> listener.onClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView eventName, ticketsCount;

        ViewHolder(View itemView) {
            super(itemView);
            eventName = itemView.findViewById(R.id.eventName);
            ticketsCount = itemView.findViewById(R.id.ticketsCount);
        }
    }
}
