/*
 * Drives the app's people screens under Robolectric against a local HTTP backend run by
 * BackendRule, whose in-memory store the tests seed and inspect directly. A test first adds
 * members to the store and writes a login into the default shared preferences. It then builds
 * activities with Robolectric, taps their views, and polls with waitFor until both the screen and
 * the store show the expected state. Helpers chain into longer flows: pairByQr makes two members
 * friends, and createGroup goes from the naming screen through contact selection to the group
 * chat. Some static state outlives a single test, such as PhoneBook.rows and flags on app classes,
 * so the tests that rely on it reset it first.
 */
package net.fenvizo.favorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.fenvizo.favorapp.BackendRule;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.backend.Store;
import net.fenvizo.favorapp.ui.activity.AccountDetailsActivity;
import net.fenvizo.favorapp.ui.activity.ChatMessagesActivity;
import net.fenvizo.favorapp.ui.activity.CirclesContactsActivity;
import net.fenvizo.favorapp.ui.activity.ContactsSelectionActivity;
import net.fenvizo.favorapp.ui.activity.NewGroupActivity;
import net.fenvizo.favorapp.ui.activity.FriendRequestActivity;
import net.fenvizo.favorapp.ui.activity.GroupDetailsActivity;
import net.fenvizo.favorapp.ui.activity.GroupsListActivity;
import net.fenvizo.favorapp.ui.activity.IndividualContactsActivity;
import net.fenvizo.favorapp.ui.activity.QRCodeActivity;
import net.fenvizo.favorapp.ui.activity.RecipientDetailsActivity;
import net.fenvizo.favorapp.ui.activity.QRCodeScannerActivity;
import net.fenvizo.favorapp.ui.activity.UserProfileDetailsActivity;
import net.fenvizo.favorapp.utils.QRUtils;
import net.fenvizo.favorapp.ui.activity.RequestsActivity;
import net.fenvizo.favorapp.ui.activity.SearchByFavorIDActivity;
import net.fenvizo.favorapp.ui.activity.ShareContactActivity;
import net.fenvizo.favorapp.ui.activity.ShareToAppActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.ViewGroup;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import net.fenvizo.favorapp.ui.activity.MainActivity;


import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

