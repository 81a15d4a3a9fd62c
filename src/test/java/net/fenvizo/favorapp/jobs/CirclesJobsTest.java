/*
 * Drives the app's circles screens end to end under Robolectric against the in-process backend
 * that BackendRule runs. Each test seeds members, posts and marks, either directly in the Store or
 * through plain HTTP calls, and then starts the app through its launch intent with startMain. It
 * then clicks through real screens and checks both the rendered views and the records the Store
 * holds afterwards. setUp signs the viewer in by writing the session into default prefs and then
 * re-running app.onCreate, so every screen started later sees a logged-in member. Asynchronous
 * work is awaited with waitFor, which moves the main looper's clock in 20 ms steps until a
 * condition holds or ten seconds pass. row, listed, shows and find locate views by the text they
 * show.
 */
package net.fenvizo.favorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.fenvizo.favorapp.BackendRule;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.backend.Store;
import net.fenvizo.favorapp.ui.activity.CircleDetailsActivity;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.websocket.WebSocketService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

/** Jobs of issue 21: the circles feed, posts, comments, filters, hiding and reports, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CirclesJobsTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * These fields are set in setUp and read by the tests and helpers; none is shared between
     * tests.
     */
    private Application app;
    private SharedPreferences prefs;
    /**
     * The signed-in viewer. Its id goes into prefs as memberId, and a session created for it goes
     * in as loginToken.
     */
    private Store.Member me;
    /**
     * Befriended with the viewer in setUp. Most tests post as this member so the posts reach the
     * viewer's feed.
     */
    private Store.Member friend;

    /**
     * Runs before each test, inside the rule. It registers two members, makes them friends and
     * stores a session, so the app starts already signed in.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The permissions are granted on the shadow application, so any permission check the app
        // makes for them succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each member gets its own phone number and is stored under the id its new Store.Member
        // carries.
        me = member("+12015550101", "Me Tester");
        friend = member("+12015550102", "Fran Friend");
        server.backend.store.befriend(me.id, friend.id);
        // commit() writes synchronously, so all four values are in place before app.onCreate below
        // reads them.
        prefs.edit().putString("memberId", me.id).putString("loginToken", server.backend.store.newSession(me))
                .putString("loginName", me.phone).putString("password", "Secret#123").commit();
        // The order matters: it must run after the commit, or the graph would be built without the
        // session.
        app.onCreate(); // the app's graph again, now with the prefs and the rule's host settings
    }

    // ---- Job 1: feed, paging, likes, details and comments ----

    @Test
    public void feed_loadsFirstPage_likes_andCommentsFromDetails() throws Exception {
        // Twelve posts are two more than the first page of ten asserted below, so an older page
        // exists.
        for (int i = 1; i <= 12; i++) {
            post(friend, "Friend post " + i);
        }
        MainActivity main = openCircles();
        // Post 12 is the newest and heads the first page, so seeing it means the first load has
        // arrived.
        waitFor(() -> shows(main, "Friend post 12"));
        RecyclerView list = main.findViewById(R.id.circlesList);
        // Footer rows have a different view type and are subtracted. That leaves exactly ten
        // posts, 12 down to 3.
        assertEquals(10, list.getAdapter().getItemCount() - footers(list));

        // row() scrolls the list to the post and returns its attached view, so the like button
        // clicked is the one bound to that post.
        View row = row(main, "Friend post 12");
        row.findViewById(R.id.circleLikes).performClick();
        idle();
        // The id must be that of the liked row, Friend post 12, for the Store check below to pass.
        // firstPostId returns the last key the posts map iterates.
        String postId = firstPostId();
        // Like marks are keyed as postId|memberId. This polls rather than asserts, because the
        // request leaves the app on another thread.
        waitFor(() -> server.backend.store.marks("like").containsKey(postId + "|" + me.id));
        // the row follows once the app has the server's answer
        waitFor(() -> ("1 " + app.getString(R.string.like)).equals(((TextView) row(main, "Friend post 12").findViewById(R.id.circleLikes)).getText().toString()));

        // The row is looked up again rather than reused, because the adapter may rebind or replace
        // its view once the like's answer arrives.
        row(main, "Friend post 12").findViewById(R.id.circleCommentLayout).performClick();
        idle();
        // Robolectric records started activities instead of running them. The intent is read back
        // here and the details screen is built by hand from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views and loads are
        // live before text is typed.
        CircleDetailsActivity details = Robolectric.buildActivity(CircleDetailsActivity.class, intent).setup().get();
        idle();
        ((TextView) details.findViewById(R.id.commentEditText)).setText("Nice one");
        details.findViewById(R.id.sendComment).performClick();
        idle();
        // getOrDefault with an empty list keeps the poll from failing before the first comment
        // creates the post's entry.
        waitFor(() -> server.backend.store.comments.getOrDefault(postId, java.util.List.of()).size() == 1);
        // The Store keeps comments as JSON nodes, and msg holds the text exactly as the app sent
        // it.
        assertEquals("Nice one", server.backend.store.comments.get(postId).get(0).get("msg").asText());
    }


    /**
     * Checks that paging still works after the main screen pauses and resumes. It also checks that
     * the footer spinner shows while the next page is held back.
     */
    @Test
    public void feed_nextPageAfterResume_showsFooterSpinner_thenAppendsOlderPosts() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // The trailing "!" stops "Paged post 1!" from matching inside "Paged post 12!",
            // because find matches by substring.
            post(friend, "Paged post " + i + "!");
        }
        // The controller is kept so the test can drive the main screen's lifecycle itself.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        // The first page holds posts 12 down to 3. Post 2 being absent shows that only ten
        // arrived.
        waitFor(() -> listed(main, "Paged post 3!"));
        assertFalse(listed(main, "Paged post 2!"));
        controller.pause().resume(); // back from another screen

        RecyclerView list = main.findViewById(R.id.circlesList);
        // Scrolling to the top first gives the fling its full travel, and the wait confirms the
        // layout manager has settled at position 0.
        list.scrollToPosition(0);
        waitFor(() -> ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        synchronized (server.backend.store) { // the stand-in answers the next page only after this block
            // The large upward velocity carries the list to its end, which binds the footer row at
            // the bottom.
            list.fling(0, 20000); // a swipe up to the end of the list
            // The footer's loading layout is searched for in each attached child, because it
            // belongs to the footer item rather than being a fixed view.
            waitFor(() -> {
                for (int c = 0; c < list.getChildCount(); c++) {
                    View footer = list.getChildAt(c).findViewById(R.id.footerLoadingLayout);
                    if (footer != null && footer.getVisibility() == View.VISIBLE) {
                        return true;
                    }
                }
                return false;
            });
        }
        // Once the lock above is released, the held page arrives and the list holds all twelve
        // posts, not counting footers.
        waitFor(() -> list.getAdapter().getItemCount() - footers(list) == 12);
        // Post 1 is the oldest and only comes with the second page.
        assertTrue(listed(main, "Paged post 1!"));
    }

    /**
     * Checks that a refreshCircles broadcast sent after MainActivity is destroyed does not empty
     * that screen's list.
     */
    @Test
    public void refreshBroadcast_afterTheMainScreenIsDestroyed_leavesItsFeedAlone() throws Exception {
        post(friend, "Still here");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        waitFor(() -> listed(main, "Still here"));
        RecyclerView list = main.findViewById(R.id.circlesList);
        // The count is taken before teardown, with any footer rows included, and compared after
        // the broadcast.
        int rows = list.getAdapter().getItemCount();
        // The main screen goes through its whole teardown before the broadcast is sent.
        controller.pause().stop().destroy();

        synchronized (server.backend.store) { // the stand-in would answer a reload only after this block
            // idle() delivers the local broadcast inside the held lock. Any reload cannot be
            // answered there, so only a clearing of the list would show up in the count.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("refreshCircles"));
            idle();
            assertEquals("the destroyed feed was cleared for a reload", rows, list.getAdapter().getItemCount());
        }
    }

    /**
     * Checks the pill that announces a friend's new post once the app's socket is connected.
     */
    @Test
    public void newCirclesPill_showsForAFriendsNewPost_andLoadsIt() throws Exception {
        post(friend, "Old news");
        // WorkManager is built with synchronous executors, so any work the app enqueues runs
        // inline during the test.
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app, new androidx.work.Configuration.Builder()
                .setExecutor(new androidx.work.testing.SynchronousExecutor()).setTaskExecutor(new androidx.work.testing.SynchronousExecutor()).build());
        MainActivity main = openCircles();
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)); // the socket opens on the network's report
        // The test waits both for the client object and for the backend to mark the viewer online,
        // so the socket is live before the next post.
        waitFor(() -> WebSocketService.webSocketClient != null && server.backend.store.member(me.id).online);
        waitFor(() -> listed(main, "Old news"));
        View pill = main.findViewById(R.id.newCircles);
        // The pill stays hidden while nothing new has arrived since the feed loaded.
        assertEquals(View.GONE, pill.getVisibility());

        // This post goes through rest(), not the app's screens, so the app learns of it from the
        // backend.
        post(friend, "Fresh news");
        waitFor(() -> pill.getVisibility() == View.VISIBLE);
        pill.performClick();
        // Tapping the pill must add the new post while keeping the one already listed.
        waitFor(() -> listed(main, "Fresh news") && listed(main, "Old news"));
        assertEquals(View.GONE, pill.getVisibility());
    }


    /**
     * Deletes the viewer's own post through the row's menu and a confirmation dialog.
     */
    @Test
    public void deleteOwnPost_afterConfirming_leavesServerAndFeed() throws Exception {
        // post() returns the server id, which is used to check the Store afterwards.
        String mine = post(me, "Delete me");
        // A second post shows that the list keeps its other rows after the delete.
        post(friend, "Stays");
        MainActivity main = openCircles();
        waitFor(() -> listed(main, "Delete me"));
        row(main, "Delete me").findViewById(R.id.more).performClick();
        idle();
        // The delete option is looked up from the activity, not from the row the menu was opened
        // on.
        main.findViewById(R.id.delete).performClick();
        idle();
        // The latest dialog is the confirmation just opened, and its yes button sends the delete.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> !server.backend.store.posts.containsKey(mine));
        waitFor(() -> !listed(main, "Delete me") && listed(main, "Stays"));
    }

    // ---- Job 1: retry a failed comment, delete comments; the card's count follows ----

    @Test
    public void comments_retryAfterFailure_thenDeleteAll_cardCountFollows() throws Exception {
        // Walks a comment through a refused send, a retry, a refusal handed back to the feed card
        // and a retry from there. It then deletes every comment and checks the card's count.
        String mine = post(me, "Talk here");
        // The friend's comment goes in through HTTP with its own cltmsgid, so the card starts with
        // one comment.
        rest("api/circles/comments/add", "{\"sender\":\"" + friend.id + "\",\"cltmsgid\":\"f1\",\"moment_id\":\"" + mine + "\",\"msg\":\"First!\"}");
        MainActivity main = openCircles();
        // The card previews the comment and shows a count of "1 " followed by the singular comment
        // string.
        waitFor(() -> listed(main, "First!") && listed(main, "1 " + app.getString(R.string.comment)));
        row(main, "Talk here").findViewById(R.id.circleCommentLayout).performClick();
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        CircleDetailsActivity details = Robolectric.buildActivity(CircleDetailsActivity.class, opened).setup().get();
        waitFor(() -> shows(details, "First!"));

        // The stored post's JSON node is edited in place, so the next comment request sees the
        // change without any restart.
        server.backend.store.posts.get(mine).put("disable_comments", 1); // the server refuses comments for now
        ((TextView) details.findViewById(R.id.commentEditText)).setText("Me too");
        details.findViewById(R.id.sendComment).performClick();
        // The refused comment still shows on the details screen with a retry icon in its own row.
        // within() finds the icon nearest that text.
        waitFor(() -> shows(details, "Me too") && within(find(details.getWindow().getDecorView(), "Me too"), R.id.ivRetry).getVisibility() == View.VISIBLE);
        // Only the friend's comment reached the Store, which confirms the send was refused.
        assertEquals(1, server.backend.store.comments.get(mine).size());

        server.backend.store.posts.get(mine).put("disable_comments", 0);
        // The retry resends the same text, now that comments are allowed again.
        within(find(details.getWindow().getDecorView(), "Me too"), R.id.ivRetry).performClick();
        waitFor(() -> server.backend.store.comments.get(mine).size() == 2);
        // The new comment is the Store's second entry, after the friend's.
        assertEquals("Me too", server.backend.store.comments.get(mine).get(1).get("msg").asText());
        // sent: the row takes the server's copy (its id, for the delete below) and drops its status
        waitFor(() -> shows(details, "Me too") && within(find(details.getWindow().getDecorView(), "Me too"), R.id.llCommentStatus).getVisibility() == View.GONE);

        // refused again, the comment comes back to the feed card, which shows its retry
        server.backend.store.posts.get(mine).put("disable_comments", 1);
        ((TextView) details.findViewById(R.id.commentEditText)).setText("Again");
        details.findViewById(R.id.sendComment).performClick();
        // The second refusal is seen on the details screen before leaving it.
        waitFor(() -> shows(details, "Again") && within(find(details.getWindow().getDecorView(), "Again"), R.id.ivRetry).getVisibility() == View.VISIBLE);
        // onBackPressed finishes the details screen. Robolectric does not deliver its result, so
        // receiveResult hands the code and intent to main by hand.
        details.onBackPressed();
        shadowOf(main).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // The card must show the unsent comment and a label matching the retry string.
        waitFor(() -> listed(main, "Again") && find(row(main, "Talk here"), app.getString(R.string.retry)) != null);
        server.backend.store.posts.get(mine).put("disable_comments", 0);
        // This retry is tapped on the feed card, not on the details screen, with comments allowed
        // again.
        row(main, "Talk here").findViewById(R.id.ivRetry).performClick();
        // Three comments are now stored: the friend's and both of the viewer's.
        waitFor(() -> server.backend.store.comments.get(mine).size() == 3);

        row(main, "Talk here").findViewById(R.id.circleCommentLayout).performClick();
        idle();
        Intent reopening = shadowOf(main).getNextStartedActivity();
        CircleDetailsActivity reopened = Robolectric.buildActivity(CircleDetailsActivity.class, reopening).setup().get();
        // Comments are deleted in the order shown. before is read on each pass, so each wait
        // expects one fewer: 3 to 2, then 2 to 1, then 1 to 0.
        for (String text : new String[]{"First!", "Me too", "Again"}) {
            int before = server.backend.store.comments.get(mine).size();
            waitFor(() -> shows(reopened, text));
            // The more button is the one in the row of that comment's text, found by climbing up
            // from the text.
            within(find(reopened.getWindow().getDecorView(), text), R.id.more).performClick();
            idle();
            // The delete option is taken from the activity, as in the feed's own menu.
            reopened.findViewById(R.id.delete).performClick();
            waitFor(() -> server.backend.store.comments.get(mine).size() == before - 1 && !shows(reopened, text));
        }
        reopened.onBackPressed();
        shadowOf(main).receiveResult(reopening, shadowOf(reopened).getResultCode(), shadowOf(reopened).getResultIntent());
        // With no comments left, the card reads "0 " followed by the plural comments string, and
        // it no longer previews the friend's comment.
        waitFor(() -> listed(main, "0 " + app.getString(R.string.comments)) && !listed(main, "First!"));
    }

    /** The view with the id in the nearest enclosing row of the view. */
    private static View within(View view, int id) {
        // Climbs from the view through its parents and returns the match from the first ancestor
        // that holds the id. For example, from the comment's text it climbs to its layout and then
        // to the row that contains ivRetry.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.findViewById(id) != null) {
                return v.findViewById(id);
            }
        }
        throw new AssertionError("no view " + id + " around " + view);
    }

    // ---- Job 3: filter the feed by a chosen account's members ----

    @Test
    public void filter_byChosenAccount_showsOnlyItsMembersPosts_atOnce() throws Exception {
        // A third member is befriended below and follows one account, so the filter can single out
        // that member's posts.
        Store.Member runner = member("+12015550103", "Rita Runner");
        server.backend.store.befriend(me.id, runner.id);
        // Follow marks are keyed member|account and preferred marks viewer|account. The two
        // preferred accounts give the filter screen two choices.
        server.backend.store.marks("follow").put(runner.id + "|acc-runners", "1");
        server.backend.store.marks("preferred").put(me.id + "|acc-runners", "1");
        server.backend.store.marks("preferred").put(me.id + "|acc-chamber", "1");
        post(friend, "Friend news");
        post(runner, "Runner news");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        waitFor(() -> listed(main, "Friend news") && listed(main, "Runner news"));

        // The filter opens a separate screen, whose class is read from the started intent.
        main.findViewById(R.id.filter).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The main screen is stopped, as it would be under the filter screen, and is started again
        // after the choice is saved.
        controller.pause().stop();
        Activity filter = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Both accounts' rows must have loaded from the backend before any box is ticked.
        waitFor(() -> shows(filter, "Runners") && shows(filter, "City Chamber"));
        ((android.widget.CheckBox) filter.findViewById(R.id.allAccounts)).performClick();
        idle();
        View runners = find(filter.getWindow().getDecorView(), "Runners");
        // The account's checkbox is found two levels above its name's text, in the account's row.
        android.widget.CheckBox tick = ((View) runners.getParent().getParent()).findViewById(R.id.item);
        // The box is marked pressed before the click, as a real touch would leave it.
        tick.setPressed(true);
        tick.performClick();
        idle();
        filter.findViewById(R.id.done).performClick();
        idle();
        // Tapping done finishes the filter screen.
        assertTrue(filter.isFinishing());
        // The choice is kept in prefs under fusList as the chosen account's id.
        assertEquals("acc-runners", prefs.getString("fusList", ""));

        controller.start().resume();
        idle();
        // The feed must show only the followed member's post right after the main screen comes
        // back.
        waitFor(() -> listed(main, "Runner news") && !listed(main, "Friend news"));
    }

    // ---- Job 4: hide a post; report a post from the server's reasons ----

    @Test
    public void hidePost_andReportPost_takeThemOutOfTheFeed() throws Exception {
        String hidden = post(friend, "Hide me");
        post(friend, "Report me");
        post(friend, "Keep me");
        MainActivity main = openCircles();
        // All three posts must be listed before any are hidden or reported.
        waitFor(() -> listed(main, "Hide me") && listed(main, "Report me"));

        row(main, "Hide me").findViewById(R.id.more).performClick();
        idle();
        // The hide option, like the other menu options, is found on the activity rather than in
        // the row.
        main.findViewById(R.id.tv_hide_post).performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming in the dialog sends the hide.
        dialog.findViewById(R.id.tv_okay).performClick();
        idle();
        waitFor(() -> !listed(main, "Hide me") && listed(main, "Keep me"));
        // hidePost marks begin with the viewer's id, so a prefix match finds this viewer's hide.
        assertTrue(server.backend.store.marks("hidePost").keySet().stream().anyMatch(k -> k.startsWith(me.id + "|")));

        row(main, "Report me").findViewById(R.id.more).performClick();
        idle();
        main.findViewById(R.id.ll_report_post).performClick();
        idle();
        // The reasons list has not been laid out by Robolectric. Measuring it and laying it out at
        // 400 by 600 binds its rows so find can see them.
        RecyclerView reasons = main.findViewById(R.id.rv_post_content);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 400, 600);
        idle();
        // The reason's text comes from the server's list of reasons.
        View offensive = find(reasons, "Offensive content");
        assertNotNull(offensive);
        ((View) offensive.getParent()).findViewById(R.id.post_switch).performClick();
        idle();
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirmation quotes the chosen reason as "Reason : " followed by its text.
        assertTrue(shows(dialog, "Reason : Offensive content"));
        dialog.findViewById(R.id.tv_okay).performClick();
        idle();
        // The reported post leaves the feed while the untouched one stays.
        waitFor(() -> !listed(main, "Report me") && listed(main, "Keep me"));
        // A report mark's value holds the reason and the reporting viewer's id.
        assertTrue(server.backend.store.marks("report").values().stream().anyMatch(v -> v.contains("Offensive content") && v.contains(me.id)));
    }

    // ---- Job 4: block a poster's circles; report a member with block and don't-share ----

    @Test
    public void blockPoster_andReportUserWithBlockAndDontShare() throws Exception {
        // A second poster is needed, so blocking one member can be told apart from reporting
        // another.
        Store.Member other = member("+12015550104", "Otto Other");
        server.backend.store.befriend(me.id, other.id);
        post(friend, "Blocked poster");
        post(other, "Reported member");
        MainActivity main = openCircles();
        waitFor(() -> listed(main, "Blocked poster") && listed(main, "Reported member"));

        row(main, "Blocked poster").findViewById(R.id.more).performClick();
        idle();
        // hideCircles is the menu option that blocks the poster's circles.
        main.findViewById(R.id.hideCircles).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay).performClick();
        // hidesCircles holds pairs of viewer|poster.
        waitFor(() -> server.backend.store.hidesCircles.contains(me.id + "|" + friend.id));
        // Only the blocked member's post leaves the feed.
        waitFor(() -> !listed(main, "Blocked poster") && listed(main, "Reported member"));

        row(main, "Reported member").findViewById(R.id.more).performClick();
        idle();
        main.findViewById(R.id.ll_report_user).performClick();
        idle();
        // The member's reasons list needs the same manual measure and layout as the post's list.
        RecyclerView reasons = main.findViewById(R.id.rv_user_content);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 400, 600);
        idle();
        ((View) find(reasons, "Harassment").getParent()).findViewById(R.id.post_switch).performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog, "Reason : Harassment"));
        // Both extra boxes are ticked, so a single confirmation also blocks the member and stops
        // sharing with them.
        dialog.findViewById(R.id.chk_block_user).performClick();
        dialog.findViewById(R.id.chk_dont_share).performClick();
        dialog.findViewById(R.id.tv_okay).performClick();
        idle();
        // For a member report, the mark's value holds the reported member's id together with the
        // reason.
        waitFor(() -> server.backend.store.marks("report").values().stream().anyMatch(v -> v.contains("Harassment") && v.contains(other.id)));
        // The two ticked boxes each leave a viewer|member pair in the Store.
        waitFor(() -> server.backend.store.hidesCircles.contains(me.id + "|" + other.id) && server.backend.store.dontShare.contains(me.id + "|" + other.id));
        waitFor(() -> !listed(main, "Reported member"));
    }

    // ---- Job 2: create a post ----

    @Test
    public void createPost_withText_isPublishedAndShownInTheFeed() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        // With no posts, the empty view shows, and waiting for it means the first load is done.
        waitFor(() -> main.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.createEFAB).performClick();
        idle();
        // open() builds the composer from the intent that the main screen started.
        Activity composer = open(shadowOf(main).getNextStartedActivity());
        // The main screen is stopped while the composer covers it, and is started again at the
        // end.
        controller.pause().stop();
        ((TextView) composer.findViewById(R.id.postTitle)).setText("Hello circles");
        // doneText leads on to the audience screen, whose own done button publishes the post.
        composer.findViewById(R.id.doneText).performClick();
        idle();
        Activity audience = open(shadowOf(composer).getNextStartedActivity());
        idle();
        audience.findViewById(R.id.done).performClick();
        // is_draft 0 marks a published post rather than a saved draft.
        waitFor(() -> server.backend.store.posts.values().stream().anyMatch(p -> p.get("sender").asText().equals(me.id)
                && p.get("msg").asText().equals("Hello circles") && p.get("is_draft").asInt() == 0));
        waitFor(audience::isFinishing);
        // Starting the main screen again lets the new post reach the feed.
        controller.start().resume();
        waitFor(() -> listed(main, "Hello circles"));
    }

    @Test
    public void createPost_withAPickedPicture_andALinkPreview() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the link.
        com.sun.net.httpserver.HttpServer site = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // The page carries a title and an og:description, which the composer should preview.
        byte[] page = ("<html><head><title>Harbour guide</title><meta property=\"og:description\" content=\"Boats and piers\"></head>"
                + "<body>Guide</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        site.createContext("/guide", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // The length is sent before the body, and close() then ends the exchange.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        // The finally block stops the local site even when an assertion fails.
        try {
            org.robolectric.android.controller.ActivityController<MainActivity> controller = startMain();
            MainActivity main = controller.get();
            waitFor(() -> main.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
            main.findViewById(R.id.createEFAB).performClick();
            idle();
            Activity composer = open(shadowOf(main).getNextStartedActivity());
            controller.pause().stop();
            String link = "http://127.0.0.1:" + site.getAddress().getPort() + "/guide";
            ((TextView) composer.findViewById(R.id.postTitle)).setText("Our walk " + link);
            // The composer fetches the typed link and shows the page's title and description.
            waitFor(() -> shows(composer, "Harbour guide") && shows(composer, "Boats and piers"));

            java.io.File picture = new java.io.File(app.getCacheDir(), "walk.jpg");
            // ImageIO writes an 8 by 8 JPEG, giving the picker result a real file to point at.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
            composer.findViewById(R.id.mediaPicker).performClick();
            idle();
            // The media picker is started for a result, which the test answers itself.
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(composer).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            // receiveResult delivers RESULT_OK with the file's Uri, as a real picker's answer
            // would arrive.
            shadowOf(composer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
            idle();
            assertEquals(View.VISIBLE, composer.findViewById(R.id.circleBigImage).getVisibility());

            composer.findViewById(R.id.doneText).performClick();
            idle();
            Activity audience = open(shadowOf(composer).getNextStartedActivity());
            audience.findViewById(R.id.done).performClick();
            waitFor(() -> server.backend.store.posts.values().stream().anyMatch(p -> p.get("msg").asText().equals("Our walk " + link) && p.get("is_draft").asInt() == 0));
            // No other post exists in this test, so the first stored value is the one just
            // published.
            com.fasterxml.jackson.databind.JsonNode saved = server.backend.store.posts.values().iterator().next();
            assertEquals("Harbour guide", saved.get("meta_title").asText());
            assertEquals("Boats and piers", saved.get("meta_desc").asText());
            assertEquals(1, saved.get("moment_photos_json").size());
            // The stored media_url is fetched back and must serve exactly the picked file's bytes,
            // which proves the upload reached the backend intact.
            HttpResponse<byte[]> served = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
                    saved.get("moment_photos_json").get(0).get("media_url").asText())).build(), HttpResponse.BodyHandlers.ofByteArray());
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(picture.toPath()), served.body()));
        } finally {
            // stop(0) closes the site without waiting for open exchanges.
            site.stop(0);
        }
    }

    @Test
    public void createPost_withAPickedVideo_uploadsItAsAVideo() throws Exception {
        // Video access is granted on top of setUp's permissions, for the video picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        org.robolectric.android.controller.ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        waitFor(() -> main.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.createEFAB).performClick();
        idle();
        Activity composer = open(shadowOf(main).getNextStartedActivity());
        controller.pause().stop();
        ((TextView) composer.findViewById(R.id.postTitle)).setText("Our clip");

        java.io.File clip = new java.io.File(app.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Robolectric's retriever only reports metadata registered for a data source. Duration
        // 20000 and bitrate 2000000 are registered for the clip's file Uri.
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(composer, android.net.Uri.fromFile(clip));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000");
        composer.findViewById(R.id.videoPicker).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(composer).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        shadowOf(composer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(clip)));
        idle();
        // The composer shows its video view once the clip is picked.
        assertEquals(View.VISIBLE, composer.findViewById(R.id.circleVideo).getVisibility());

        composer.findViewById(R.id.doneText).performClick();
        idle();
        Activity audience = open(shadowOf(composer).getNextStartedActivity());
        audience.findViewById(R.id.done).performClick();
        waitFor(() -> server.backend.store.posts.values().stream().anyMatch(p -> p.get("msg").asText().equals("Our clip") && p.get("is_draft").asInt() == 0));
        com.fasterxml.jackson.databind.JsonNode media = server.backend.store.posts.values().iterator().next().get("moment_photos_json");
        assertEquals(1, media.size());
        // The only uploaded item must carry media_type 2.
        assertEquals(2, media.get(0).get("media_type").asInt());
    }

    @Test
    public void shareFromAnotherApp_textAndAPicture_becomeAPost() throws Exception {
        java.io.File picture = new java.io.File(app.getCacheDir(), "shared.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // The share is limited to the app's own package and carries both text and a picture
        // stream.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, "Seen at the harbour").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(picture));
        // resolveActivity finds the activity that declares a matching share filter, and null means
        // none does.
        android.content.pm.ResolveInfo receiver = app.getPackageManager().resolveActivity(share, 0);
        assertNotNull("nothing in the app receives the share", receiver);
        Activity entry = open(new Intent(share).setClassName(app, receiver.activityInfo.name));
        // The entry screen hands the share on and finishes at once.
        assertTrue(entry.isFinishing());
        Activity composer = open(shadowOf(entry).getNextStartedActivity());
        // The shared text becomes the post's title in the composer.
        assertEquals("Seen at the harbour", ((TextView) composer.findViewById(R.id.postTitle)).getText().toString());
        assertEquals(View.VISIBLE, composer.findViewById(R.id.circleBigImage).getVisibility());

        composer.findViewById(R.id.doneText).performClick();
        idle();
        Activity audience = open(shadowOf(composer).getNextStartedActivity());
        audience.findViewById(R.id.done).performClick();
        waitFor(() -> server.backend.store.posts.values().stream().anyMatch(p -> p.get("msg").asText().equals("Seen at the harbour") && p.get("is_draft").asInt() == 0));
        assertEquals(1, server.backend.store.posts.values().iterator().next().get("moment_photos_json").size());
    }

    @Test
    public void shareFromAnotherApp_aVideoAlone_isPostedAsAVideo() throws Exception {
        java.io.File clip = new java.io.File(app.getCacheDir(), "shared.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // the app reads the clip from its own copy in its files
        org.robolectric.shadows.util.DataSource copy = org.robolectric.shadows.util.DataSource.toDataSource(app, android.net.Uri.fromFile(new java.io.File(app.getFilesDir(), "shared.mp4")));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(copy, android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000");
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4").setPackage(app.getPackageName()).putExtra(Intent.EXTRA_STREAM,
                androidx.core.content.FileProvider.getUriForFile(app, "net.fenvizo.favorapp.production.fileProvider", clip));
        Activity entry = open(new Intent(share).setClassName(app, app.getPackageManager().resolveActivity(share, 0).activityInfo.name));
        Activity composer = open(shadowOf(entry).getNextStartedActivity());
        assertEquals(View.VISIBLE, composer.findViewById(R.id.circleVideo).getVisibility());

        composer.findViewById(R.id.doneText).performClick();
        idle();
        Activity audience = open(shadowOf(composer).getNextStartedActivity());
        audience.findViewById(R.id.done).performClick();
        // The post has no text, so it is matched by its sender and its published state.
        waitFor(() -> server.backend.store.posts.values().stream().anyMatch(p -> p.get("sender").asText().equals(me.id) && p.get("is_draft").asInt() == 0));
        com.fasterxml.jackson.databind.JsonNode media = server.backend.store.posts.values().iterator().next().get("moment_photos_json");
        assertEquals(1, media.size());
        assertEquals(2, media.get(0).get("media_type").asInt());
    }

    // ---- Job 2: edit a post, removing its second picture ----

    @Test
    public void editPost_removesTheSecondPicture_andSavesTheNewText() throws Exception {
        String mine = post(me, "Trip photos");
        // Two image entries are added under the store's lock, so a backend thread never sees the
        // array half built.
        synchronized (server.backend.store) {
            com.fasterxml.jackson.databind.node.ArrayNode media = (com.fasterxml.jackson.databind.node.ArrayNode) server.backend.store.posts.get(mine).get("moment_photos_json");
            for (String name : new String[]{"beach", "hill"}) {
                // The URLs point at the rule's port, so the app loads the pictures from the
                // backend.
                String url = "http://127.0.0.1:" + server.port + "/uploads/" + name + ".jpg";
                media.addObject().put("svruuid", "m-" + name).put("media_url", url).put("media_thumb_url", url).put("media_type", 1)
                        .put("video_width", 0).put("video_height", 0).put("video_rotation", 0).put("dash_url", "");
            }
        }
        org.robolectric.android.controller.ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        waitFor(() -> listed(main, "Trip photos"));
        row(main, "Trip photos").findViewById(R.id.more).performClick();
        idle();
        main.findViewById(R.id.edit).performClick();
        idle();
        // The cast gives access to the support fragment manager, where the progress dialog is
        // looked for.
        androidx.appcompat.app.AppCompatActivity composer = (androidx.appcompat.app.AppCompatActivity) open(shadowOf(main).getNextStartedActivity());
        controller.pause().stop();
        // The second picture's large slot shows only because the post has at least two pictures.
        assertEquals(View.VISIBLE, composer.findViewById(R.id.circleBigImage2).getVisibility());

        synchronized (server.backend.store) { // the stand-in answers only after this block
            // The click and the check both run while the backend is held, so the dialog cannot yet
            // have been dismissed by an answer.
            composer.findViewById(R.id.circleBigImage2Remove).performClick();
            idle();
            assertNotNull("a progress dialog shows while the picture is removed", composer.getSupportFragmentManager().findFragmentByTag("progressDialog"));
        }
        // The dialog leaves once the backend answers the removal.
        waitFor(() -> composer.getSupportFragmentManager().findFragmentByTag("progressDialog") == null);
        // The removal is already saved on the server before the post itself is saved.
        assertEquals("[m-beach]", mediaIds(mine));
        assertEquals(View.GONE, composer.findViewById(R.id.circleBigImage2).getVisibility());

        ((TextView) composer.findViewById(R.id.postTitle)).setText("Trip photos, one kept");
        composer.findViewById(R.id.doneText).performClick();
        idle();
        Activity audience = open(shadowOf(composer).getNextStartedActivity());
        audience.findViewById(R.id.done).performClick();
        // Saving from the audience screen stores the new text.
        waitFor(() -> server.backend.store.posts.get(mine).get("msg").asText().equals("Trip photos, one kept"));
        assertEquals("[m-beach]", mediaIds(mine));
        // is_edited 1 records that the post was changed after publishing.
        assertEquals(1, server.backend.store.posts.get(mine).get("is_edited").asInt());
    }

    @Test
    public void editPost_withThreePictures_removingTheSmallSecond_deletesOnlyIt() throws Exception {
        String mine = post(me, "Three views");
        synchronized (server.backend.store) {
            com.fasterxml.jackson.databind.node.ArrayNode media = (com.fasterxml.jackson.databind.node.ArrayNode) server.backend.store.posts.get(mine).get("moment_photos_json");
            for (String name : new String[]{"beach", "hill", "lake"}) {
                String url = "http://127.0.0.1:" + server.port + "/uploads/" + name + ".jpg";
                media.addObject().put("svruuid", "m-" + name).put("media_url", url).put("media_thumb_url", url).put("media_type", 1)
                        .put("video_width", 0).put("video_height", 0).put("video_rotation", 0).put("dash_url", "");
            }
        }
        org.robolectric.android.controller.ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        waitFor(() -> listed(main, "Three views"));
        row(main, "Three views").findViewById(R.id.more).performClick();
        idle();
        main.findViewById(R.id.edit).performClick();
        idle();
        androidx.appcompat.app.AppCompatActivity composer = (androidx.appcompat.app.AppCompatActivity) open(shadowOf(main).getNextStartedActivity());
        controller.pause().stop();
        // With three pictures, the second picture sits in a small slot that has its own remove
        // button.
        assertEquals(View.VISIBLE, composer.findViewById(R.id.image1Remove).getVisibility());

        composer.findViewById(R.id.image1Remove).performClick(); // the small slot showing the second picture
        // The wait ends when the stored list has changed and the progress dialog has closed. The
        // check then shows that only the middle picture went.
        waitFor(() -> !mediaIds(mine).equals("[m-beach, m-hill, m-lake]")
                && composer.getSupportFragmentManager().findFragmentByTag("progressDialog") == null);
        assertEquals("[m-beach, m-lake]", mediaIds(mine));
    }

    /**
     * Reads the post's media ids under the store's lock and renders them as a list's text, such as
     * "[m-beach, m-lake]", which the tests compare as strings.
     */
    private String mediaIds(String postId) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        synchronized (server.backend.store) {
            server.backend.store.posts.get(postId).get("moment_photos_json").forEach(m -> ids.add(m.get("svruuid").asText()));
        }
        return ids.toString();
    }

    // ---- Job 5: view pictures and a link; download a post's pictures ----

    @Test
    public void viewPicturesAndLink_andDownloadPictures() throws Exception {
        String photos = post(friend, "Two photos");
        synchronized (server.backend.store) {
            com.fasterxml.jackson.databind.node.ArrayNode media = (com.fasterxml.jackson.databind.node.ArrayNode) server.backend.store.posts.get(photos).get("moment_photos_json");
            for (String name : new String[]{"beach", "hill"}) {
                String url = "http://127.0.0.1:" + server.port + "/uploads/" + name + ".jpg";
                media.addObject().put("svruuid", "m-" + name).put("media_url", url).put("media_thumb_url", url).put("media_type", 1)
                        .put("video_width", 0).put("video_height", 0).put("video_rotation", 0).put("dash_url", "");
            }
        }
        // The link post is also given a meta_title, which its card shows as the link's preview.
        String linked = post(friend, "Read this https://example.org/harbour please");
        server.backend.store.posts.get(linked).put("meta_title", "Harbour guide");
        MainActivity main = openCircles();
        waitFor(() -> listed(main, "Two photos") && listed(main, "Harbour guide"));

        row(main, "Two photos").findViewById(R.id.circleBigImage2).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        // The viewer receives every picture URL and the tapped index, 1 for the second picture.
        assertEquals("net.fenvizo.favorapp.ui.activity.PicturesViewerActivity", viewer.getComponent().getClassName());
        assertTrue(viewer.getStringArrayListExtra("pictures").get(1).endsWith("/hill.jpg"));
        assertEquals(1, viewer.getIntExtra("position", -1));

        // Tapping the link preview opens the link itself with ACTION_VIEW.
        row(main, "Harbour guide").findViewById(R.id.linkView).performClick();
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://example.org/harbour", browse.getDataString());

        row(main, "Two photos").findViewById(R.id.downloadCircleContents).performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        // Two pictures lead to two download requests.
        assertEquals(2, shadowDownloads.getRequestCount());
        long beach = -1;
        StringBuilder urls = new StringBuilder();
        // Ids 0 through 2 are scanned and only those that have a request are read. beach keeps the
        // id of the request whose URL ends in /beach.jpg.
        for (long id = 0; id <= 2; id++) {
            if (shadowDownloads.getRequest(id) != null) {
                String url = shadowOf(shadowDownloads.getRequest(id)).getUri().toString();
                // Only the last path segment is kept, such as "/beach.jpg ", so the order of the
                // requests can be compared.
                urls.append(url.substring(url.lastIndexOf('/'))).append(' ');
                beach = url.endsWith("/beach.jpg") ? id : beach;
            }
        }
        assertEquals("/beach.jpg /hill.jpg ", urls.toString());
        // Marking the beach download as failed and broadcasting its completion makes the app read
        // the failed status.
        shadowOf(shadowDownloads.getRequest(beach)).setStatus(android.app.DownloadManager.STATUS_FAILED);
        main.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, beach));
        // The failed download leads to an offer to try again.
        waitFor(() -> listed(main, "Try again!"));
    }

    // ---- Job 5: forward a post to a chat; open the poster's profile ----

    @Test
    public void forwardPost_opensSharePicker_andPosterOpensProfile() throws Exception {
        post(friend, "Share this");
        MainActivity main = openCircles();
        waitFor(() -> listed(main, "Share this"));

        row(main, "Share this").findViewById(R.id.forwardLayout).performClick();
        idle();
        // Forwarding starts the share picker screen.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("net.fenvizo.favorapp.ui.activity.ShareToAppActivity", share.getComponent().getClassName());
        // The extras' text form must contain the post's text, whatever key carries it.
        assertTrue(String.valueOf(share.getExtras()).contains("Share this"));

        // Tapping the poster's name is meant to open their profile.
        row(main, "Share this").findViewById(R.id.userName).performClick();
        // A one-slot array lets the lambda keep its match across polls, because a captured local
        // must be effectively final.
        Intent[] profile = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Each poll takes the next started activity and keeps it only if it is the profile
            // screen. Other intents are consumed and skipped.
            profile[0] = next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("RecipientDetailsActivity") ? next : profile[0];
            return profile[0] != null;
        });
        // The profile screen is handed the poster's name.
        assertTrue(String.valueOf(profile[0].getExtras()).contains("Fran Friend"));
    }

    // ---- Job 6: the circles badge ----

    @Test
    public void circlesBadge_showsForALikeOnMyPost_andOpeningCirclesTellsTheServer() throws Exception {
        String mine = post(me, "My post");
        // The friend likes the viewer's post before the app starts, so the badge must come from
        // the state found at start-up.
        rest("api/circles/like", "{\"sender\":\"" + friend.id + "\",\"moment_id\":\"" + mine + "\",\"like\":1}");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = open(intent);
        // The launch is followed by hand through each screen that finishes at once. This reaches
        // the main screen without opening the circles tab, which startMain would do.
        while (shown.isFinishing()) {
            shown = open(shadowOf(shown).getNextStartedActivity());
        }
        MainActivity main = (MainActivity) shown;
        com.google.android.material.bottomnavigation.BottomNavigationView nav = main.findViewById(R.id.bottomNavigation);
        // The badge must both exist and be visible on the circles tab.
        waitFor(() -> nav.getBadge(R.id.circles) != null && nav.getBadge(R.id.circles).isVisible());

        main.findViewById(R.id.circles).performClick();
        idle();
        // Opening the tab leaves a circleBadge mark for the viewer, which shows the app told the
        // server.
        waitFor(() -> server.backend.store.marks("circleBadge").containsKey(me.id));
        waitFor(() -> listed(main, "My post"));
    }

    @Test
    public void notificationPill_showsTheUnreadCount_andOpensCirclesNotifications() throws Exception {
        String mine = post(me, "Like me");
        rest("api/circles/like", "{\"sender\":\"" + friend.id + "\",\"moment_id\":\"" + mine + "\",\"like\":1}");
        // Synchronous WorkManager executors let any work run by the connectivity report finish
        // inline.
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app, new androidx.work.Configuration.Builder()
                .setExecutor(new androidx.work.testing.SynchronousExecutor()).setTaskExecutor(new androidx.work.testing.SynchronousExecutor()).build());
        MainActivity main = openCircles();
        waitFor(() -> listed(main, "Like me"));
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)); // back online: the unread count is asked for
        TextView pill = main.findViewById(R.id.fabNewNotification);
        // One unread like gives the text "1 New Notification".
        waitFor(() -> pill.getVisibility() == View.VISIBLE && pill.getText().toString().equals("1 New Notification"));

        pill.performClick();
        idle();
        // Tapping the pill adds the notifications list as a fragment tagged notificationList.
        androidx.fragment.app.Fragment list = main.getSupportFragmentManager().findFragmentByTag("notificationList");
        assertNotNull(list);
        assertEquals("the list is titled, not by the member's id", app.getString(R.string.circles),
                ((TextView) list.requireView().findViewById(R.id.title)).getText().toString());
    }

    // ---- helpers ----

    private Store.Member member(String phone, String name) {
        // Builds an active member with the shared test password and a display name, then registers
        // it under its own id while holding the store's lock.
        Store.Member m = new Store.Member();
        m.phone = phone;
        m.password = "Secret#123";
        m.active = true;
        m.profile.put("name", name);
        synchronized (server.backend.store) {
            server.backend.store.members.put(m.id, m);
        }
        return m;
    }

    /** Another member posts, as a plain client of the backend stand-in. */
    private String post(Store.Member who, String text) throws Exception {
        // Each call waits 2 ms first, so posts made back to back are created at least that far
        // apart.
        Thread.sleep(2);
        // The JSON is built by joining strings, so the text must contain no quotes or backslashes.
        // cltmsgid uses nanoTime so each post's value differs.
        String body = "{\"sender\":\"" + who.id + "\",\"cltmsgid\":\"c" + System.nanoTime() + "\",\"msg\":\"" + text
                + "\",\"place\":\"\",\"friends_only\":1,\"is_draft\":0,\"fus\":\"\",\"disable_comments\":0}";
        String reply = rest("api/circles/create", body);
        // The greedy prefix captures the last svruuid in the reply, so a reply with svruuid p7
        // gives "p7". A reply with no svruuid comes back whole.
        return reply.replaceAll(".*\"svruuid\":\"([^\"]+)\".*", "$1");
    }

    /**
     * POSTs JSON to the rule's port on the loopback address and returns the body as text. The
     * status code is not checked.
     */
    private String rest(String path, String json) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port + "/" + path))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Returns the last key the posts map iterates, or null when the map is empty.
     */
    private String firstPostId() {
        synchronized (server.backend.store) {
            String last = null;
            for (String id : server.backend.store.posts.keySet()) {
                last = id;
            }
            return last;
        }
    }

    /**
     * A shortcut for tests that never drive the main screen's lifecycle themselves.
     */
    private MainActivity openCircles() {
        return startMain().get();
    }

    /** Starts the launcher, follows to the main screen and opens the circles tab. */
    private org.robolectric.android.controller.ActivityController<MainActivity> startMain() {
        // Starts from the launch intent rather than from MainActivity, so any screens before it
        // run as they would on a real start.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = null;
        // Each screen that finishes itself hands on to the next intent it started. The loop stops
        // at the first screen that stays.
        while (intent != null) {
            try {
                // The controller of the last screen built is kept, so that screen's lifecycle can
                // be driven by the caller.
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                shown = controller.get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
            intent = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
        }
        // The screen that stays must be MainActivity, and the cast fails the test if it is not.
        MainActivity main = (MainActivity) shown;
        main.findViewById(R.id.circles).performClick();
        idle();
        // The unchecked cast holds because the controller belongs to the screen that was just cast
        // to MainActivity.
        @SuppressWarnings("unchecked")
        org.robolectric.android.controller.ActivityController<MainActivity> mainController = (org.robolectric.android.controller.ActivityController<MainActivity>) controller;
        return mainController;
    }

    /**
     * Builds and fully starts the activity the intent names, failing the test when no intent was
     * started.
     */
    private static Activity open(Intent intent) {
        assertNotNull("no screen started", intent);
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts items whose view type differs from item 0's, taking item 0 as a post. For example,
     * ten posts plus a spinner give 1. An empty adapter gives 0 without reading item 0.
     */
    private static int footers(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != list.getAdapter().getItemViewType(0)) {
                n++;
            }
        }
        return n;
    }

    /** The feed row showing the text, scrolled into view. */
    private static View row(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.circlesList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and laid out, because only attached children can be
            // searched. All attached children are scanned on every step.
            list.scrollToPosition(i);
            idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (find(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        // Failing with an AssertionError lets listed() turn a miss into false.
        throw new AssertionError("no row shows " + text);
    }

    /** True when a feed row, scrolled through, shows the text. */
    private static boolean listed(Activity a, String text) {
        // Turning row's failure into false lets waits poll for a row's absence as well as its
        // presence.
        try {
            row(a, text);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    /**
     * Searches the whole window, dialogs excluded, for the text.
     */
    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Dialogs have their own window, so they are searched apart from the activity.
     */
    private static boolean shows(android.app.Dialog d, String text) {
        return find(d.getWindow().getDecorView(), text) != null;
    }

    private static View find(View view, String text) {
        // Hidden and gone views, and everything under them, are skipped, so a text that is not
        // visible counts as not shown.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is by substring, so "Paged post 1" would also match "Paged post 12".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, depth first, and the first match is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test as soon as the limit passes with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // the clock moves too, so list rows and posted frames get laid out
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The real sleep lets background threads, such as HTTP calls to the backend, make
            // progress between polls.
            Thread.sleep(20);
        }
        // A final idle runs whatever the last successful poll left queued, before the test goes
        // on.
        idle();
    }
}
