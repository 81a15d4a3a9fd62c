/*
 * Loads one event by id through the presenter and fills the screen from the result. It also lets
 * the member answer the RSVP with attend or decline. onViewReady wires the buttons and starts the
 * fetch, and onDetailsLoadedSuccessfully keeps the response in details. That method turns the
 * model lists into parcelable lists for the adapters, fragments and other activities. respond()
 * needs details and the packages spinner filled in by that load, and a successful answer triggers
 * a full refetch.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerDiscoveryDetailsComponent;
import net.fenvizo.favorapp.di.module.DiscoveryDetailsModule;
import net.fenvizo.favorapp.mvp.model.BookletInfo;
import net.fenvizo.favorapp.mvp.model.EventAgenda;
import net.fenvizo.favorapp.mvp.model.EventDetailsResponse;
import net.fenvizo.favorapp.mvp.model.EventOrganization;
import net.fenvizo.favorapp.mvp.model.EventPackages;
import net.fenvizo.favorapp.mvp.model.EventSpeaker;
import net.fenvizo.favorapp.mvp.model.EventSubAgenda;
import net.fenvizo.favorapp.mvp.presenter.DiscoveryDetailsPresenter;
import net.fenvizo.favorapp.mvp.view.DiscoveryDetailsContract;
import net.fenvizo.favorapp.ui.adapter.HorizontalImagesAdapter;
import net.fenvizo.favorapp.ui.adapter.HorizontalSponsorsAdapter;
import net.fenvizo.favorapp.ui.fragment.EventAgendaFragment;
import net.fenvizo.favorapp.ui.fragment.EventSpeakersFragment;
import net.fenvizo.favorapp.ui.model.BookletInfoParcelable;
import net.fenvizo.favorapp.ui.model.EventAgendaParcelable;
import net.fenvizo.favorapp.ui.model.EventOrganizationParcelable;
import net.fenvizo.favorapp.ui.model.EventSpeakerParcelable;
import net.fenvizo.favorapp.ui.model.EventSubAgendaParcelable;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * One event: its pictures, name, time and place, summary, organisers, agenda, speakers, the
 * member's RSVP (with a package when the event sells them), attachments and comments.
 */
public class DiscoveryDetailsActivity extends BaseActivity implements DiscoveryDetailsContract.DicoveryDetailsView {

    /**
     * Status codes sent with the RSVP; showRsvp reads rsvp_status with the same numbers, 1 meaning
     * attending and 2 declined.
     */
    private static final String ATTENDING = "1", DECLINED = "2";

    @Inject
    DiscoveryDetailsPresenter presenter;

    private String id;
    private ProgressBar progressBar;
    /**
     * Null until the first successful load, and replaced on each reload; respond ignores taps
     * while it is null.
     */
    private EventDetailsResponse details;