/**
 * The people jobs (groups, contacts, requests, QR, member cards) run from their screens as a
 * signed-in member; other members are plain clients of the backend stand-in. The application is
 * made lazily, after the backend rule has pointed the host settings at it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleJobsTest {

    /**
     * JUnit creates a new instance of the class for each test method, so each test gets its own
     * rule. Its backend, store and port are read throughout the file.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Builds an active member with the given phone and puts name and profile_id into its profile
     * map; the profile id is the value that requests, searches and QR payloads later refer to. The
     * member is registered under its own id and returned, so tests can use m.id as the key in
     * store lookups.
     */
    private Store.Member member(String name, String profileId, String phone) {
        Store.Member m = new Store.Member();
        m.active = true;
        m.phone = phone;
        m.profile.put("name", name);
        m.profile.put("profile_id", profileId);
        // The insertion holds the store's monitor, the same lock the forwarded-card check takes,
        // because the backend serves requests on other threads while tests seed it.
        synchronized (server.backend.store) {
            server.backend.store.members.put(m.id, m);
        }
        return m;
    }

    /** Signed in as the app's login leaves it. */
    private Store.Member signedIn() {
        // The signed-in member's profile id is the one that posted requests and QR checks address,
        // and its phone becomes the login name.
        Store.Member me = member("Ann Lee", "annlee1", "+4915100000001");
        // Writes the login keys the app reads: phone as loginName, a fresh session token from the
        // store, memberId and loginType 0. getApplication creates the lazy application at this
        // point, and commit() writes synchronously, so the values are on disk before any screen is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("loginName", me.phone).putString("loginToken", server.backend.store.newSession(me))
                .putString("memberId", me.id).putInt("loginType", 0).commit();
        return me;
    }

    /**
     * Posts JSON straight to the backend on loopback, acting as another member without going
     * through the app. It returns the response body as a string and does not check the status, so
     * callers assert on the body's content.
     */
    private String post(String path, String json) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port + "/" + path))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Polls a condition for up to 10 seconds. The condition is checked before the deadline, so a
     * condition that turns true on the last pass still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Drains the main looper first so callbacks posted by background work, such as network
            // replies, have run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test with "timed out" once 10000 ms have passed since the call started.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping in real time lets network and database threads make progress between
            // passes; idling alone would not advance them.
            Thread.sleep(20);
        }
    }

    /**
     * Clicks and then runs everything the click handler posted to the main looper, so the started
     * intent or dialog is there when the caller looks.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen as the launcher opens it signed in, with the socket's work run as it is enqueued. */
    private static MainActivity startMain() {
        // The test WorkManager must be installed before MainActivity is built. SynchronousExecutor
        // for both executors runs each enqueued work request on the calling thread as soon as it
        // is enqueued.
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new androidx.work.Configuration.Builder().setExecutor(new androidx.work.testing.SynchronousExecutor())
                        .setTaskExecutor(new androidx.work.testing.SynchronousExecutor()).build());
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps an item of the Chats tab's speed dial; gives the screen it starts. */
    private static Activity fromChatsSpeedDial(String item, Class<? extends Activity> screen) {
        // Builds a fresh main screen on each call, so any work the main screen starts runs again
        // for every screen opened this way.
        MainActivity main = startMain();
        main.navigateToChats();
        shadowOf(Looper.getMainLooper()).idle();
        // The speed dial's menu items sit in the first child of the dial view once the menu is
        // open.
        FabSpeedDial dial = main.findViewById(R.id.chatFab);
        dial.openMenu();
        ViewGroup items = (ViewGroup) dial.getChildAt(0);
        // Every item whose text equals the label is clicked, matching the text exactly with case
        // included.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(item)) click(items.getChildAt(i));
        }
        Intent next;
        // Drains started intents until one targets the wanted screen. Intents the main screen
        // started at launch, and ones without a component, are skipped. Each intent is consumed as
        // it is read, so later reads don't see them.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName())));
        // A null intent means no item with that label started the wanted screen.
        assertTrue(item, next != null);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A data row of a list whose adapter ends in a footer row. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // Waits for more than position + 1 items because the adapter ends in a footer. For
        // example, position 0 needs at least 2 items: one data row and the footer.
        waitFor(() -> list.getAdapter().getItemCount() > position + 1);
        // Measuring with a 0 spec (unspecified) and laying out at 1080 x 1920 makes the
        // RecyclerView bind view holders. Without a layout pass, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void incomingChatRequestApprovedAndCircleRequestRejected() throws Exception {
        // bob sends a chat request with a greeting and cid a circle-access request with an empty
        // message, both addressed to the signed-in member's profile id.
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        Store.Member cid = member("Cid Moe", "cidmoe1", "+4915100000003");
        post("api/contacts/requests/send", "{\"requestor\":\"" + bob.id + "\",\"profile_id\":\"annlee1\",\"msg\":\"Hi Ann\"}");
        post("api/circles/access/request", "{\"requestor\":\"" + cid.id + "\",\"profile_id\":\"annlee1\",\"msg\":\"\"}");

        Activity screen = Robolectric.buildActivity(RequestsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.requestsList);
        // Three items are two requests and the footer. The first row is bob's chat request.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("Bob Ray", ((TextView) first.itemView.findViewById(R.id.userName)).getText().toString());
        click(first.itemView.findViewById(R.id.accept));
        // Accepting makes the two members friends on the server and drops bob's row, leaving cid's
        // request and the footer.
        waitFor(() -> server.backend.store.areFriends(me.id, bob.id) && list.getAdapter().getItemCount() == 2);

        // cid's request is now at position 0, so ignore rejects it and leaves only the footer.
        click(row(list, 0).itemView.findViewById(R.id.ignore));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Rejection shows in the server's status reply and in the absence of the owner|requester
        // key, me.id + "|" + cid.id, from circleAccess.
        assertTrue(post("api/circles/access/status", "{\"requestor\":\"" + cid.id + "\",\"profile_id\":\"annlee1\"}")
                .contains("\"moment_request\":0"));
        assertFalse(server.backend.store.circleAccess.contains(me.id + "|" + cid.id));
    }

    @Test
    public void searchByFavorIdAndSendChatRequest() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");

        // The search screen is reached the way a user reaches it, from the Chats tab's speed dial.
        Activity search = fromChatsSpeedDial("Search by Favor ID", SearchByFavorIDActivity.class);
        ((EditText) search.findViewById(R.id.searchField)).setText("bobray1");
        click(search.findViewById(R.id.searchButton));
        RecyclerView list = search.findViewById(R.id.resultsList);
        // The single result row opens the friend-request screen for the found member.
        click(row(list, 0).itemView);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FriendRequestActivity.class.getName(), next.getComponent().getClassName());

        Activity request = Robolectric.buildActivity(FriendRequestActivity.class, next).setup().get();
        ((EditText) request.findViewById(R.id.greetingsEditText)).setText("Hello Bob");
        TextView send = request.findViewById(R.id.friendRequestButton);
        click(send);
        // The greeting is stored under chatRequests keyed first by the recipient and then by the
        // sender. The empty map default keeps the lookup from failing before the request arrives.
        waitFor(() -> "Hello Bob".equals(server.backend.store.chatRequests.getOrDefault(bob.id, java.util.Map.of()).get(me.id)));
        // After sending, the button is disabled and relabelled, and the label is then checked
        // against the requestSent string.
        waitFor(() -> !send.isEnabled());
        assertEquals(request.getString(R.string.requestSent), send.getText().toString());
    }

    /**
     * Reads all ARGB pixels into an array of width x height entries (64 x 64 gives 4096) and hands
     * them to ZXing. MultiFormatReader tries every supported format and throws NotFoundException
     * when no code is found, which fails the calling test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void myQrCodeCarriesMyIdAndFavorId() throws Exception {
        Store.Member me = signedIn();
        // The extras carry the member id, profile id, name and an empty image URL into the QR
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class)
                .putExtra("memberId", me.id).putExtra("profileId", "annlee1").putExtra("name", "Ann Lee").putExtra("imageUrl", "");
        Activity screen = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        ImageView qr = screen.findViewById(R.id.qrCode);
        // The cast assumes the screen sets the code as a bitmap drawable. The decoded text is
        // JSON, and its userID and favorID keys must carry the member id and the profile id.
        JSONObject payload = new JSONObject(decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        assertEquals(me.id, payload.getString("userID"));
        assertEquals("annlee1", payload.getString("favorID"));
        assertEquals("Ann Lee", ((TextView) screen.findViewById(R.id.name)).getText().toString());
    }

    /** Opens the scanner and has it read the code from a picked image of it. */
    private static Activity scan(Bitmap code) throws Exception {
        // Writes the code as a PNG into the cache dir; PNG is lossless, so the quality argument of
        // 100 has no effect. The file name is fixed, so each scan overwrites the previous image.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        // Picking an image must start a GET_CONTENT request. The file URI is handed back as its
        // result, and the scanner reads the code from that picture.
        click(scanner.findViewById(R.id.pickImage));
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Handling of the result may continue in the background, so callers wait for its effects
        // rather than checking at once.
        return scanner;
    }

    /** Scans an official account's code: its page opens, and following it is stored on the server. */
    @Test
    public void scanAccountQrCodeThenFollow() throws Exception {
        Store.Member me = signedIn();
        // The code is generated with the app's own QR utility, so it has the same payload layout
        // as the codes the app prints.
        Activity scanner = scan(QRUtils.generateAccountQRBitmap("acc-runners", "riversiderunners", "favorapp"));
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // and build the account page from it.
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Activity page = Robolectric.buildActivity(AccountDetailsActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        assertEquals("Runners", ((TextView) page.findViewById(R.id.name)).getText().toString());
        TextView follow = page.findViewById(R.id.follow);
        assertEquals(page.getString(R.string.follow), follow.getText().toString());
        click(follow);
        // A follow is stored as a mark keyed by me.id + "|acc-runners", and the button then reads
        // unfollow.
        waitFor(() -> server.backend.store.marks("follow").containsKey(me.id + "|acc-runners")
                && page.getString(R.string.unfollow).equals(follow.getText().toString()));
    }

    /** Scans a group's invitation code (as a member shows it): the scanner joins the group through its admin. */
    @Test
    public void scanGroupQrCodeJoinsGroup() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        // bob is the group's only member and admin. The invitation names bob as admin, the member
        // who shows the code.
        Store.Group group = new Store.Group();
        group.title = "Runners";
        group.members.add(bob.id);
        group.admins.add(bob.id);
        server.backend.store.groups.put(group.id, group);
        Activity scanner = scan(QRUtils.generateGroupQRCode(bob.id, group.id, "Runners"));
        // Joining adds the scanning member to the store's group and closes the scanner, and the
        // latest toast reports success.
        waitFor(() -> group.members.contains(me.id) && scanner.isFinishing());
        assertEquals("Joined group successfully", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Scans an event ticket's code: the ticket's attendance is marked on the server. */
    @Test
    public void scanTicketQrCodeMarksAttendance() throws Exception {
        signedIn();
        // The ticket JSON node is put into the store itself. The server updates this same object,
        // so the test reads attendance_stat from it without another request.
        com.fasterxml.jackson.databind.node.ObjectNode ticket = new com.fasterxml.jackson.databind.ObjectMapper().createObjectNode()
                .put("token_svr_uuid", "tok-1").put("ticket_no", "RUN-1").put("attendee_name", "Bob Ray").put("attendance_stat", 0);
        server.backend.store.tickets.put("tok-1", ticket);
        scan(QRUtils.generateTicketQrJson("tok-1", "RUN-1", "ev-1", "Spring Run"));
        // attendance_stat goes from 0 to 1 once the scanned ticket's token is marked.
        waitFor(() -> ticket.get("attendance_stat").asInt() == 1);
    }

    /** Scans a ticket's code while the server can't be reached: the scanner says the request failed. */
    @Test
    public void scanTicketQrCodeWithTheServerUnreachableShowsTheFailure() throws Exception {
        System.setProperty("base_url", "http://127.0.0.1:1/"); // before the lazy app builds its services; nothing listens there
        signedIn();
        // No ticket is seeded here, since the request never reaches a server.
        Activity scanner = scan(QRUtils.generateTicketQrJson("tok-1", "RUN-1", "ev-1", "Spring Run"));
        waitFor(() -> scanner.findViewById(R.id.snackbar_text) != null && scanner.findViewById(R.id.snackbar_text).isShown());
        String shown = ((TextView) scanner.findViewById(R.id.snackbar_text)).getText().toString();
        assertTrue(shown, shown.contains("127.0.0.1:1"));
    }

    /** Scans a member's QR code from a picked image, sees the profile, and is paired to chat. */
    @Test
    public void scanMemberQrCodeThenPairAndChat() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        // The member code carries bob's id, profile id and name.
        Activity scanner = scan(QRUtils.generateMyQRBitmap(bob.id, "bobray1", "Bob Ray", "favorapp"));
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        // A member code opens the profile details screen rather than the account page used for
        // account codes.
        assertEquals(UserProfileDetailsActivity.class.getName(), next.getComponent().getClassName());

        Activity profile = Robolectric.buildActivity(UserProfileDetailsActivity.class, next).setup().get();
        assertEquals("Bob Ray", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        assertEquals("bobray1", ((TextView) profile.findViewById(R.id.favorAppID)).getText().toString());
        // Opening the scanned profile is enough to pair the two members on the server; nothing
        // else is tapped.
        waitFor(() -> server.backend.store.areFriends(me.id, bob.id));
    }

    /** The name the list's first row shows, or null when it shows none. */
    private static String firstName(RecyclerView list) {
        // Same measure and layout pass as row(), so holders are bound before the lookup.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        TextView name = holder == null ? null : holder.itemView.findViewById(R.id.name);
        // Returns null when no holder is bound at position 0, when the row has no name view, or
        // when the name is hidden. Callers use this to wait until a row has gone.
        return name == null || !name.isShown() ? null : name.getText().toString();
    }

    /** Pairs with another member as a scanned QR code does: the profile screen with the server's profile. */
    private void pairByQr(Store.Member me, Store.Member other) throws Exception {
        // The server's reply to a qrstring lookup is the profile JSON that a scanned member code
        // yields, passed on as qrContactData.
        String profile = post("api/profile/qr", "{\"qrstring\":\"" + other.id + "\"}");
        // The profile screen is built and not kept. Building it starts the pairing, and the wait
        // confirms it on the server.
        Robolectric.buildActivity(UserProfileDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserProfileDetailsActivity.class).putExtra("qrContactData", profile)).setup();
        waitFor(() -> server.backend.store.areFriends(me.id, other.id));
    }

    @Test
    public void contactsListInviteAndDeleteContact() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        pairByQr(me, bob);

        Activity screen = fromChatsSpeedDial("Contacts", IndividualContactsActivity.class);
        RecyclerView others = screen.findViewById(R.id.contactsList);
        waitFor(() -> "Bob Ray".equals(firstName(others)));
        // bob's row holder is captured now and long-pressed after the invite steps.
        RecyclerView.ViewHolder bobRow = others.findViewHolderForAdapterPosition(0);

        // the profile the main screen fetched is stored
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(screen).getString("profile_id", "").isEmpty());
        // Invite starts a chooser; the share intent it wraps is the chooser's EXTRA_INTENT.
        click(screen.findViewById(R.id.invite));
        Intent invite = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        // The invite text ends with the signed-in member's profile id, read from the stored
        // profile the previous wait looked for.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT), invite.getStringExtra(Intent.EXTRA_TEXT).endsWith("my Favor ID is annlee1"));

        bobRow.itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is either the ListView itself or a group whose first child is the
        // ListView, so both shapes are handled.
        ListView menu = (ListView) (popup.getContentView() instanceof ListView ? popup.getContentView()
                : ((android.view.ViewGroup) popup.getContentView()).getChildAt(0));
        // The first item's title is the deleteContact string, a space, and bob's name. Clicking it
        // with a null view is enough to run the item listener.
        assertEquals(screen.getString(R.string.deleteContact) + " Bob Ray", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        waitFor(() -> !server.backend.store.areFriends(me.id, bob.id));
        // After the server drops the friendship, the list shows no named first row.
        waitFor(() -> firstName(others) == null);
    }

    @Test
    public void circlesSwitchesBlockFriendsCirclesAndDontShareMine() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        pairByQr(me, bob);

        // Type 0 is the "hide friend's circles" list, backed by hidesCircles. Type 1 is the "don't
        // share with" list, backed by dontShare. Both are keyed me.id + "|" + bob.id.
        for (int t = 0; t < 2; t++) {
            // A final copy of the loop counter lets the wait lambda read it.
            final int type = t;
            String title = type == 0 ? "Hide friend's circles" : "Don't share with";
            Activity screen = Robolectric.buildActivity(CirclesContactsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    CirclesContactsActivity.class).putExtra("title", title).putExtra("type", type)).setup().get();
            assertEquals(title, ((TextView) screen.findViewById(R.id.pageTitle)).getText().toString());
            RecyclerView list = screen.findViewById(R.id.contactsList);
            // Tapping bob's row flips its switch, and the change reaches the server set for that
            // list type.
            click(row(list, 0).itemView);
            waitFor(() -> (type == 0 ? server.backend.store.hidesCircles : server.backend.store.dontShare).contains(me.id + "|" + bob.id));
        }
    }

    /** Takes a group photo with the camera on the naming screen; gives the photo's file. */
    private static File takeCameraPhoto(Activity naming) throws Exception {
        // Storage and camera permissions are granted first so the picture sheet can start the
        // camera without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        click(naming.findViewById(R.id.editPicture));
        click(naming.findViewById(R.id.bottomSheet).findViewById(R.id.camera));
        Intent capture = shadowOf(naming).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera intent carries the output URI. The photo file is written in the app's
        // external pictures dir under that URI's last path segment, so the screen finds it where
        // it asked the camera to write.
        Uri photo = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File file = new File(naming.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), photo.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any decodable JPEG is enough: a blank 64 x 64 bitmap at quality 90.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null result intent with RESULT_OK is what a camera returns when it has written to
        // EXTRA_OUTPUT.
        shadowOf(naming).receiveResult(capture, Activity.RESULT_OK, null);
        return file;
    }

    /**
     * Names a new group (with a camera photo when asked), picks the first contact, and creates it;
     * the group's chat opens under its name. Gives the group as the backend holds it.
     */
    private Store.Group createGroup(Store.Member me, Store.Member bob, boolean cameraPhoto) throws Exception {
        // true selects the camera step; false passes null, which skips the picture step and leaves
        // the group without an image.
        return createGroup(me, bob, cameraPhoto ? PeopleJobsTest::takeCameraPhoto : null);
    }

    /** A picture step on the naming screen. */
    private interface Picture {
        void take(Activity naming) throws Exception;
    }

    /** Picks a group photo from the gallery on the naming screen and confirms it on the crop screen. */
    private static void pickGalleryPhoto(Activity naming) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        // CROPPED_DATA is static and outlives earlier tests, so it is cleared first; the size-1
        // wait then counts only this pick.
        net.fenvizo.favorapp.ui.activity.ImagesCropCaptionActivity.CROPPED_DATA.clear();
        click(naming.findViewById(R.id.editPicture));
        click(naming.findViewById(R.id.bottomSheet).findViewById(R.id.photo));
        Intent pick = shadowOf(naming).getNextStartedActivity();
        File file = new File(naming.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returning the gallery file makes the naming screen start the crop screen, whose intent
        // is taken next.
        shadowOf(naming).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent cropping = shadowOf(naming).getNextStartedActivity();
        Activity crop = Robolectric.buildActivity(net.fenvizo.favorapp.ui.activity.ImagesCropCaptionActivity.class, cropping).setup().get();
        // Advances the main looper's clock by 2 seconds so the delayed load runs without a real 2
        // s wait.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the screen loads its pictures 2 s after opening
        waitFor(() -> net.fenvizo.favorapp.ui.activity.ImagesCropCaptionActivity.CROPPED_DATA.size() == 1);
        click(crop.findViewById(R.id.send));
        waitFor(crop::isFinishing);
        // The crop screen's result code and data are fed back to the naming screen as the reply to
        // the crop request.
        shadowOf(naming).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private Store.Group createGroup(Store.Member me, Store.Member bob, Picture picture) throws Exception {
        Activity naming = Robolectric.buildActivity(NewGroupActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewGroupActivity.class).putExtra("isNew", true)).setup().get();
        // The picture step runs before the name is typed and done is tapped, so the photo is part
        // of the create request.
        if (picture != null) {
            picture.take(naming);
        }
        ((EditText) naming.findViewById(R.id.groupNameEditText)).setText("Hikers");
        click(naming.findViewById(R.id.done));
        Intent next = shadowOf(naming).getNextStartedActivity();
        assertEquals(ContactsSelectionActivity.class.getName(), next.getComponent().getClassName());

        Activity choosing = Robolectric.buildActivity(ContactsSelectionActivity.class, next).setup().get();
        RecyclerView list = choosing.findViewById(R.id.contactsList);
        // Three items are two contacts and the footer, so callers must have paired exactly two
        // contacts first, with bob listed first.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder first = row(list, 0);
        assertEquals("Bob Ray", ((TextView) first.itemView.findViewById(R.id.name)).getText().toString());
        // Tapping the row selects bob, and done sends the create request with the signer and bob
        // as members.
        click(first.itemView);
        click(choosing.findViewById(R.id.done));
        waitFor(() -> server.backend.store.groups.values().stream().anyMatch(g -> g.title.equals("Hikers")));
        // Taking the first stored group assumes the store held no group before this one.
        Store.Group group = server.backend.store.groups.values().iterator().next();
        assertEquals(java.util.Set.of(me.id, bob.id), group.members);

        // A one-element array lets the lambda hand the started intent out, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> { // once the group is stored here too
            // Each pass also advances the main clock by 100 ms, so delayed main-thread work runs
            // before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return (started[0] = shadowOf(choosing).getNextStartedActivity()) != null;
        });
        Intent chat = started[0];
        assertEquals(ChatMessagesActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the server's group id and titled with the typed name.
        assertEquals(group.id, chat.getStringExtra("groupId"));
        assertEquals("Hikers", chat.getStringExtra("groupName"));
        return group;
    }

    @Test
    public void createGroupWithChosenContact() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        pairByQr(me, bob);
        pairByQr(me, member("Cid Moe", "cidmoe1", "+4915100000003"));
        // Without a picture step the stored group's image is the empty string.
        assertEquals("", createGroup(me, bob, false).image);
    }

    @Test
    public void createGroupWithCameraPhotoUploadsIt() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        pairByQr(me, bob);
        pairByQr(me, member("Cid Moe", "cidmoe1", "+4915100000003"));
        Store.Group group = createGroup(me, bob, true);
        // The image is the server's upload URL, so the photo was uploaded before the group was
        // created.
        assertTrue(group.image, group.image.contains("stub/uploads/"));
    }

    @Test
    public void createGroupWithGalleryPhotoUploadsIt() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        pairByQr(me, bob);
        pairByQr(me, member("Cid Moe", "cidmoe1", "+4915100000003"));
        // The method reference fits Picture, so the gallery step runs in place of the camera step.
        Store.Group group = createGroup(me, bob, PeopleJobsTest::pickGalleryPhoto);
        assertTrue(group.image, group.image.contains("stub/uploads/"));
    }

    /** Sets an alias on a contact's profile card: shown at once and stored on the server. */
    @Test
    public void recipientCardAliasStoredOnServer() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        pairByQr(me, bob);
        // The profile JSON from the server's QR lookup is what the card screen takes as
        // profileDetails. An empty id makes the card use those details.
        String profile = post("api/profile/qr", "{\"qrstring\":\"" + bob.id + "\"}");
        Activity card = Robolectric.buildActivity(RecipientDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecipientDetailsActivity.class).putExtra("profileDetails", profile).putExtra("id", "")).setup().get();
        click(card.findViewById(R.id.alias));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.aliasEditText)).setText("Bobby");
        click(dialog.findViewById(R.id.ok));
        // The alias is checked without waiting, so the dialog's OK sets the card's label
        // synchronously.
        assertEquals("Bobby", ((TextView) card.findViewById(R.id.alias)).getText().toString());
        // The alias list is stored in the signed-in member's keyValues as JSON, in which bob's id
        // maps to "Bobby".
        waitFor(() -> me.keyValues.getOrDefault("aliasList", "").contains("\"" + bob.id + "\":\"Bobby\""));
    }

    /** A contact's card opened by id while offline is not loaded: forward then does nothing. */
    @Test
    public void recipientCardNotYetLoadedIsNotForwarded() throws Exception {
        signedIn();
        // A null active network makes the app see itself offline before the card is built.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity card = Robolectric.buildActivity(RecipientDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecipientDetailsActivity.class).putExtra("id", "bobray1")).setup().get();
        // With only an id and no connection, the card cannot load the profile and shows the
        // noConnection toast.
        assertEquals(card.getString(R.string.noConnection), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(card.findViewById(R.id.forward));
        // Forward starts nothing because no profile was loaded.
        assertEquals(null, shadowOf(card).getNextStartedActivity());
    }

    /**
     * A contact's business card: saved to the phone book (the system's insert screen, prefilled),
     * shared as a vCard file, and forwarded into another chat as a card message.
     */
    @Test
    public void recipientCardSaveShareAsVCardAndForward() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        // The business-card fields are set before pairing, so the profile JSON fetched below
        // carries them.
        bob.profile.put("bc_phoneno", "+4930123456");
        bob.profile.put("bc_comp_name", "Ray Ltd");
        bob.profile.put("bc_email", "bob@ray.example");
        pairByQr(me, bob);
        pairByQr(me, member("Cid Moe", "cidmoe1", "+4915100000003"));
        String profile = post("api/profile/qr", "{\"qrstring\":\"" + bob.id + "\"}");
        Activity card = Robolectric.buildActivity(RecipientDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RecipientDetailsActivity.class).putExtra("profileDetails", profile).putExtra("id", "")).setup().get();

        // Download must start the system insert screen prefilled with bob's name, the card phone
        // and the company.
        click(card.findViewById(R.id.download));
        Intent insert = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Bob Ray", insert.getStringExtra(android.provider.ContactsContract.Intents.Insert.NAME));
        assertEquals("+4930123456", insert.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
        assertEquals("Ray Ltd", insert.getStringExtra(android.provider.ContactsContract.Intents.Insert.COMPANY));

        // Writing the vCard file needs external storage permission. Share then wraps a send intent
        // in a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card.findViewById(R.id.share));
        Intent send = shadowOf(card).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/x-vcard", send.getType());
        // The vCard is read back through the content resolver from the send intent's stream URI
        // and must hold the name, card phone and email.
        try (java.io.InputStream in = card.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            String vcard = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(vcard, vcard.contains("Bob Ray") && vcard.contains("+4930123456") && vcard.contains("bob@ray.example"));
        }

        // Ann's socket is open: the card goes out at once
        startMain();
        // The connectivity broadcast prompts the app's connection handling, and the store then
        // reports the member online.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> server.backend.store.member(me.id).online);
        click(card.findViewById(R.id.forward));
        Activity share = Robolectric.buildActivity(ShareToAppActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        ListView chats = share.findViewById(R.id.chatList);
        int cid = -1;
        // Each chat row's view is a TextView. The index of the row titled with cid's name is kept,
        // and -1 means none.
        for (int i = 0; i < chats.getAdapter().getCount(); i++) {
            if (((TextView) chats.getAdapter().getView(i, null, chats)).getText().toString().equals("Cid Moe")) {
                cid = i;
            }
        }
        assertTrue(cid >= 0);
        // The chosen row's entity gives the chat id used to find the forwarded message in the
        // local database.
        String chatId = ((net.fenvizo.favorapp.db.entity.GroupEntity) chats.getAdapter().getItem(cid)).groupId;
        chats.performItemClick(null, cid, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(share.getString(R.string.shared_to, "Cid Moe"), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Message type 6 is the type the forwarded card is stored under locally and sent as
        // msgtype on the server. Its text carries the card phone.
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().openOrCreateDatabase("favor.db", 0, null)
                .rawQuery("SELECT message_text FROM messages WHERE group_id = ? AND message_type = 6", new String[]{chatId})) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0), c.getString(0).contains("+4930123456"));
        }
        waitFor(() -> {
            // The server's message map is scanned under the store's lock, the same lock member()
            // takes.
            synchronized (server.backend.store) {
                return server.backend.store.messages.values().stream().anyMatch(m -> m.sender.equals(me.id)
                        && m.alert.path("msgtype").asInt() == 6 && m.alert.path("msg").asText().contains("+4930123456"));
            }
        });
    }

    /** A committee member's card opened from the company list: a new photo is uploaded and stored with the member. */
    @Test
    public void companyMemberCardNewPhotoStored() throws Exception {
        signedIn();
        Activity companies = Robolectric.buildActivity(net.fenvizo.favorapp.ui.activity.CompanyMembersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), net.fenvizo.favorapp.ui.activity.CompanyMembersActivity.class)
                        .putExtra("accountId", "acc-chamber").putExtra("ucId", "uc-board").putExtra("name", "Board")).setup().get();
        android.widget.ExpandableListView list = companies.findViewById(R.id.companyList);
        // The list is ready once the adapter reports two groups.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // The child view is built from the adapter directly with no convertView. Clicking it runs
        // the listener the adapter set, which starts the member card.
        View grace = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        click(grace);
        Activity card = Robolectric.buildActivity(net.fenvizo.favorapp.ui.activity.MemberDetailsActivity.class,
                shadowOf(companies).getNextStartedActivity()).setup().get();
        // Name and company come from the seeded entry for the first child of the first group.
        assertEquals("Grace Wong", ((TextView) card.findViewById(R.id.memberName)).getText().toString());
        assertEquals("Wong Holdings", ((TextView) card.findViewById(R.id.memberCompany)).getText().toString());

        File photo = new File(card.getCacheDir(), "grace.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(card.findViewById(R.id.editPicture));
        Intent pick = shadowOf(card).getNextStartedActivity();
        // The picked file is returned to the card's pick request, and the card uploads it.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The seed's JSON node for the unit's first member is the one the server updates, so the
        // wait reads photo_user from it directly.
        com.fasterxml.jackson.databind.JsonNode stored = server.backend.store.seed.path("unit_members").path("uc-board").get(0);
        waitFor(() -> stored.path("photo_user").asText().contains("stub/uploads/"));
    }

    /**
     * The device's phone book (the contacts provider as the app reads it: phone rows by contact);
     * a change is announced on the provider's authority URI, as the system's contacts provider does.
     */
    public static class PhoneBook extends android.content.ContentProvider {
        /**
         * Static and shared by every test in the JVM, so tests clear it before use. Each row is
         * {contact id, display name, number}.
         */
        static final java.util.List<String[]> rows = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored; each stored row is returned in
            // insertion order.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // CONTACT_ID columns get row[0] and NUMBER columns row[2]; every other
                    // requested column gets the display name. For example, the row {"1", "Bobby",
                    // "+49 151 00000002"} answers a query for CONTACT_ID and NUMBER with "1" and
                    // the number.
                    values[i] = projection[i].equals(android.provider.ContactsContract.CommonDataKinds.Phone.CONTACT_ID) ? row[0]
                            : projection[i].equals(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[2] : row[1];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // The new row's id is the list size plus one, so ids run 1, 2, 3 in insertion order.
            // The name and number are read from the display_name and data1 values.
            rows.add(new String[]{String.valueOf(rows.size() + 1), values.getAsString("display_name"), values.getAsString("data1")});
            // Android also tells the observers registered below a notified URI; the host's resolver
            // does not, so the authority URI's change is handed to them here.
            for (android.database.ContentObserver observer : shadowOf(getContext().getContentResolver())
                    .getContentObservers(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                observer.dispatchChange(false, android.provider.ContactsContract.AUTHORITY_URI);
            }
            // The returned URI ends in the new row's id.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            // getType, delete and update do nothing; the app only queries and the tests only
            // insert.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A contact added to the phone book while the app runs becomes a member contact after the sync. */
    @Test
    public void phoneBookContactBecomesMemberContactAfterSync() throws Exception {
        signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        // Clearing the static rows gives this test an empty phone book.
        PhoneBook.rows.clear();
        // Registering under the contacts authority sends the app's contact queries to PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // The static field is reset to null before the main screen starts, because a value left by
        // an earlier test would carry over.
        net.fenvizo.favorapp.ui.activity.LoginActivity.contactChange = null;
        startMain();

        android.content.ContentValues contact = new android.content.ContentValues();
        // The alias is set in the app's in-memory alias map before the phone contact appears.
        net.fenvizo.favorapp.utils.Constants.aliasList.put(bob.id, "Bob R");
        contact.put("display_name", "Bobby");
        // With spaces removed, the number matches bob's phone: "+49 151 00000002" becomes
        // +4915100000002.
        contact.put("data1", "+49 151 00000002");
        // The insert goes through the resolver to PhoneBook, which notifies the app's observers
        // and triggers a sync.
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
        waitFor(() -> {
            try (android.database.sqlite.SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("favor.db", 0, null);
                 android.database.Cursor c = db.rawQuery("SELECT is_my_contact, alias_name FROM contacts WHERE member_id = ?",
                         new String[]{bob.id})) {
                // the alias the member gave keeps its place; the phone book's name doesn't replace it
                return c.moveToFirst() && c.getInt(0) == 1 && "Bob R".equals(c.getString(1));
            }
        });
    }

    /** The sync finishes when the phone book's last contact has a number too short to look up. */
    @Test
    public void phoneBookEndingInAShortNumberStillSyncsItsMembers() throws Exception {
        signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        PhoneBook.rows.clear();
        // bob's number is already in the phone book before the app starts.
        PhoneBook.rows.add(new String[]{"1", "Bobby", "+49 151 00000002"});
        Robolectric.setupContentProvider(PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        net.fenvizo.favorapp.ui.activity.LoginActivity.contactChange = null;
        // isContactsSyncing is a static flag, so a value left true by an earlier run is reset
        // here.
        net.fenvizo.favorapp.services.ContactSyncService.isContactsSyncing = false; // an earlier test's sync may not have ended
        startMain();

        android.content.ContentValues contact = new android.content.ContentValues();
        contact.put("display_name", "Zed");
        // "123" is too short to look up and is inserted last, so the sync's final row is the short
        // one.
        contact.put("data1", "123");
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
        waitFor(() -> {
            try (android.database.sqlite.SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("favor.db", 0, null);
                 android.database.Cursor c = db.rawQuery("SELECT is_my_contact FROM contacts WHERE member_id = ?", new String[]{bob.id})) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        });
        // The sync must also clear its flag once it ends, not only mark bob as a contact.
        waitFor(() -> !net.fenvizo.favorapp.services.ContactSyncService.isContactsSyncing);
    }

    /** Confirms a phone contact to share into a chat: a member's number brings the member's picture along. */
    @Test
    public void shareContactCarriesMembersPicture() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        // The thumbnail URL is served by the backend, so the confirm screen can find it from bob's
        // number.
        bob.profile.put("profile_img_thumbnail_url", server.backend.url("stub/avatar/bob.png"));
        pairByQr(me, bob);
        Activity confirm = Robolectric.buildActivity(ShareContactActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShareContactActivity.class).putExtra("imageUrl", "").putExtra("name", "Bob").putExtra("phone", bob.phone)
                .putExtra("type", "Mobile")).setup().get();
        assertEquals(bob.phone, ((TextView) confirm.findViewById(R.id.contactNumber)).getText().toString());
        // Waits 500 ms in real time for the member lookup, then idles so its result reaches the
        // screen before send is tapped.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        click(confirm.findViewById(R.id.send));
        Intent result = shadowOf(confirm).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // The result carries the member's thumbnail URL but keeps the name passed in ("Bob"), not
        // the member's profile name.
        assertEquals(server.backend.url("stub/avatar/bob.png"), result.getStringExtra("imageUrl"));
        assertEquals("Bob", result.getStringExtra("name"));
    }

    /** Lists the groups, opens one: its chat opens under the group's title. */
    @Test
    public void groupsListOpensGroupChat() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        pairByQr(me, bob);
        pairByQr(me, member("Cid Moe", "cidmoe1", "+4915100000003"));
        Store.Group group = createGroup(me, bob, false);

        Activity screen = Robolectric.buildActivity(GroupsListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.groupsList);
        // This list has no footer row, so one group gives a count of 1. The layout is done inline
        // instead of through row().
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Hikers", ((TextView) row.itemView.findViewById(R.id.chatTitle)).getText().toString());
        click(row.itemView);
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The started chat intent carries the server's group id, and the chat screen built from it
        // shows the group's title.
        assertEquals(group.id, open.getStringExtra("groupId"));
        Activity chat = Robolectric.buildActivity(ChatMessagesActivity.class, open).setup().get();
        assertEquals("Hikers", ((TextView) chat.findViewById(R.id.title)).getText().toString());
    }

    /** The member row that shows the name, or null while the list shows none. */
    private static RecyclerView.ViewHolder shownRow(RecyclerView list, String name) {
        list.measure(0, 0);
        // Lays out and scans every adapter position. Positions with no bound holder are skipped,
        // and the first row whose name view shows the given text is returned.
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.name);
            if (t != null && name.equals(t.getText().toString())) {
                return h;
            }
        }
        return null;
    }

    private static RecyclerView.ViewHolder memberRow(RecyclerView list, String name) throws InterruptedException {
        // Looks the row up again after the wait; the list may rebind rows between polls.
        waitFor(() -> shownRow(list, name) != null);
        return shownRow(list, name);
    }

    /** Whether the member's row shows the admin mark. */
    private static boolean shownAdmin(RecyclerView list, String name) {
        RecyclerView.ViewHolder h = shownRow(list, name);
        // True only when a row with that name is found and its admin mark view is shown.
        return h != null && h.itemView.findViewById(R.id.admin).isShown();
    }

    /** Long-presses a member's row, once it shows, and picks the item of its menu with the given title. */
    private static void memberMenu(RecyclerView list, String name, String item) throws InterruptedException {
        // The popup showing before the press is kept, so a new menu is told apart by identity.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> {
            RecyclerView.ViewHolder row = shownRow(list, name);
            // The press is repeated on each poll, and only while the row is attached, because the
            // list can rebuild and detach the row before the menu opens.
            if (row != null && row.itemView.isAttachedToWindow()) {
                row.itemView.performLongClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) (popup.getContentView() instanceof ListView ? popup.getContentView()
                : ((android.view.ViewGroup) popup.getContentView()).getChildAt(0));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Item titles must match exactly. The item is clicked with a null view and the main
            // looper is drained, so its action has been sent before returning.
            if (menu.getAdapter().getItem(i).toString().equals(item)) {
                menu.performItemClick(null, i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reaching here means the menu had no item with that title.
        throw new AssertionError("no menu item " + item);
    }

    /**
     * Opens the group's details from its chat, then, as its admin: renames it and takes a new
     * picture, adds a contact, makes and removes an admin, removes a member, and leaves.
     */
    @Test
    public void groupDetailsEditMembersAdminsAndLeave() throws Exception {
        Store.Member me = signedIn();
        Store.Member bob = member("Bob Ray", "bobray1", "+4915100000002");
        Store.Member cid = member("Cid Moe", "cidmoe1", "+4915100000003");
        pairByQr(me, bob);
        pairByQr(me, cid);
        Store.Group group = createGroup(me, bob, false);

        Activity chat = Robolectric.buildActivity(ChatMessagesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChatMessagesActivity.class).putExtra("groupId", group.id).putExtra("rcptId", group.id).putExtra("isGroup", true))
                .setup().get();
        click(chat.findViewById(R.id.sheet_groupInfo));
        Intent info = shadowOf(chat).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(GroupDetailsActivity.class, info).setup().get();
        RecyclerView list = details.findViewById(R.id.membersList);
        memberRow(list, "Bob Ray");
        // The admin actions are shown because the signed-in member created the group and is its
        // admin.
        waitFor(() -> details.findViewById(R.id.adminActions).isShown());

        // The group's invitation code names the group and the signed-in member as admin.
        JSONObject invitation = new JSONObject(decode(((BitmapDrawable) ((ImageView) details.findViewById(R.id.qrCode)).getDrawable()).getBitmap()));
        assertEquals(group.id, invitation.getString("group_uuid"));
        assertEquals(me.id, invitation.getString("admin_uuid"));

        click(details.findViewById(R.id.editGroup));
        Intent editing = shadowOf(details).getNextStartedActivity();
        // Editing reuses the naming screen. Its result is handed back to the details screen as the
        // reply to the edit request.
        Activity edit = Robolectric.buildActivity(NewGroupActivity.class, editing).setup().get();
        File photo = takeCameraPhoto(edit);
        ((EditText) edit.findViewById(R.id.groupNameEditText)).setText("Trail Hikers");
        click(edit.findViewById(R.id.done));
        shadowOf(details).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> group.title.equals("Trail Hikers")
                && "Trail Hikers".equals(((TextView) details.findViewById(R.id.title)).getText().toString()));
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().openOrCreateDatabase("favor.db", 0, null)
                .rawQuery("SELECT image_url FROM chat_groups WHERE group_id = ?", new String[]{group.id})) {
            assertTrue(c.moveToFirst());
            // The local group row stores the camera file's path as the image, the same file
            // takeCameraPhoto wrote.
            assertEquals(photo.getPath(), c.getString(0));
        }

        click(details.findViewById(R.id.addMember));
        Intent adding = shadowOf(details).getNextStartedActivity();
        Activity choose = Robolectric.buildActivity(ContactsSelectionActivity.class, adding).setup().get();
        RecyclerView contacts = choose.findViewById(R.id.contactsList);
        // the contacts table changes while the picker is open: the list is rebuilt, Cid still listed once
        waitFor(() -> contacts.getAdapter().getItemCount() == 2);
        int[] emissions = {0};
        // The observer counts full data changes, so the wait below knows the list was rebuilt
        // after the table write.
        contacts.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emissions[0]++;
            }
        });
        // Writes a chat-request time for cid through the app's own contacts DAO. This changes the
        // contacts table while the picker is open.
        net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory.provideContactsDao(((net.fenvizo.favorapp.App)
                RuntimeEnvironment.getApplication()).getRoomModule()).saveChatRequestTime(cid.id, 1L);
        waitFor(() -> emissions[0] > 0);
        // After the rebuild the count is still 2, so cid is not listed twice.
        assertEquals(2, contacts.getAdapter().getItemCount());
        click(row(contacts, 0).itemView);
        click(choose.findViewById(R.id.done));
        shadowOf(details).receiveResult(adding, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        waitFor(() -> group.members.contains(cid.id));
        // Four items with three members shown. The count falls to 3 after cid is removed below.
        waitFor(() -> shownRow(list, "Cid Moe") != null && list.getAdapter().getItemCount() == 4);

        // Menu item titles come from the app's strings. The remove item is the remove string, a
        // space, and the member's name.
        memberMenu(list, "Bob Ray", details.getString(R.string.people_make_admin));
        waitFor(() -> group.admins.contains(bob.id));
        waitFor(() -> shownAdmin(list, "Bob Ray"));
        memberMenu(list, "Bob Ray", details.getString(R.string.removeAdmin));
        waitFor(() -> !group.admins.contains(bob.id));
        waitFor(() -> shownRow(list, "Bob Ray") != null && !shownAdmin(list, "Bob Ray"));
        memberMenu(list, "Cid Moe", details.getString(R.string.remove) + " Cid Moe");
        waitFor(() -> !group.members.contains(cid.id));
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        click(details.findViewById(R.id.leaveGroup));
        androidx.appcompat.app.AlertDialog leave = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the leave dialog removes the signed-in member from the group on the server
        // and closes the details screen.
        click(leave.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !group.members.contains(me.id) && details.isFinishing());
    }
}
