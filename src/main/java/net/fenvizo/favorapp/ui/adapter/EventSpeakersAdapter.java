/*
 * Binds a list of speaker models to rows and turns each tap into a launch of
 * SponsorDetailsActivity with that speaker's fields. The activity passed in is the Glide context
 * for the pictures and the context the details screen starts from. The list is kept as given and
 * getItemCount reads its size on each call, so changes to it show only after the caller notifies
 * the adapter.
 */
package net.fenvizo.favorapp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.ui.activity.SponsorDetailsActivity;
import net.fenvizo.favorapp.ui.model.EventSpeakerParcelable;

/**
 * An event's speakers, one row each with picture, name, position and organisation. A tap opens the
 * speaker's profile page.
 */
public class EventSpeakersAdapter extends RecyclerView.Adapter<EventSpeakersAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<EventSpeakerParcelable> speakers;

    public EventSpeakersAdapter(Activity activity, ArrayList<EventSpeakerParcelable> speakers) {
        this.activity = activity;
        this.speakers = speakers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_speaker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EventSpeakerParcelable speaker = speakers.get(position);
        holder.name.setText(speaker.getSpeaker_name());
        String role = speaker.getSpeaker_position();
        // Builds the second line from position and organisation. "Chair" and "Arts Society" give
        // "Chair, Arts Society", an empty position gives the organisation alone, and an empty
        // organisation leaves the position as it is.
        if (!speaker.getSpeaker_organisation().isEmpty()) {
            role = role.isEmpty() ? speaker.getSpeaker_organisation() : role + ", " + speaker.getSpeaker_organisation();
        }
        holder.role.setText(role);
        // The click lambda needs an effectively final copy because role was reassigned above, and
        // the details screen gets the same combined text the row shows.
        String speakerRole = role;
        // The placeholder icon shows until the picture has loaded.
        GlideApp.with(activity).load(speaker.getImg_path()).placeholder(R.drawable.ic_photo_24dp).into(holder.picture);
        holder.itemView.setOnClickListener(v -> SponsorDetailsActivity.start(activity, speaker.getSpeaker_name(),
                speaker.getImg_path(), speakerRole, speaker.getSpeaker_profile(), speaker.getSpeaker_web_link(),
                speaker.getProfileFileType()));
    }

    @Override
    public int getItemCount() {
        return speakers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name, role;

        ViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.speakerImage);
            name = itemView.findViewById(R.id.speakerName);
            role = itemView.findViewById(R.id.speakerRole);
        }
    }
}