    /**
     * "type" and "isPublic" are stored in the intent, but only "id" is read by this class.
     */
    public static void start(Activity activity, String id, int type, boolean isPublic) {
        Intent intent = new Intent(activity, DiscoveryDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("isPublic", isPublic);
        activity.startActivity(intent);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        id = intent.getStringExtra("id");
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Both buttons go through respond(); showRsvp decides whether they are enabled.
        findViewById(R.id.attend).setOnClickListener(v -> respond(ATTENDING));
        findViewById(R.id.decline).setOnClickListener(v -> respond(DECLINED));
        findViewById(R.id.comments).setOnClickListener(v -> DiscoveryCommentsActivity.start(this, id));
        presenter.fetchDetails(id);
    }

    private void respond(String status) {
        if (details == null) return;
        // A decline always sends "0" as the third argument.
        String guests = "0";
        if (ATTENDING.equals(status)) {
            Spinner packages = findViewById(R.id.packages);
            // With no packages an attend sends "1". Otherwise it sends the package_id of the entry
            // at the spinner position, which works because showRsvp builds the spinner labels in
            // the same order as event_packages. For example, with packages [A, B] and the second
            // entry selected, B's package_id is sent.
            guests = details.getEvent_packages().isEmpty() ? "1"
                    : details.getEvent_packages().get(packages.getSelectedItemPosition()).getPackage_id();
        }
        presenter.respondRSVP(id, status, guests);
    }

    @Override
    public void onDetailsLoadedSuccessfully(EventDetailsResponse response) {
        hideProgress();
        details = response;
        // The same offset is applied to the start and the end, giving "fromDate fromTime - toDate
        // toTime abbr".
        long offset = response.getEvent_tz_offset();
        ((TextView) findViewById(R.id.eventName)).setText(response.getEvent_name());
        ((TextView) findViewById(R.id.date)).setText(DateUtils.makeEventDate(this, response.getEvent_datetime_from(), offset) + " "
                + DateUtils.makeEventTime(this, response.getEvent_datetime_from(), offset) + " - "
                + DateUtils.makeEventDate(this, response.getEvent_datetime_to(), offset) + " "
                + DateUtils.makeEventTime(this, response.getEvent_datetime_to(), offset) + " " + response.getEvent_tz_abbr());
        TextView venue = findViewById(R.id.eventVenue);
        venue.setText(response.getEvent_venue());
        venue.setOnClickListener(v -> {
            // An empty location URL makes the venue tap do nothing, instead of launching
            // ACTION_VIEW with an empty Uri.
            if (!response.getEvent_location_url().isEmpty())
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getEvent_location_url())));
        });
        ((TextView) findViewById(R.id.summary)).setText(HtmlCompat.fromHtml(response.getEvent_summary(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) findViewById(R.id.comments)).setText(getString(R.string.comments) + " (" + response.getEvent_commcount() + ")");

        RecyclerView photos = findViewById(R.id.photosList);
        photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Photo taps are given a listener that does nothing.
        photos.setAdapter(new HorizontalImagesAdapter(this, response.getEvent_photos(), position -> {
        }));

        // The click handler below indexes this same list, so adapter positions map straight to
        // organisers.
        List<EventOrganizationParcelable> organisers = new ArrayList<>();
        for (EventOrganization org : response.getEvent_organization()) {
            organisers.add(new EventOrganizationParcelable(org.getOrg_name(), org.getImg_url(), org.getOrg_type_name(),
                    org.getSp_profile(), org.getSp_website(), org.getProfile_file_type()));
        }
        RecyclerView sponsors = findViewById(R.id.sponsorsList);
        sponsors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sponsors.setAdapter(new HorizontalSponsorsAdapter(this, organisers, position -> {
            EventOrganizationParcelable org = organisers.get(position);
            SponsorDetailsActivity.start(this, org.getOrg_name(), org.getImg_url(), org.getOrg_type_name(),
                    org.getSp_profile(), org.getSp_website(), org.getProfileFileType());
        }, false));
        // The whole sponsors section is hidden when the event has no organisations.
        findViewById(R.id.sponsorsLayout).setVisibility(organisers.isEmpty() ? View.GONE : View.VISIBLE);

        ArrayList<BookletInfoParcelable> booklets = new ArrayList<>();
        for (BookletInfo booklet : response.getBooklet_info()) {
            booklets.add(new BookletInfoParcelable(booklet.getName(), booklet.getType(), booklet.getPath()));
        }
        View attachments = findViewById(R.id.attachments);
        attachments.setVisibility(booklets.isEmpty() ? View.GONE : View.VISIBLE);
        // The listener is set even when the row is hidden; it passes the whole booklet list to the
        // attachments screen.
        attachments.setOnClickListener(v -> DiscoveryAttachmentsActivity.Companion.start(this, booklets));

        showAgendaAndSpeakers(response);
        showRsvp(response);
    }

    /**
     * Turns each agenda item, with its optional sub-agenda and that sub-agenda's speakers, into
     * parcelables. Each item carries the event's time-zone offset for display. Only non-empty
     * sections get a fragment.
     */
    private void showAgendaAndSpeakers(EventDetailsResponse response) {
        ArrayList<EventAgendaParcelable> agenda = new ArrayList<>();
        for (EventAgenda item : response.getEvent_agenda()) {
            List<EventSubAgendaParcelable> subAgenda = new ArrayList<>();
            // A null sub-agenda gives an empty sub-list rather than skipping the item.
            if (item.getEvent_sub_agenda() != null) {
                for (EventSubAgenda sub : item.getEvent_sub_agenda()) {
                    subAgenda.add(new EventSubAgendaParcelable(sub.getSub_agenda_title(), sub.getSub_agenda_start_time(),
                            sub.getSub_agenda_end_time(), sub.getSub_agenda_created_on(), speakers(sub.getEvent_speaker())));
                }
            }
            agenda.add(new EventAgendaParcelable(item.getAgenda_title(), item.getAgenda_description(), item.getAgenda_date(),
                    item.getAgenda_start_time(), item.getAgenda_end_time(), item.getAgenda_created_on(),
                    response.getEvent_tz_offset(), subAgenda));
        }
        // Event-level speakers are collected separately from the speakers nested in sub-agenda
        // entries.
        ArrayList<EventSpeakerParcelable> speakers = speakers(response.getEvent_speaker());
        findViewById(R.id.agendaContainer).setVisibility(agenda.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.speakersContainer).setVisibility(speakers.isEmpty() ? View.GONE : View.VISIBLE);
        if (!agenda.isEmpty())
            fragmentNavigator(EventAgendaFragment.newInstance(agenda, response.getAgenda_type()), R.id.agendaContainer);
        if (!speakers.isEmpty())
            fragmentNavigator(EventSpeakersFragment.newInstance(speakers), R.id.speakersContainer);
    }

    /**
     * Shared by the event-level and sub-agenda speaker lists; a null input gives an empty list, so
     * callers need no null check.
     */
    private static ArrayList<EventSpeakerParcelable> speakers(List<EventSpeaker> list) {
        ArrayList<EventSpeakerParcelable> speakers = new ArrayList<>();
        if (list == null) return speakers;
        for (EventSpeaker speaker : list) {
            speakers.add(new EventSpeakerParcelable(speaker.getSpeaker_name(), speaker.getSpeaker_position(),
                    speaker.getSpeaker_organisation(), speaker.getSpeaker_profile(), speaker.getSpeaker_web_link(),
                    speaker.getImg_name(), speaker.getImg_path(), speaker.getSpeaker_profile_file_type()));
        }
        return speakers;
    }

    private void showRsvp(EventDetailsResponse response) {
        // Answering is allowed only when the event takes RSVPs, the response window has not
        // expired and the event is not cancelled. For has_rsvp 1 and expired 1, the layout shows
        // the current status but both buttons are disabled.
        boolean open = response.getEvent_has_rsvp() == 1 && response.getResponse_expired() == 0 && response.getEvent_cancelled() == 0;
        findViewById(R.id.rsvpLayout).setVisibility(response.getEvent_has_rsvp() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.attend).setEnabled(open);
        findViewById(R.id.decline).setEnabled(open);
        int status = response.getRsvp_status();
        ((TextView) findViewById(R.id.rsvpStatus)).setText(status == 1 ? R.string.rsvp_attending
                : status == 2 ? R.string.rsvp_declined : R.string.rsvp_not_answered);
        List<String> names = new ArrayList<>();
        for (EventPackages pkg : response.getEvent_packages()) {
            // Label format is "name currency amount".
            names.add(pkg.getName() + " " + pkg.getCurrency() + " " + pkg.getAmount());
        }
        Spinner packages = findViewById(R.id.packages);
        packages.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is set on every load, including the reload after an RSVP.
        packages.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    public void onDetailsLoadFailure(String message) {
        // The screen keeps whatever it showed before.
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void onRespondedSuccessfully() {
        // Refetching the full details updates the status text, buttons and counts from the server
        // rather than patching them locally.
        presenter.fetchDetails(id);
    }

    @Override
    public void onRespondFailure(String message) {
        // Nothing is refetched, so the shown status stays as it was.
        MessageUtils.showToastMessage(this, message);
    }

    @Override
    public void showProgress() {
        // Called by the presenter around its requests.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // The module gets this activity as its view; inject then sets the presenter field used
        // from onViewReady on.
        DaggerDiscoveryDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .discoveryDetailsModule(new DiscoveryDetailsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy() so the presenter is shut down while the activity is
        // still intact.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_discovery_details;
    }
}
