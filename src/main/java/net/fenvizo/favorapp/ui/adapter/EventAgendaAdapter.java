/*
 * Shows an event's agenda in a RecyclerView, one row per entry in a list kept by reference from
 * construction. onCreateViewHolder inflates a row and caches its three text views in a ViewHolder.
 * onBindViewHolder fills them from the entry at that position, and getItemCount gives the list
 * size.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.ui.model.EventAgendaParcelable;
import net.fenvizo.favorapp.utils.DateUtils;

/**
 * An event's agenda, one row per entry: its title, its date and start-end time in the event's
 * time zone, and its description.
 */
public class EventAgendaAdapter extends RecyclerView.Adapter<EventAgendaAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<EventAgendaParcelable> agenda;

    public EventAgendaAdapter(Activity activity, ArrayList<EventAgendaParcelable> agenda) {
        this.activity = activity;
        this.agenda = agenda;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, with attachToRoot false because
        // RecyclerView attaches the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_agenda_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EventAgendaParcelable item = agenda.get(position);
        holder.title.setText(item.getAgenda_title());
        // All three DateUtils calls use the entry's own time zone, giving text shaped like "date
        // start - end".
        holder.date.setText(DateUtils.makeEventDate(activity, item.getAgenda_date(), item.getTimeZone()) + " "
                + DateUtils.makeEventTime(activity, item.getAgenda_start_time(), item.getTimeZone()) + " - "
                + DateUtils.makeEventTime(activity, item.getAgenda_end_time(), item.getTimeZone()));
        // A null description becomes empty so fromHtml gets a string and the visibility check
        // below hides it.
        String description = item.getAgenda_description() == null ? "" : item.getAgenda_description();
        holder.description.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Visibility is set on every bind because a recycled holder may still be GONE from an
        // earlier row.
        holder.description.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return agenda.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, date, description;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.agendaTitle);
            date = itemView.findViewById(R.id.agendaTime);
            description = itemView.findViewById(R.id.agendaDescription);
        }
    }
}
