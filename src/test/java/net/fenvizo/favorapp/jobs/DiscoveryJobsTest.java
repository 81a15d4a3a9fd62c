/*
 * Robolectric tests that drive the app's screens from its launcher against a local backend held by
 * a JUnit rule. Each test first seeds state, either by posting JSON to the backend over HTTP or by
 * editing its store directly. It then opens activities, clicks views and polls until expected
 * texts show or the backend's store changes. The helpers share one flow: signedIn must run before
 * launch or discovery, because it writes the login preferences and reruns the application's
 * onCreate. From there, next opens whatever intent a screen started, and waitFor, show, texts and
 * find idle the main looper and walk the shown view tree.
 */
package net.fenvizo.favorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import net.fenvizo.favorapp.BackendRule;
import net.fenvizo.favorapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Discovery, events, bookings, surveys, analysis and members-only jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own BackendRule.
     * Its port is where post sends requests, and its backend.store is what the tests read in
     * assertions and edit to set up cases.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * A single mapper for all tests, used only to parse the response bodies in post.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    // ---- Job 1: the feed ----

    @Test
    public void feed_memberSeesMembersOnlyEvents() throws Exception {
        // Passing true also follows the "acc-chamber" account, which is what the members-only item
        // below depends on.
        signedIn("Ann Member", "60123450001", true);
        Activity main = discovery();
        show(main, "New members' lounge opens");
        // read_more is checked here so that its later absence shows the layout really changed.
        show(main, main.getString(R.string.read_more));

        // grouped view: the rows lose their full details
        ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.listType).performClick();
        // Polls instead of asserting at once, because the switch may only finish after later
        // looper tasks or background work.
        waitFor(() -> !texts(main).contains(main.getString(R.string.read_more)));
        // The members-only title must survive the regrouping, not only the full layout.
        show(main, "New members' lounge opens");
    }

    @Test
    public void feed_filterShowsTheBackendsCategories() throws Exception {
        // Element 0 of signedIn's result is the member uuid; element 1 is the api token.
        String me = signedIn("Ann Member", "60123450001", true)[0];
        // Writes the preferred mark straight into the store, keyed "member|account" with value
        // "1", without going through HTTP.
        server.backend.store.marks("preferred").put(me + "|acc-chamber", "1");
        Activity main = discovery();
        show(main, "New members' lounge opens");
        ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.filter).performClick();
        // Idling lets the click's startActivity be recorded before next reads it.
        idle();
        Activity filter = next(main);
        show(filter, "Business");
        // the member's preferred account is listed under Accounts
        android.widget.ExpandableListView accounts = filter.findViewById(R.id.accountsList);
        // Group 0 of the accounts list must hold exactly one child, the single account marked
        // preferred above.
        waitFor(() -> accounts.getExpandableListAdapter() != null && accounts.getExpandableListAdapter().getChildrenCount(0) == 1);

        // a category switched off stays off when the list hands its header to another category, and Apply keeps it
        View business = row(filter, "Business");
        business.findViewById(R.id.switchView).performClick();
        idle();
        android.widget.ExpandableListView categories = filter.findViewById(R.id.categoriesList);
        categories.getExpandableListAdapter().getGroupView(1, false, business, categories);
        filter.findViewById(R.id.apply).performClick();
        // Apply is expected to save the switched-off ids as the string "[1]" under this key in the
        // default shared preferences.
        assertEquals("[1]", android.preference.PreferenceManager.getDefaultSharedPreferences(filter).getString("unCheckedMainCategoriesIds", ""));
    }

    // ---- Job 2: an event ----

    @Test
    public void event_opensDetails_rsvpBooksATicket_andRatingReachesTheBackend() throws Exception {
        String[] me = signedIn("Ann Member", "60123450001", true);
        // launch, not discovery: the events feed is on the screen that launch returns.
        Activity main = launch();
        show(main, "Economic Forum");
        row(main, "Economic Forum").findViewById(R.id.clickableLayout).performClick();
        idle();
        Activity details = next(main);
        show(details, "Economic Forum");
        show(details, details.getString(R.string.rsvp_not_answered));
        // Attending is asynchronous, so the test polls the store's tickets for one held by this
        // member for this event.
        details.findViewById(R.id.attend).performClick();
        waitFor(() -> server.backend.store.tickets.values().stream().anyMatch(t -> t.get("holder").asText().equals(me[0])
                && t.get("event_svr_uuid").asText().equals("evt-forum")));

        // The rating control is on the feed card in main, not on the details screen.
        row(main, "Economic Forum").findViewById(R.id.rateLayout).performClick();
        idle();
        // getLatestDialog returns the most recently shown dialog, here the rating dialog just
        // opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        dialog.findViewById(R.id.btn_submit).performClick();
        // Rate marks are keyed "event|member", and the value is the submitted rating as text.
        waitFor(() -> "4".equals(server.backend.store.marks("rate").get("evt-forum|" + me[0])));
        // The card is expected to show the new rating with one decimal place.
        show(main, "4.0");
    }

    @Test
    public void event_comment_theCardsCountFollows() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        Activity main = launch();
        show(main, "Economic Forum");
        row(main, "Economic Forum").findViewById(R.id.discoveryCommentLayout).performClick();
        idle();
        // peek reads the started intent without consuming it, so next(main) can still open it. The
        // intent is kept to hand the result back to main later.
        Intent open = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity comments = next(main);
        ((TextView) comments.findViewById(R.id.commentEditText)).setText("See you in the lounge");
        comments.findViewById(R.id.sendComment).performClick();
        // Comments are stored per "event:<id>"; getOrDefault covers the time before any list
        // exists.
        waitFor(() -> server.backend.store.comments.getOrDefault("event:evt-forum", java.util.List.of()).size() == 1);
        show(comments, "See you in the lounge");
        comments.onBackPressed();
        idle();
        // Each screen here is a separately built activity, so the result the comments screen set
        // on back is delivered to main by hand.
        shadowOf(main).receiveResult(open, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        // The card's count label is the number, a space and the comment string.
        show(main, "1 " + main.getString(R.string.comment));
    }

    @Test
    public void event_failedComments_retriedOnTheirOwnRows_thenReloadedFromTheServer() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        Activity main = launch();
        show(main, "Economic Forum");
        row(main, "Economic Forum").findViewById(R.id.discoveryCommentLayout).performClick();
        idle();
        Activity comments = next(main);
        String retry = comments.getString(R.string.retry);
        String sending = comments.getString(R.string.sending);
        // Setting disable_comments to 1 on the seeded event makes the sends below fail, each
        // leaving a retry label on its row.
        event("evt-forum").put("disable_comments", 1);
        for (String text : new String[]{"First try", "Second try"}) {
            ((TextView) comments.findViewById(R.id.commentEditText)).setText(text);
            comments.findViewById(R.id.sendComment).performClick();
            // Waiting until no row shows the sending label makes each send finish before the next
            // one starts.
            waitFor(() -> !texts(comments).contains(sending));
        }
        // Two failed sends must leave exactly two retry labels, one per row.
        assertEquals(2, texts(comments).stream().filter(retry::equals).count());

        // the older comment, on the second row, fails again: its own row offers the retry again
        row(comments, "First try").findViewById(R.id.ivRetry).performClick();
        // The retry fails again, so the count must stay at two. This shows the row neither
        // duplicated nor lost its label.
        waitFor(() -> !texts(comments).contains(sending) && texts(comments).stream().filter(retry::equals).count() == 2);

        // With comments allowed again, a second member posts through the API, giving the server a
        // comment this screen has not loaded yet.
        event("evt-forum").put("disable_comments", 0);
        String[] bob = signUp("Bob Other", "60123450002");
        post("api/events/comments/add", "{\"sender\":\"" + bob[0] + "\",\"cltmsgid\":\"c-bob\",\"entity_svruuid\":\"evt-forum\",\"comment\":\"Bob is going too\"}");
        row(comments, "First try").findViewById(R.id.ivRetry).performClick();
        // The store then holds two comments: the other member's first and the retried one second.
        waitFor(() -> server.backend.store.comments.get("event:evt-forum").size() == 2);
        assertEquals("First try", server.backend.store.comments.get("event:evt-forum").get(1).get("comment").asText());
        // once posted, the list is reloaded from the server, with the comment another member added meanwhile
        show(comments, "Bob is going too");
        // Both texts showing proves the list was refetched, not just patched locally.
        show(comments, "First try");
    }

    @Test
    public void event_failedComment_retriedFromTheCard() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        Activity main = launch();
        show(main, "Economic Forum");
        row(main, "Economic Forum").findViewById(R.id.discoveryCommentLayout).performClick();
        idle();
        Intent open = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity comments = next(main);
        // Comments are disabled before sending, so the first attempt fails and the card can later
        // offer the retry.
        event("evt-forum").put("disable_comments", 1);
        ((TextView) comments.findViewById(R.id.commentEditText)).setText("Count me in");
        comments.findViewById(R.id.sendComment).performClick();
        // show polls until the failure has turned the row into a retry row.
        show(comments, comments.getString(R.string.retry));
        comments.onBackPressed();
        idle();
        shadowOf(main).receiveResult(open, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        // After the result is delivered, the feed card itself shows the retry label.
        show(main, main.getString(R.string.retry));

        event("evt-forum").put("disable_comments", 0);
        // The retry starts from the card's own ivRetry, not from the comments screen.
        row(main, "Economic Forum").findViewById(R.id.ivRetry).performClick();
        waitFor(() -> server.backend.store.comments.getOrDefault("event:evt-forum", List.of()).size() == 1);
        // Both the retry and sending labels must disappear once the resend succeeds.
        waitFor(() -> !texts(main).contains(main.getString(R.string.retry)) && !texts(main).contains(main.getString(R.string.sending)));
        assertEquals("Count me in", server.backend.store.comments.get("event:evt-forum").get(0).get("comment").asText());
    }

    @Test
    public void event_withdrawnBeforeItsCommentsOpen_reportsTheFailureAndHidesTheProgress() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        Activity main = launch();
        show(main, "Economic Forum");
        com.fasterxml.jackson.databind.node.ArrayNode events = (com.fasterxml.jackson.databind.node.ArrayNode) server.backend.store.seed.get("events");
        // The removal is done while holding the store's monitor, so it does not interleave with
        // other code that synchronises on the store.
        synchronized (server.backend.store) {
            // Iterating from the end means each removal leaves the indices still to be visited
            // unchanged.
            for (int i = events.size() - 1; i >= 0; i--) { // withdrawn: the server answers the event's comments with a non-zero stat
                if (events.get(i).get("event_svr_uuid").asText().equals("evt-forum")) {
                    events.remove(i);
                }
            }
        }
        row(main, "Economic Forum").findViewById(R.id.discoveryCommentLayout).performClick();
        idle();
        Activity comments = next(main);
        // Opening comments for the removed event must produce the emptyResponse toast.
        waitFor(() -> comments.getString(R.string.emptyResponse).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The loading view must be GONE after the failure, not left spinning.
        assertEquals(View.GONE, comments.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void event_details_agendaSpeakersSponsorPageAndFiles() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        Activity main = launch();
        show(main, "Economic Forum");
        row(main, "Economic Forum").findViewById(R.id.clickableLayout).performClick();
        idle();
        Activity details = next(main);
        // These three texts come from the event's agenda and speaker entries in the seeded
        // catalogue.
        show(details, "Opening");
        show(details, "Welcome address");
        show(details, "Economist, Harbour Bank");

        // clickText climbs to the nearest ancestor with a click listener, so tapping a name opens
        // its speaker screen.
        clickText(details, "Mei Tan");
        Activity speaker = next(details);
        show(speaker, "Mei Tan");
        show(speaker, "https://bank.example/tan");

        // The sponsor row may not be laid out until the list is scrolled to it.
        scrollTo(details.findViewById(R.id.sponsorsList), "Harbour Bank");
        clickText(details, "Harbour Bank");
        Activity sponsor = next(details);
        show(sponsor, "Sponsor");
        sponsor.findViewById(R.id.link).performClick();
        // The link click starts an activity whose data is the sponsor's web address.
        assertEquals("https://bank.example", shadowOf(sponsor).getNextStartedActivity().getDataString());

        details.findViewById(R.id.attachments).performClick();
        Activity files = next(details);
        show(files, "Programme");
        clickText(files, "Programme");
        // The file viewer receives the file address URL-encoded inside its "url" extra, hence the
        // Uri.encode comparison.
        assertTrue(shadowOf(files).getNextStartedActivity().getStringExtra("url")
                .contains(android.net.Uri.encode("https://events.example/EF27/programme.pdf")));
    }

    @Test
    public void event_addToCalendar_opensTheCalendarsNewEvent() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        // Granting READ_CALENDAR up front keeps the add-to-calendar path from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR);
        Activity main = launch();
        show(main, "Economic Forum");
        // The row's parent is the feed's RecyclerView; it is scrolled until the second event's row
        // is laid out.
        scrollTo((androidx.recyclerview.widget.RecyclerView) row(main, "Economic Forum").getParent(), "Charity Fun Run");
        row(main, "Charity Fun Run").findViewById(R.id.more).performClick();
        idle();
        main.findViewById(R.id.addToCalendar).performClick();
        idle();
        // The calendar insert is started for a result, so it is read with the ForResult variant.
        Intent insert = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Charity Fun Run", insert.getStringExtra(android.provider.CalendarContract.Events.TITLE));
        // The begin time extra must equal the seed's event_datetime_from, read as a long.
        assertEquals(event("7c1e5a52-3b8f-4d0e-9f2a-6a4c1d2e8b31").get("event_datetime_from").asLong(),
                insert.getLongExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void event_report_theEventLeavesTheFeed() throws Exception {
        String[] me = signedIn("Ann Member", "60123450001", true);
        Activity main = launch();
        show(main, "Economic Forum");
        scrollTo((androidx.recyclerview.widget.RecyclerView) row(main, "Economic Forum").getParent(), "Charity Fun Run");
        row(main, "Charity Fun Run").findViewById(R.id.more).performClick();
        idle();
        // The report entry opens a list of reasons.
        main.findViewById(R.id.ll_eventReport).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), "Offensive content") != null);
        ((View) find(main.getWindow().getDecorView(), "Offensive content").getParent()).findViewById(R.id.post_switch).performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Reason : Offensive content", ((TextView) dialog.findViewById(R.id.tv_reason)).getText().toString());
        dialog.findViewById(R.id.tv_okay).performClick();
        // Report marks are strings; the test only checks that the value contains the member, the
        // event id and the reason.
        waitFor(() -> server.backend.store.marks("report").values().stream()
                .anyMatch(v -> v.contains(me[0]) && v.contains("7c1e5a52-3b8f-4d0e-9f2a-6a4c1d2e8b31") && v.contains("Offensive content")));
        waitFor(() -> "Thank you, the event was reported".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The reported event must leave the feed while the other event stays.
        waitFor(() -> !texts(main).contains("Charity Fun Run"));
        show(main, "Economic Forum");
    }

    @Test
    public void event_groupedView_calendarAndReportActOnTheRowsOwnEvent() throws Exception {
        String[] me = signedIn("Ann Member", "60123450001", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR);
        Activity main = launch();
        show(main, "Economic Forum");
        View feed = row(main, "Economic Forum");
        // This climbs from the row to the first ancestor that contains listType, instead of
        // looking the fragment up by tag as the feed tests do.
        while (feed.findViewById(R.id.listType) == null) {
            feed = (View) feed.getParent();
        }
        feed.findViewById(R.id.listType).performClick();
        waitFor(() -> !texts(main).contains(main.getString(R.string.read_more)));
        show(main, "Charity Fun Run");

        // a grouped row's index within its category differs from its event's index in the feed
        row(main, "Economic Forum").findViewById(R.id.more).performClick();
        idle();
        main.findViewById(R.id.addToCalendar).performClick();
        idle();
        // The calendar title must be the tapped row's event. This checks that the grouped index
        // was not used as a feed index.
        assertEquals("Economic Forum", shadowOf(main).getNextStartedActivityForResult().intent
                .getStringExtra(android.provider.CalendarContract.Events.TITLE));

        row(main, "Charity Fun Run").findViewById(R.id.more).performClick();
        idle();
        main.findViewById(R.id.ll_eventReport).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), "Spam") != null);
        ((View) find(main.getWindow().getDecorView(), "Spam").getParent()).findViewById(R.id.post_switch).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay).performClick();
        // The report must name the second event's id, the row that was tapped.
        waitFor(() -> server.backend.store.marks("report").values().stream()
                .anyMatch(v -> v.contains(me[0]) && v.contains("7c1e5a52-3b8f-4d0e-9f2a-6a4c1d2e8b31")));
        waitFor(() -> !texts(main).contains("Charity Fun Run"));
    }

    // ---- Job 3: a survey ----

    @Test
    public void survey_opensDetails_andStarts() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        Activity main = discovery();
        show(main, "New members' lounge opens");
        // The survey screen is opened through its static start method with the survey id, not
        // through a click in the feed.
        net.fenvizo.favorapp.ui.activity.SurveyDetailsActivity.start(main, "srv-members");
        Activity survey = next(main);
        show(survey, "Member satisfaction 2027");
        survey.findViewById(R.id.startSurvey).performClick();
        // Starting the survey opens an activity that gets the survey address in its "url" extra.
        assertEquals("https://surveys.example/MS27", shadowOf(survey).getNextStartedActivity().getStringExtra("url"));
    }

    // ---- Job 4: analysis ----

    @Test
    public void analysis_listsTheEvents() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        Activity main = discovery();
        // The RSVP analysis entry sits on the discovery tab of main.
        main.findViewById(R.id.rsvpAnalysis).performClick();
        idle();
        Activity list = next(main);
        show(list, "Charity Fun Run");
        clickText(list, "Charity Fun Run");
        Activity analysis = next(list);
        // "Not answered" is the RSVP state shown for an event nobody has answered in this test.
        show(analysis, "Not answered");
    }

    @Test
    public void analysis_anEventsSales_fromItsTickets() throws Exception {
        String[] me = signedIn("Ann Member", "60123450001", true);
        String[] bob = signUp("Bob Other", "60123450002");
        // Two RSVPs on different packages are posted before launch, so their tickets exist when
        // the sales screens load.
        post("api/events/rsvp", "{\"event_svr_uuid\":\"evt-forum\",\"member_svr_uuid\":\"" + me[0] + "\",\"rsvp_response\":1,\"package_id\":\"pkg-std\"}");
        post("api/events/rsvp", "{\"event_svr_uuid\":\"evt-forum\",\"member_svr_uuid\":\"" + bob[0] + "\",\"rsvp_response\":1,\"package_id\":\"pkg-vip\"}");
        Activity main = discovery();
        main.findViewById(R.id.salesAnalysis).performClick();
        idle();
        Activity list = next(main);
        show(list, "Charity Fun Run");
        // The forum's row may lie below the first rows, so the list is scrolled to it before
        // clicking.
        scrollTo(list.findViewById(R.id.eventsList), "Economic Forum");
        clickText(list, "Economic Forum");
        Activity sales = next(list);
        // The sales screen is expected to show 200.00, worked out from the two tickets posted
        // above.
        show(sales, "200.00");
        scrollTo(sales.findViewById(R.id.packagesList), "VIP");
        show(sales, "VIP");
        sales.findViewById(R.id.attendeesButton).performClick();
        idle();
        Activity buyers = next(sales);
        show(buyers, "Ann Member");
        // Each buyer row is expected to show a quantity of x1, one ticket per member.
        show(buyers, "x1");
    }

    // ---- Job 5: members-only ----

    @Test
    public void membersOnly_authorisedTiles_disclaimer_andUnitsWithTheirMembers() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        Activity main = discovery();
        // the attendance tile opens the page the server authorised for the member's account
        waitFor(() -> {
            main.findViewById(R.id.markAttendance).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            return "https://chamber.example/attendance".equals(web.getStringExtra("url"));
        });
        ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.ivDisclaimer).performClick();
        show(next(main), main.getString(R.string.termsOfService));

        main.findViewById(R.id.eHandBook).performClick();
        idle();
        Activity handbook = next(main);
        show(handbook, "City Chamber of Commerce");
        android.widget.ListView accounts = handbook.findViewById(R.id.accountsList);
        // Clicks the first account in the handbook list, at position 0, to open its units.
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        idle();
        Activity units = next(handbook);
        show(units, "Trade Committee");
        // This drills down from a unit to its lines of business, then to the members of one line.
        clickText(units, "Board of Directors");
        Activity lob = next(units);
        show(lob, "Property");
        clickText(lob, "Property");
        show(next(lob), "Grace Wong");
    }

    @Test
    public void membersOnly_aUnitsCompaniesWithTheirMembers() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        Activity main = discovery();
        main.findViewById(R.id.eHandBook).performClick();
        idle();
        Activity handbook = next(main);
        show(handbook, "City Chamber of Commerce");
        android.widget.ListView accounts = handbook.findViewById(R.id.accountsList);
        accounts.performItemClick(accounts.getChildAt(0), 0, 0);
        idle();
        Activity units = next(handbook);
        clickText(units, "Trade Committee");
        Activity lob = next(units);
        show(lob, "Logistics");
        // The company-list icon on the lines screen opens the unit's companies.
        lob.findViewById(R.id.ivCompanyList).performClick();
        idle();
        Activity companies = next(lob);
        show(companies, "Ross Logistics");
        show(companies, "Wong Holdings");
        android.widget.ExpandableListView list = companies.findViewById(R.id.companyList);
        // Clicking the company's group row expands it to list its members.
        list.performItemClick(row(companies, "Ross Logistics"), 0, 0);
        show(companies, "Siti Aminah");
        show(companies, "Alan Ross");

        ((TextView) companies.findViewById(R.id.searchField)).setText("wong");
        waitFor(() -> !texts(companies).contains("Ross Logistics"));
        show(companies, "Wong Holdings");
    }

    @Test
    public void membersOnly_memberCardTile_opensTheMembersCard() throws Exception {
        String[] me = signedIn("Ann Member", "60123450001", true);
        Activity main = discovery();
        // the card's address comes with the member's profile, which the main screen fetches
        waitFor(() -> {
            main.findViewById(R.id.eCard).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            return ("https://chamber.example/ecard/" + me[0]).equals(web.getStringExtra("url"));
        });
    }

    // ---- Job 6: bookings ----

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void bookings_ticketWithQr_forwardedToAnotherMember() throws Exception {
        String[] me = signedIn("Ann Member", "60123450001", true);
        post("api/events/rsvp", "{\"event_svr_uuid\":\"evt-forum\",\"member_svr_uuid\":\"" + me[0] + "\",\"rsvp_response\":1,\"package_id\":\"pkg-std\"}");
        Activity main = launch();
        // The "more" item of the bottom navigation reveals the Booking entry.
        main.findViewById(R.id.bottomNavigation).findViewById(R.id.more).performClick();
        idle();
        show(main, "Booking");
        clickText(main, "Booking");
        Activity bookings = next(main);
        show(bookings, "Economic Forum");
        clickText(bookings, "Economic Forum");
        Activity ticket = next(bookings);
        show(ticket, "Forward");

        ticket.findViewById(R.id.qrCodeLayout).performClick();
        idle();
        android.app.Dialog qr = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only one RSVP was posted, so the store's first ticket is this member's ticket.
        String ticketNo = server.backend.store.tickets.values().iterator().next().get("ticket_no").asText();
        // The QR dialog's footer must end with the ticket number, and its picture must be set.
        assertTrue(((TextView) qr.findViewById(R.id.footer)).getText().toString().endsWith(ticketNo));
        assertTrue(((android.widget.ImageView) qr.findViewById(R.id.qrCodePicture)).getDrawable() != null);
        qr.dismiss();

        String[] bob = signUp("Bob Other", "60123450002");
        ((android.widget.CheckBox) ticket.findViewById(R.id.chk_forwared)).performClick();
        idle();
        ticket.findViewById(R.id.forward).performClick();
        idle();
        // Forward starts a member picker for a result. The test answers it with RESULT_OK and the
        // other member's userId and userName extras.
        Intent pick = shadowOf(ticket).getNextStartedActivityForResult().intent;
        shadowOf(ticket).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("userId", bob[0]).putExtra("userName", "Bob Other"));
        idle();
        // Confirms the forward in the dialog that follows the pick.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The forward is done once the other member holds a ticket in the store.
        waitFor(() -> server.backend.store.tickets.values().stream().anyMatch(t -> t.get("holder").asText().equals(bob[0])));
        // After forwarding, the Forward button must no longer be shown.
        waitFor(() -> !ticket.findViewById(R.id.forward).isShown());

    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void bookings_twoEventsOfTheSameName_eachListedAndOpened() throws Exception {
        String[] me = signedIn("Ann Member", "60123450001", true);
        ((com.fasterxml.jackson.databind.node.ArrayNode) server.backend.store.seed.get("events")).add(event("evt-forum").deepCopy()
                .put("event_svr_uuid", "evt-forum-2").put("event_code", "EF28").put("event_venue", "Annex Hall"));
        for (String event : new String[]{"evt-forum", "evt-forum-2"}) {
            post("api/events/rsvp", "{\"event_svr_uuid\":\"" + event + "\",\"member_svr_uuid\":\"" + me[0] + "\",\"rsvp_response\":1,\"package_id\":\"pkg-std\"}");
        }
        Activity main = launch();
        main.findViewById(R.id.bottomNavigation).findViewById(R.id.more).performClick();
        idle();
        clickText(main, "Booking");
        Activity bookings = next(main);
        show(bookings, "Economic Forum");
        // The row's parent is the bookings RecyclerView; its adapter must count one row per booked
        // event.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row(bookings, "Economic Forum").getParent();
        assertEquals("rows of the booked events", 2, list.getAdapter().getItemCount());
        // The second row is taken by position through the layout manager, since row() would always
        // return the first match.
        list.scrollToPosition(1);
        idle();
        View second = list.getLayoutManager().findViewByPosition(1);
        assertTrue(find(second, "Economic Forum") != null);
        second.performClick();
        idle();
        Activity ticket = next(bookings);
        show(ticket, "Annex Hall");
        // The second ticket screen must show a text with the second event's code plus a dash, and
        // none with the first's.
        waitFor(() -> texts(ticket).stream().anyMatch(t -> t.contains("EF28-")) && texts(ticket).stream().noneMatch(t -> t.contains("EF27-")));
    }

    // ---- an event's notification ----

    @Test
    public void eventNotification_opensItsEvent() throws Exception {
        signedIn("Ann Member", "60123450001", true);
        // the intent an event notification carries (WebSocketPresenter's favorSchoolNotifications)
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), net.fenvizo.favorapp.ui.activity.MainActivity.class)
                .putExtra("fromSchoolNotification", true).putExtra("id", "7c1e5a52-3b8f-4d0e-9f2a-6a4c1d2e8b31").putExtra("mode", 0);
        // open builds MainActivity with the tapped intent; next then skips any other screens it
        // started until it reaches the details screen.
        Activity details = next(open(tap), net.fenvizo.favorapp.ui.activity.DiscoveryDetailsActivity.class);
        show(details, "Charity Fun Run");

        // The same tap, copied with the survey id and mode 2, must open the survey screen instead.
        Activity survey = next(open(new Intent(tap).putExtra("id", "srv-members").putExtra("mode", 2)),
                net.fenvizo.favorapp.ui.activity.SurveyDetailsActivity.class);
        show(survey, "Member satisfaction 2027");
    }

    // ---- helpers ----

    private Activity discovery() {
        // Launches the app, then switches main to the discovery tab and lets the switch settle.
        Activity main = launch();
        main.findViewById(R.id.discovery).performClick();
        idle();
        return main;
    }

    /** The backend's catalogue entry of an event (its organiser's settings). */
    private com.fasterxml.jackson.databind.node.ObjectNode event(String id) {
        // Returns the node inside the seed array itself, not a copy, so a caller's put changes the
        // seeded catalogue.
        for (JsonNode e : server.backend.store.seed.get("events")) {
            if (e.get("event_svr_uuid").asText().equals(id)) {
                return (com.fasterxml.jackson.databind.node.ObjectNode) e;
            }
        }
        // An unknown id fails the test instead of returning null.
        throw new AssertionError("no event " + id);
    }

    /** Scrolls a list until a row showing the text is laid out. */
    private static void scrollTo(androidx.recyclerview.widget.RecyclerView list, String text) {
        // Tries each position in turn until the text is found or every item has been tried. For an
        // adapter of 5 items, that is at most positions 0 to 4.
        for (int i = 0; i < list.getAdapter().getItemCount() && find(list, text) == null; i++) {
            list.scrollToPosition(i);
            // Advancing the looper clock by 20ms lets the scroll lay out new rows before find runs
            // again.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    private static void show(Activity activity, String text) throws InterruptedException {
        try {
            // Waits up to waitFor's 10-second limit for the exact text to be shown.
            waitFor(() -> texts(activity).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the screen's name and every shown text, to show what was visible
            // instead.
            throw new AssertionError("\"" + text + "\" not in " + activity.getClass().getSimpleName() + " " + texts(activity));
        }
    }

    /** The list row (a RecyclerView's or a list view's child) that shows the text. */
    private static View row(Activity activity, String text) {
        // The text must be showing, or find returns null. The climb stops at the view whose parent
        // is a list.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView || view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void clickText(Activity activity, String text) throws InterruptedException {
        show(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs to the first ancestor with a click listener but stops below a RecyclerView, so a
        // row is clicked rather than the list itself.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Matches only shown TextViews whose whole text equals the query. The search is depth
        // first and returns the first match in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonNode post(String path, String json) throws Exception {
        // Each call makes its own client and blocks until the backend answers.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response once its body is read.
        try (okhttp3.Response response = client.newCall(request).execute()) {
            return JSON.readTree(response.body().string());
        }
    }

    /** A member signed up through the backend (code and phone validated), the app's login prefs set; optionally following the members-only account. */
    private String[] signedIn(String name, String phone, boolean member) throws Exception {
        // signUp returns the member uuid and api token, in that order.
        String[] ids = signUp(name, phone);
        if (member) {
            // Follows the account with flag 1 before the app starts.
            post("api/accounts/follow", "{\"mbrid\":\"" + ids[0] + "\",\"svruuid\":\"acc-chamber\",\"flag\":1}");
        }
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the preferences are stored before onCreate runs again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("loginName", phone)
                .putString("loginToken", ids[1]).putString("memberId", ids[0]).putInt("loginType", 1).commit();
        ((android.app.Application) context).onCreate();
        return ids;
    }

    private String[] signUp(String name, String phone) throws Exception {
        // Every test member uses the same password; only name and phone differ.
        post("api/auth/signup", "{\"phone\":\"" + phone + "\",\"password\":\"Secret#123\",\"name\":\"" + name + "\"}");
        // The activation code is read from the backend's store, the last one recorded for that
        // phone.
        JsonNode session = post("api/auth/phone/validate", "{\"phone\":\"" + phone + "\",\"actcode\":\""
                + server.backend.store.lastCode(phone) + "\"}");
        // Returns the uuid and token from the validation response, in the order the tests index
        // them.
        return new String[]{session.get("member_uuid").asText(), session.get("api_token").asText()};
    }

    /** Starts the launcher and follows the screens that open at once; returns the one shown. */
    private Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Starts from the intent the package manager gives for the app's launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity shown = null;
        // While the screen just opened is finishing, the intent it started is opened next. When a
        // first screen finishes and starts main, main is returned.
        while (intent != null) {
            shown = open(intent);
            intent = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
        }
        return shown;
    }

    private Activity open(Intent intent) {
        try {
            // The screen class is taken from the intent's component. setup takes it through
            // create, start and resume, and idling runs the work it posted.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started, opened. */
    private Activity next(Activity from) {
        // Consumes the oldest started intent; no started screen fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        return open(intent);
    }

    /** The screen of that class the activity started (among others it started), opened. */
    private Activity next(Activity from, Class<? extends Activity> screen) {
        // Consumes started intents in order, discarding those of other classes until one matches.
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return open(intent);
            }
        }
        throw new AssertionError("no " + screen.getSimpleName() + " started");
    }

    private static void idle() {
        // Runs every task queued on the main looper up to the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 seconds. With 20ms sleeps, that is roughly 500 checks before giving
        // up.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before every check lets results that background threads posted to the main
            // thread be applied.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Sleeping yields real time to background threads, such as HTTP calls, that idling
            // alone cannot advance.
            Thread.sleep(20);
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Collects texts depth first from the activity's whole window, dialogs excluded.
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped along with its entire subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so the list holds only visible, non-empty labels.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
