/*
 * End-to-end Robolectric tests of the app's chat features, run against the HTTP and socket backend
 * that BackendRule starts. Each test puts members into the backend's store, writes the login
 * preferences and starts the main screen so the app opens its socket. A Peer socket client then
 * plays the other member: it sends frames and waits for the frames the app causes. Assertions read
 * the app's views, notifications, intents, its SQLite database and the backend's store. Every wait
 * goes through waitFor or Peer.await, which keep idling the main looper so work posted by socket
 * and database threads runs between checks.
 */
package net.fenvizo.favorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessaging;

import net.fenvizo.favorapp.BackendRule;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.backend.Store;
import net.fenvizo.favorapp.gcm.FireBaseMessagingService;
import net.fenvizo.favorapp.services.ChatMediaUploadService;
import net.fenvizo.favorapp.ui.activity.BookingActivity;
import net.fenvizo.favorapp.ui.activity.BookingDetailsActivity;
import net.fenvizo.favorapp.ui.activity.ChatMessagesActivity;
import net.fenvizo.favorapp.ui.activity.ExoPlayerActivity;
import net.fenvizo.favorapp.ui.activity.ForwardToActivity;
import net.fenvizo.favorapp.ui.activity.GroupMediaActivity;
import net.fenvizo.favorapp.ui.activity.ImagesCropCaptionActivity;
import net.fenvizo.favorapp.ui.activity.LoginActivity;
import net.fenvizo.favorapp.ui.activity.MainActivity;
import net.fenvizo.favorapp.ui.activity.PicturesViewerActivity;
import net.fenvizo.favorapp.ui.activity.TicketForwardActivity;
import net.fenvizo.favorapp.websocket.WebSocketService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Issue 19's jobs: chats, messages, media, forwarding and pushes; the other side a plain socket client. */
@RunWith(RobolectricTestRunner.class)
public class ChatsJobsTest {

    /**
     * Shared by the static helpers and by Peer both to build outgoing JSON frames and bodies and
     * to parse incoming frames and HTTP responses.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Gives the HTTP port (server.port), the socket port at server.port + 1 that Peer dials, and
     * the backend's store that the tests seed and inspect.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Set only in signIn, so every helper that reads preferences, services or the database must
     * run after a sign-in.
     */
    private Application app;
    /**
     * The main peer of the running test, closed after each test and again before each sign-in;
     * extra peers a test opens are closed in that test's own finally block.
     */
    private Peer peer;

    /**
     * Runs after every test and is also called by signIn, so a peer from an earlier sign-in never
     * stays connected into the next one.
     */
    @After
    public void closeSockets() throws Exception {
        if (peer != null) peer.close();
    }

    // ---- J2: send text, ticks ----

    @Test
    public void sentTextIsStoredSentThenDeliveredThenRead() throws Exception {
        Store.Member me = member("Ann", "+6591120001");
        Store.Member bob = member("Bob", "+6591120002");
        signedInStart(me);
        peer = new Peer(bob);
        Activity chat = openChat(me, bob);

        ((TextView) chat.findViewById(R.id.messageEditText)).setText("Hello Bob");
        // Sending goes through the app's socket; the peer only sees the frame because the backend
        // relays it to the recipient registered under that member id.
        chat.findViewById(R.id.send).performClick();
        // Blocks up to ten seconds for a new_msg frame; frames of other alert types that arrive
        // first are dropped from the queue.
        JsonNode got = peer.await("new_msg");
        assertEquals("Hello Bob", got.get("msg").asText());
        assertEquals(me.id, got.get("sender").asText());
        // rowStatus gives "" until a row with this text exists, so the loop keeps polling both for
        // the row and for its status to become the sent string.
        waitFor(() -> app.getString(R.string.conv_status_sent).equals(rowStatus(chat, "Hello Bob")));

        // A delivered receipt puts the server id into the receipt's dl field, a read receipt into
        // rl; the row's status must step from sent to delivered and then to read.
        peer.receipt(got.get("svruuid").asText(), true);
        waitFor(() -> app.getString(R.string.conv_status_delivered).equals(rowStatus(chat, "Hello Bob")));
        peer.receipt(got.get("svruuid").asText(), false);
        waitFor(() -> app.getString(R.string.conv_status_read).equals(rowStatus(chat, "Hello Bob")));
    }

    // ---- J7: receive ----

    @Test
    public void receivedMessageShowsInTheListThenInTheOpenChatAndIsReadBack() throws Exception {
        Store.Member me = member("Ann", "+6591120003");
        Store.Member bob = member("Bob", "+6591120004");
        // The friendship is stored before the sign-in, so the app already knows the peer when the
        // first message arrives.
        server.backend.store.befriend(me.id, bob.id);
        MainActivity main = signedInStart(me);
        main.navigateToChats();
        peer = new Peer(bob);

        // Returns the server id from the backend's answer frame, which is compared below with the
        // id in the read receipt the app sends back.
        String first = peer.sendText(me.id, "Are you there?");
        // The row in the chat list that shows the message text must also show an unread count of
        // exactly "1".
        waitFor(() -> "1".equals(textIn(rowWith(main.findViewById(R.id.chatList), "Are you there?"), R.id.unreadCount)));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notifications are posted under the hash code of the chat id, so chatId's value decides
        // which id to look up.
        waitFor(() -> notifications.getNotification(chatId(me, bob).hashCode()) != null);
        assertEquals("Are you there?", notifications.getNotification(chatId(me, bob).hashCode()).extras.getString(Notification.EXTRA_TEXT));

        Activity chat = openChat(me, bob);
        // Opening the chat makes the app mark the waiting message read; the backend passes this on
        // to the sender as a msg_read frame carrying the same server id.
        assertEquals(first, peer.await("msg_read").get("svruuid").asText());
        // A second message arriving while the chat is open must be marked read at once, without
        // leaving and reopening the screen.
        String second = peer.sendText(me.id, "Good, see you");
        waitFor(() -> rowWith(chat.findViewById(R.id.messagesList), "Good, see you") != null);
        assertEquals(second, peer.await("msg_read").get("svruuid").asText());
    }

    // ---- J8: catch-up and pending messages ----

    @Test
    public void messagesFromTheTimeAwayArriveAndPendingOnesAreSentOnceOnReconnect() throws Exception {
        Store.Member me = member("Ann", "+6591120005");
        Store.Member bob = member("Bob", "+6591120006");
        server.backend.store.befriend(me.id, bob.id);
        MainActivity main = signedInStart(me);
        main.navigateToChats();
        peer = new Peer(bob);
        peer.sendText(me.id, "Earlier");
        waitFor(() -> rowWith(main.findViewById(R.id.chatList), "Earlier") != null);

        // The app goes away (its socket with it); meanwhile Bob writes and Ann writes offline.
        WebSocketService.closeSocket();
        waitFor(() -> !server.backend.store.member(me.id).online);
        peer.sendText(me.id, "While you were away");
        Activity chat = openChat(me, bob);
        ((TextView) chat.findViewById(R.id.messageEditText)).setText("Written offline");
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> rowWith(chat.findViewById(R.id.messagesList), "Written offline") != null);
        // The backend holds no copy yet, which shows the message typed while offline stayed on the
        // device.
        assertEquals(0, sentBy(me, "Written offline"));

        // Reconnecting must both pull in the message sent while away and send the pending message;
        // the asserts check each.
        startSocket(me);
        waitFor(() -> rowWith(chat.findViewById(R.id.messagesList), "While you were away") != null);
        assertEquals("Written offline", peer.await("new_msg").get("msg").asText());
        waitFor(() -> app.getString(R.string.conv_status_sent).equals(rowStatus(chat, "Written offline")));
        ((TextView) chat.findViewById(R.id.messageEditText)).setText("And now online");
        chat.findViewById(R.id.send).performClick();
        assertEquals("And now online", peer.await("new_msg").get("msg").asText());
        // Checked after a later message has gone through, so exactly one stored copy shows the
        // pending message was not sent a second time on reconnect.
        assertEquals(1, sentBy(me, "Written offline"));
    }

    @Test
    public void aMessageDeliveredButUnreadWhileAwayShowsDeliveredAfterTheReconnect() throws Exception {
        Store.Member me = member("Ann", "+6591120047");
        Store.Member bob = member("Bob", "+6591120048");
        Activity chat = chatWithPeer(me, bob);
        // Kept in a local because the later waits compare against it repeatedly.
        String sent = app.getString(R.string.conv_status_sent);
        type(chat, "See you at six");
        String svruuid = peer.await("new_msg").get("svruuid").asText();
        waitFor(() -> sent.equals(rowStatus(chat, "See you at six")));

        // Ann's socket goes away; meanwhile Bob's phone takes the message but he doesn't read it.
        WebSocketService.closeSocket();
        waitFor(() -> !server.backend.store.member(me.id).online);
        peer.receipt(svruuid, true);
        // Waits until the backend has recorded the delivery while the app is offline, so the app
        // can only learn of it during the reconnect.
        waitFor(() -> server.backend.store.messages.get(svruuid).delivered.contains(bob.id));

        startSocket(me);
        // Waits for the status to change away from sent; a "" status means the row is not laid out
        // yet and also keeps the loop going.
        waitFor(() -> !"".equals(rowStatus(chat, "See you at six")) && !sent.equals(rowStatus(chat, "See you at six")));
        // a later message's row is written after the reconnect's status writes, so once it shows they have landed
        type(chat, "On my way");
        waitFor(() -> sent.equals(rowStatus(chat, "On my way")));
        // Checked only once the later message's row reads sent; by the test's own comment, that
        // row is written after the reconnect's status writes.
        assertEquals(app.getString(R.string.conv_status_delivered), rowStatus(chat, "See you at six"));
    }

    // ---- J1-J3: chat list, search, mute, star, block, delete ----

    @Test
    public void chatListSearchesMutesStarsBlocksAndDeletes() throws Exception {
        Store.Member me = member("Ann", "+6591120007");
        Store.Member bob = member("Bob", "+6591120008");
        Store.Member carol = member("Carol", "+6591120009");
        server.backend.store.befriend(me.id, bob.id);
        server.backend.store.befriend(me.id, carol.id);
        MainActivity main = signedInStart(me);
        main.navigateToChats();
        // The chats tab's list is laid out asynchronously after navigation, so the list is looked
        // up only once it exists.
        waitFor(() -> main.findViewById(R.id.chatList) != null);
        View list = main.findViewById(R.id.chatList);
        peer = new Peer(bob);
        // A second peer for the third member, used to show that a chat that is not muted still
        // notifies.
        Peer carolPeer = new Peer(carol);
        try {
            peer.sendText(me.id, "Lunch at noon?");
            waitFor(() -> rowWith(list, "Lunch at noon?") != null);
            carolPeer.sendText(me.id, "Meeting moved");
            waitFor(() -> rowWith(list, "Meeting moved") != null);

            // near searches outward from the list, so the search controls are taken from the chats
            // tab rather than from another tab's views.
            near(list, R.id.search).performClick();
            ((TextView) near(list, R.id.searchField)).setText("noon");
            waitFor(() -> rowWith(near(list, R.id.messagesListSearchView), "Lunch at noon?") != null);
            near(list, R.id.searchBack).performClick();

            // Muted: a new message counts as unread but raises no notification; Carol's still does.
            select(list, "Bob", R.id.mute);
            // The mute is applied asynchronously; the muted icon showing is what the test waits
            // on.
            waitFor(() -> rowWith(list, "Bob").findViewById(R.id.mutedIcon).getVisibility() == View.VISIBLE);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Earlier notifications are cleared, so any notification found for the muted chat
            // after this point would come from the new message.
            manager.cancelAll();
            ShadowNotificationManager notifications = shadowOf(manager);
            peer.sendText(me.id, "Still there?");
            // Two unread messages from the muted chat (the first one and this one) must show as a
            // count of "2".
            waitFor(() -> "2".equals(textIn(rowWith(list, "Still there?"), R.id.unreadCount)));
            carolPeer.sendText(me.id, "Room 4");
            // Waiting for the unmuted chat's notification first gives the muted chat's message
            // time to have posted one if it were going to.
            waitFor(() -> notifications.getNotification(chatId(me, carol).hashCode()) != null);
            assertEquals(null, notifications.getNotification(chatId(me, bob).hashCode()));

            // Starred: Carol's chat goes on top even though Bob's is not newer.
            peer.sendText(me.id, "Newest");
            waitFor(() -> rowWith(list, "Newest") != null);
            select(list, "Carol", R.id.star);
            // Child 0 of the list is the top row; the starred chat must take it even though the
            // other chat got the newest message.
            waitFor(() -> withText(((ViewGroup) list).getChildAt(0), "Carol") != null);
            assertEquals(View.VISIBLE, rowWith(list, "Carol").findViewById(R.id.starredIcon).getVisibility());

            // Blocked: the chat can no longer be written in.
            select(list, "Bob", R.id.block);
            // Blocking is read back from the app's database, not from the view, since the write
            // happens off the main thread.
            waitFor(() -> blocked(chatId(me, bob)));
            Activity chat = openChat(me, bob);
            // A blocked chat opens with its bottom message view visible and set to the suspended
            // text, in place of the composer.
            assertEquals(View.VISIBLE, chat.findViewById(R.id.leftMessage).getVisibility());
            assertEquals(app.getString(R.string.conv_suspended), ((TextView) chat.findViewById(R.id.leftMessage)).getText().toString());

            // Deleted: the chat leaves the list.
            select(list, "Carol", R.id.delete);
            // Both conditions are needed: the deleted chat's row is gone while the remaining
            // chat's row still shows, so an empty or unrendered list does not pass.
            waitFor(() -> rowWith(list, "Carol") == null && rowWith(list, "Bob") != null);
        } finally {
            carolPeer.close();
        }
    }

    // ---- J19, J18: a push while away opens its chat; forced logout from the socket ----

    @Test
    public void pushWhileAwayOpensItsChatThenALoginElsewhereLogsOut() throws Exception {
        Store.Member me = member("Ann", "+6591120010");
        me.password = "Secret#123";
        Store.Member bob = member("Bob", "+6591120011");
        server.backend.store.befriend(me.id, bob.id);
        signedInStart(me);
        // As the login screen does once signed in: the install's push token, stored and registered.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pushToken", token).commit();
        FireBaseMessagingService.sendRegistrationToServer(token, app);
        waitFor(() -> token.equals(me.pushToken));

        // With the socket closed and the member offline, the notification below is expected to
        // come through the push path registered above.
        WebSocketService.closeSocket();
        waitFor(() -> !server.backend.store.member(me.id).online);
        peer = new Peer(bob);
        peer.sendText(me.id, "Call me back");
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        waitFor(() -> notifications.getNotification(chatId(me, bob).hashCode()) != null);
        // The notification's content intent is replayed to open the chat, as tapping it would; the
        // title check shows it opens the right chat.
        Intent tapped = shadowOf(notifications.getNotification(chatId(me, bob).hashCode()).contentIntent).getSavedIntent();
        Activity chat = Robolectric.buildActivity(ChatMessagesActivity.class, tapped).setup().get();
        waitFor(() -> rowWith(chat.findViewById(R.id.messagesList), "Call me back") != null);
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.title)).getText().toString());

        startSocket(me);
        // A login with the same credentials and a different push token, sent straight to the
        // backend over HTTP as another device would.
        HttpResponse<String> elsewhere = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create("http://127.0.0.1:" + server.port + "/api/auth/login"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(JSON.createObjectNode().put("phone", me.phone)
                        .put("password", me.password).put("pushtoken", "another-device").toString())).build(),
                HttpResponse.BodyHandlers.ofString());
        // A stat of 0 in the login answer is taken as success before checking how the first device
        // reacts.
        assertEquals(0, JSON.readTree(elsewhere.body()).get("stat").asInt());
        // The forced logout must clear the stored member id, and the backend must see the member
        // go offline.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).getString("memberId", "").isEmpty()
                && !server.backend.store.member(me.id).online);
        // The socket client reference is cleared, not only the socket closed.
        assertEquals(null, WebSocketService.webSocketClient);
        int logins = 0;
        // Drains every activity the application started and counts those aimed at the login
        // screen; exactly one shows the logout opened it once.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && LoginActivity.class.getName().equals(started.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
    }

    // ---- J5, J10: reply, copy, edit, recall, delete ----

    @Test
    public void messagesAreRepliedToCopiedEditedRecalledAndDeleted() throws Exception {
        Store.Member me = member("Ann", "+6591120012");
        Store.Member bob = member("Bob", "+6591120013");
        Activity chat = chatWithPeer(me, bob);
        View list = chat.findViewById(R.id.messagesList);
        String question = peer.sendText(me.id, "Question?");
        waitFor(() -> rowWith(list, "Question?") != null);

        // Copy puts the message text as the first item of the clipboard's primary clip.
        pick(list, "Question?", R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Question?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        pick(list, "Question?", R.id.replyTo);
        type(chat, "Answer");
        JsonNode answer = peer.await("new_msg");
        assertEquals("Answer", answer.get("msg").asText());
        // The reply refers to the client-side id the backend stored for the question (cltmsgid),
        // not to its server id.
        assertEquals(server.backend.store.messages.get(question).cltmsgid, answer.get("reply_to").asText());

        waitFor(() -> app.getString(R.string.conv_status_sent).equals(rowStatus(chat, "Answer")));
        // Modify loads the sent text back into the composer; sending again goes out as an edit.
        pick(list, "Answer", R.id.modify);
        assertEquals("Answer", ((TextView) chat.findViewById(R.id.messageEditText)).getText().toString());
        type(chat, "Better answer");
        JsonNode edited = peer.await("new_msg");
        assertEquals("Better answer", edited.get("msg").asText());
        // The edit keeps the original server id and carries modified = 1, so the receiver replaces
        // the message instead of adding a new one.
        assertEquals(answer.get("svruuid").asText(), edited.get("svruuid").asText());
        assertEquals(1, edited.get("modified").asInt());

        // Deleting an own sent message recalls it on the other side too; another's goes from here only.
        waitFor(() -> rowWith(list, "Better answer") != null);
        pick(list, "Better answer", R.id.delete);
        // Deleting one's own sent message sends a recall that reaches the peer and marks the
        // stored message recalled.
        assertEquals(answer.get("svruuid").asText(), peer.await("recall_msg").get("svruuid").asText());
        assertTrue(server.backend.store.messages.get(answer.get("svruuid").asText()).recalled);
        // Counted before deleting because the reply's row also shows the question's text; deleting
        // the received question removes exactly one row.
        int shown = rowsWith(list, "Question?");
        pick(list, "Question?", R.id.delete);
        waitFor(() -> rowsWith(list, "Question?") == shown - 1);
    }

    // ---- J12: forward to chats and contacts, at most five ----

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void messageIsForwardedToAChatAndContactsUpToFive() throws Exception {
        Store.Member me = member("Ann", "+6591120014");
        Store.Member bob = member("Bob", "+6591120015");
        Store.Member carol = member("Carol", "+6591120016");
        Store.Member dave = member("Dave", "+6591120023");
        server.backend.store.befriend(me.id, bob.id);
        server.backend.store.befriend(me.id, carol.id);
        server.backend.store.befriend(me.id, dave.id);
        // Three further friends with no chat yet; their phone numbers are made by appending 0, 1
        // and 2 to a shared prefix.
        String[] others = {"Eve", "Frank", "Gina"};
        for (int i = 0; i < others.length; i++) server.backend.store.befriend(me.id, member(others[i], "+659112003" + i).id);
        MainActivity main = signedInStart(me);
        main.navigateToChats();
        peer = new Peer(carol);
        Peer bobPeer = new Peer(bob);
        Peer davePeer = new Peer(dave);
        try {
            peer.sendText(me.id, "Hello from Carol");
            bobPeer.sendText(me.id, "Pass this on");
            // The list must exist and show the third member's chat before the chat with the
            // forwarder is opened.
            waitFor(() -> main.findViewById(R.id.chatList) != null && rowWith(main.findViewById(R.id.chatList), "Hello from Carol") != null);
            Activity chat = openChat(me, bob);
            pick(chat.findViewById(R.id.messagesList), "Pass this on", R.id.forward);

            // Carol's chat on the chats tab, then four contacts with no chat yet; a sixth pick is refused.
            Activity forward = Robolectric.buildActivity(ForwardToActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            // Picking one chat from the chats tab is enough to show the done button.
            tap(forward.findViewById(R.id.chatList), "Carol");
            waitFor(() -> forward.findViewById(R.id.done).getVisibility() == View.VISIBLE);
            tap(forward.findViewById(R.id.tabs), app.getString(R.string.chats_tab_contacts));
            View contacts = forward.findViewById(R.id.contactsList);
            // One chat plus the first four contacts make five picks; the fifth tap, on the
            // forwarder's contact, is the sixth pick and must be refused.
            for (String name : new String[]{"Dave", "Eve", "Frank", "Gina", "Bob"}) tap(contacts, name);
            // The title shows the count against the limit, formatted here with 5 and 5.
            assertEquals(app.getString(R.string.chats_forward_count, 5, 5), ((TextView) forward.findViewById(R.id.title)).getText().toString());
            assertTrue(!((android.widget.CheckBox) rowWith(contacts, "Bob").findViewById(R.id.checkbox)).isChecked());
            // The refusal's text is searched over the whole window's views.
            assertTrue(withText(forward.getWindow().getDecorView(), "You can only share with up to 5") != null);

            forward.findViewById(R.id.done).performClick();
            // Both the picked chat's member and the picked contact with a connected peer receive
            // the text, flagged with is_forward = 1.
            for (Peer to : new Peer[]{peer, davePeer}) {
                JsonNode got = to.await("new_msg");
                assertEquals("Pass this on", got.get("msg").asText());
                assertEquals(1, got.get("is_forward").asInt());
            }
            assertTrue(forward.isFinishing());
            // Counts copies stored with the forwarding member as sender; the original came from
            // another member, so five picks give five.
            waitFor(() -> sentBy(me, "Pass this on") == 5);
            // Forwarding to a contact with no chat makes a chat for it in the main list.
            waitFor(() -> rowWith(main.findViewById(R.id.chatList), "Gina") != null);
            // The forwarder's peer queue was never read with await, so any new_msg frame it got
            // would still be there; none must be.
            assertEquals(0, bobPeer.frames.stream().filter(f -> "new_msg".equals(f.path("alerttype").asText())).count());
        } finally {
            bobPeer.close();
            davePeer.close();
        }
    }

    // ---- J13: forward a ticket to a contact picked in the ticket picker ----

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void ticketIsForwardedToAContactPickedInThePicker() throws Exception {
        Store.Member me = member("Ann", "+6591120021");
        Store.Member bob = member("Bob", "+6591120022");
        server.backend.store.befriend(me.id, bob.id);
        MainActivity main = signedInStart(me);
        // Ann has booked a ticket of the seed's forum, as its event screen's RSVP does.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port + "/api/events/rsvp"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("{\"event_svr_uuid\":\"evt-forum\","
                        + "\"member_svr_uuid\":\"" + me.id + "\",\"rsvp_response\":1,\"package_id\":\"pkg-std\"}")).build(),
                HttpResponse.BodyHandlers.ofString());

        main.findViewById(R.id.bottomNavigation).findViewById(R.id.more).performClick();
        tap(main.getWindow().getDecorView(), "Booking");
        Activity bookings = Robolectric.buildActivity(BookingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tap(bookings.getWindow().getDecorView(), "Economic Forum");
        Activity booking = Robolectric.buildActivity(BookingDetailsActivity.class, shadowOf(bookings).getNextStartedActivity()).setup().get();
        // The booking details screen fills in asynchronously, so its forward checkbox is waited
        // for before clicking.
        waitFor(() -> booking.findViewById(R.id.chk_forwared) != null);
        booking.findViewById(R.id.chk_forwared).performClick();
        booking.findViewById(R.id.forward).performClick();

        // The forward button starts the contact picker for a result, which the test then hands
        // back by hand.
        ShadowActivity.IntentForResult picking = shadowOf(booking).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(TicketForwardActivity.class, picking.intent).setup().get();
        tap(picker.findViewById(R.id.ticketContacts), "Bob");
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the booking screen, as the system would
        // once the picker finishes.
        shadowOf(booking).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog's title is the forward label followed by a space and the picked
        // contact's name.
        assertEquals(app.getString(R.string.forwardTo) + " Bob", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.forwardTitle)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The ticket counts as forwarded once the backend's store holds a ticket whose holder is
        // the picked member.
        waitFor(() -> server.backend.store.tickets.values().stream().anyMatch(t -> t.get("holder").asText().equals(bob.id)));
    }

    /** Waits for a view showing the text under the root, then clicks it (or the row that holds it). */
    private static void tap(View root, String text) throws InterruptedException {
        // Waits for the text to be shown, since list rows may still be laid out asynchronously.
        waitFor(() -> withText(root, text) != null);
        // From the text view, steps up through parents until a clickable view or a direct child of
        // an adapter view is reached.
        View v = withText(root, text);
        while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        // A row of an adapter view is clicked through performItemClick with its position and item
        // id, so the list's item listener runs as for a real tap.
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
        } else {
            v.performClick();
        }
        // Idles the main looper so work posted by the click runs before the caller looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- J6: send a picture from the gallery, cropped and captioned ----

    @Test
    public void pictureFromTheGalleryIsUploadedAndSentWithItsCaption() throws Exception {
        Store.Member me = member("Ann", "+6591120017");
        Store.Member bob = member("Bob", "+6591120018");
        ChatMessagesActivity chat = (ChatMessagesActivity) chatWithPeer(me, bob);
        // A 40 by 30 pixel bitmap saved in the app's external files folder, whose Uri is then
        // handed back as the gallery pick.
        File picture = new File(app.getExternalFilesDir(null), "beach.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        chat.findViewById(R.id.attach).performClick();
        chat.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        // The gallery button must ask for content with ACTION_GET_CONTENT; the result is answered
        // with the file's Uri.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // After the pick, the chat starts the crop and caption screen for a result, which is built
        // from that same intent.
        ShadowActivity.IntentForResult cropping = shadowOf(chat).getNextStartedActivityForResult();
        Activity crop = Robolectric.buildActivity(ImagesCropCaptionActivity.class, cropping.intent).setup().get();
        waitFor(() -> crop.findViewById(R.id.send).getVisibility() == View.VISIBLE);
        ((TextView) crop.findViewById(R.id.caption)).setText("At the beach");
        crop.findViewById(R.id.send).performClick();
        // The crop screen finishes on send; its result is then passed back to the chat by hand.
        waitFor(crop::isFinishing);
        shadowOf(chat).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The chat starts the upload service; Robolectric does not run it, so it is built and its
        // intent handled on this thread.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildIntentService(ChatMediaUploadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        JsonNode got = peer.await("new_msg");
        assertEquals("At the beach", got.get("msg").asText());
        // Picture messages are sent with msgtype 2, the caption as their text.
        assertEquals(2, got.get("msgtype").asInt());
        // The message's media URL must be served by the backend with a non-empty body.
        HttpResponse<byte[]> held = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(got.get("media_url").asText())).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, held.statusCode());
        assertTrue(held.body().length > 0);

        // A document: the picked file's own bytes are what the backend then serves.
        File document = new File(app.getExternalFilesDir(null), "plan.pdf");
        // A small file with known bytes, so the bytes served later can be compared exactly.
        Files.write(document.toPath(), "%PDF-1.4 plan".getBytes());
        chat.findViewById(R.id.attach).performClick();
        chat.findViewById(R.id.document).performClick();
        ShadowActivity.IntentForResult files = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(files.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildIntentService(ChatMediaUploadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        JsonNode doc = peer.await("new_msg");
        // Documents go out with msgtype 7; their msg field is a JSON string holding at least the
        // file name.
        assertEquals(7, doc.get("msgtype").asInt());
        assertEquals("plan.pdf", JSON.readTree(doc.get("msg").asText()).path("filename").asText());
        assertEquals("%PDF-1.4 plan", HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(doc.get("media_url").asText())).build(),
                HttpResponse.BodyHandlers.ofString()).body());
    }

    // ---- J6: send a video from the gallery with its caption and a voice recording; share a sent file ----

    @Test
    @Config(shadows = Recorder.class)
    public void videoAndVoiceRecordingAreUploadedAndSentAndASentVideoIsShared() throws Exception {
        Store.Member me = member("Ann", "+6591120041");
        Store.Member bob = member("Bob", "+6591120042");
        ChatMessagesActivity chat = (ChatMessagesActivity) chatWithPeer(me, bob);
        File clip = new File(app.getExternalFilesDir(null), "surf.mp4");
        // Known bytes again, compared against what the backend serves for the sent video.
        Files.write(clip.toPath(), "ftypmp42 surf clip".getBytes());

        chat.findViewById(R.id.attach).performClick();
        chat.findViewById(R.id.video).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("video/*", gallery.intent.getType());
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        ShadowActivity.IntentForResult captioning = shadowOf(chat).getNextStartedActivityForResult();
        // The picked video goes to a caption screen, built from the intent the chat started for a
        // result.
        Activity caption = Robolectric.buildActivity(net.fenvizo.favorapp.ui.activity.VideoCaptionActivity.class, captioning.intent).setup().get();
        ((TextView) caption.findViewById(R.id.caption)).setText("Surfing");
        caption.findViewById(R.id.send).performClick();
        shadowOf(chat).receiveResult(captioning.intent, shadowOf(caption).getResultCode(), shadowOf(caption).getResultIntent());
        JsonNode video = uploadedAndSent();
        assertEquals("Surfing", video.get("msg").asText());
        // Videos go out with msgtype 3 and the caption as their text.
        assertEquals(3, video.get("msgtype").asInt());
        assertEquals("ftypmp42 surf clip", served(video));

        // The sent video is shared as its file, through the app's file provider.
        pick(chat.findViewById(R.id.messagesList), "Surfing", R.id.share);
        // Sharing starts a chooser; the file Uri sits in the EXTRA_STREAM of the intent wrapped
        // inside it.
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri must come from the app's file provider authority, and reading it back must give
        // the sent video's bytes.
        assertEquals("net.fenvizo.favorapp.production.fileProvider", stream.getAuthority());
        try (java.io.InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertEquals("ftypmp42 surf clip", new String(in.readAllBytes()));
        }

        // A voice note: the mic starts the recorder, a second tap stops it and sends what it wrote.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The first tap starts recording and shows the recording options; the second tap stops it
        // and sends the file.
        chat.findViewById(R.id.audioMicIcon).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.audioOptionsLayout).getVisibility());
        chat.findViewById(R.id.audioMicIcon).performClick();
        JsonNode voice = uploadedAndSent();
        assertEquals(4, voice.get("msgtype").asInt());
        // The shadow recorder writes SOUND on stop, so the served bytes must equal it; voice notes
        // go out with msgtype 4.
        assertEquals(Recorder.SOUND, served(voice));
    }

    /** The camera's video, captioned, re-opens the chat with its Uri; the chat sends it on opening. */
    @Test
    public void videoTakenWithTheCameraReopensTheChatAndIsSent() throws Exception {
        Store.Member me = member("Ann", "+6591120045");
        Store.Member bob = member("Bob", "+6591120046");
        Activity chat = chatWithPeer(me, bob);

        // The camera button starts the camera screen with a plain start, not for a result.
        chat.findViewById(R.id.camera).performClick();
        Activity camera = Robolectric.buildActivity(net.fenvizo.favorapp.ui.activity.CameraWorkerActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        // The camera screen in turn starts the picker for a result.
        ShadowActivity.IntentForResult picking = shadowOf(camera).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(com.appexecutors.picker.PickerActivity.class, picking.intent).setup().get();
        // The system's camera app records into the file it was given.
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The first initial intent of the picker's capture intent is the video capture intent that
        // carries the output Uri.
        Intent takeVideo = (Intent) capture.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // Writes the recording into the file named by EXTRA_OUTPUT, as the camera app would.
        Files.write(new File(((Uri) takeVideo.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()).toPath(),
                "ftypmp42 camera clip".getBytes());
        // The result carries no data intent; the picker is expected to read the file it named
        // itself.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(camera).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult captioning = shadowOf(camera).getNextStartedActivityForResult();
        Activity caption = Robolectric.buildActivity(net.fenvizo.favorapp.ui.activity.VideoCaptionActivity.class, captioning.intent).setup().get();
        ((TextView) caption.findViewById(R.id.caption)).setText("Waves");
        caption.findViewById(R.id.send).performClick();
        shadowOf(camera).receiveResult(captioning.intent, shadowOf(caption).getResultCode(), shadowOf(caption).getResultIntent());
        // After captioning, the camera screen finishes and starts the chat with the video's Uri;
        // building that chat is what sends the video.
        assertTrue(camera.isFinishing());
        Robolectric.buildActivity(ChatMessagesActivity.class, shadowOf(camera).getNextStartedActivity()).setup();
        JsonNode video = uploadedAndSent();
        assertEquals("Waves", video.get("msg").asText());
        assertEquals(3, video.get("msgtype").asInt());
        assertEquals("ftypmp42 camera clip", served(video));
    }

    // ---- J6: send a phone contact and the device's location; share a received text ----

    @Test
    public void phoneContactAndLocationAreSentAndAReceivedTextIsShared() throws Exception {
        Store.Member me = member("Ann", "+6591120043");
        Store.Member bob = member("Bob", "+6591120044");
        Activity chat = chatWithPeer(me, bob);
        View list = chat.findViewById(R.id.messagesList);
        peer.sendText(me.id, "Where are you?");
        // Sharing a received text starts a chooser whose inner intent is plain text carrying the
        // message.
        pick(list, "Where are you?", R.id.share);
        Intent shared = shadowOf(chat).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        assertEquals("Where are you?", shared.getStringExtra(Intent.EXTRA_TEXT));

        // A phone contact picked from the system's phone book, confirmed, then sent as a card.
        Robolectric.setupContentProvider(PhoneNumbers.class, android.provider.ContactsContract.AUTHORITY);
        chat.findViewById(R.id.attach).performClick();
        chat.findViewById(R.id.contact).performClick();
        ShadowActivity.IntentForResult phoneBook = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneBook.intent.getData());
        // The picked Uri ends in "1", the only id for which PhoneNumbers returns a row.
        shadowOf(chat).receiveResult(phoneBook.intent, Activity.RESULT_OK, new Intent().setData(
                Uri.withAppendedPath(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        ShadowActivity.IntentForResult confirming = shadowOf(chat).getNextStartedActivityForResult();
        Activity confirm = Robolectric.buildActivity(net.fenvizo.favorapp.ui.activity.ShareContactActivity.class, confirming.intent).setup().get();
        // The confirm screen shows the number read from the phone row before anything is sent.
        assertEquals("+6591230000", ((TextView) confirm.findViewById(R.id.contactNumber)).getText().toString());
        confirm.findViewById(R.id.send).performClick();
        shadowOf(chat).receiveResult(confirming.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        JsonNode card = peer.await("new_msg");
        // A contact card goes out with msgtype 6: the name inside the JSON string in contacts, the
        // phone inside the JSON string in msg.
        assertEquals(6, card.get("msgtype").asInt());
        assertEquals("Dora Tan", JSON.readTree(card.get("contacts").asText()).get("name").asText());
        assertEquals("+6591230000", JSON.readTree(card.get("msg").asText()).get("phone").asText());

        // The device's last fix, once location is allowed, sent as "lat,lng".
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        // Sets a last known GPS fix with a current time, so the map screen has a location to send.
        here.setLatitude(1.283);
        here.setLongitude(103.851);
        here.setTime(System.currentTimeMillis());
        android.location.LocationManager locations = app.getSystemService(android.location.LocationManager.class);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        chat.findViewById(R.id.attach).performClick();
        chat.findViewById(R.id.location).performClick();
        ShadowActivity.IntentForResult mapping = shadowOf(chat).getNextStartedActivityForResult();
        Activity map = Robolectric.buildActivity(net.fenvizo.favorapp.ui.activity.MapsActivity.class, mapping.intent).setup().get();
        // The map's send button becomes enabled only once it has a location, so the test waits for
        // that.
        waitFor(() -> map.findViewById(R.id.send).isEnabled());
        map.findViewById(R.id.send).performClick();
        shadowOf(chat).receiveResult(mapping.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        JsonNode place = peer.await("new_msg");
        assertEquals(5, place.get("msgtype").asInt());
        // The fix goes out with msgtype 5 as "lat,lng" with six decimals: 1.283 and 103.851 become
        // "1.283000,103.851000".
        assertEquals("1.283000,103.851000", place.get("latlong").asText());
    }

    /** Runs the upload the chat started (other services started meanwhile are passed over); returns what Bob gets. */
    private JsonNode uploadedAndSent() throws Exception {
        // Other services may be started before the upload; each poll drops a non-upload intent at
        // the head of the queue and returns false, so the next poll looks at the following one.
        String upload = ChatMediaUploadService.class.getName();
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedService();
            if (next != null && !upload.equals(next.getComponent().getClassName())) shadowOf(app).getNextStartedService();
            return next != null && upload.equals(next.getComponent().getClassName());
        });
        // Runs the upload service on this thread with the intent the chat gave it, then waits for
        // the message it sends.
        Robolectric.buildIntentService(ChatMediaUploadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        return peer.await("new_msg");
    }

    /** What the backend serves at the message's media URL. */
    private static String served(JsonNode message) throws Exception {
        // Reads the body as a string, which suits the text-only contents the tests upload.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(message.get("media_url").asText())).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The device's recorder: on stop, the file it was given holds what it recorded. */
    @Implements(android.media.MediaRecorder.class)
    public static class Recorder extends org.robolectric.shadows.ShadowMediaRecorder {
        /**
         * The recording's content, compared with what the backend serves for the voice note.
         */
        static final String SOUND = "M4A voice note";

        @Implementation
        @Override
        protected void stop() {
            // Calls the shadow's own stop first, then writes SOUND into the output path the app
            // gave the recorder.
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), SOUND.getBytes());
            } catch (java.io.IOException e) {
                // A failed write fails the test instead of sending an empty recording.
                throw new AssertionError(e);
            }
        }
    }

    /** The system's phone book, one phone row: Dora Tan's mobile. */
    public static class PhoneNumbers extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns, in the requested order.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // NUMBER gets the phone number, TYPE the mobile type, and every other requested
                // column gets the display name text.
                row[i] = projection[i].equals(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER) ? "+6591230000"
                        : projection[i].equals(android.provider.ContactsContract.CommonDataKinds.Phone.TYPE)
                        ? android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE : "Dora Tan";
            }
            // Only the Uri ending in "1" yields the row; any other Uri gets an empty cursor.
            if ("1".equals(uri.getLastPathSegment())) cursor.addRow(row);
            return cursor;
        }

        /**
         * Writes are not supported by this provider; insert returns null and delete and update
         * report zero rows.
         */
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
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

    // ---- J11: a received picture is queued for download and opens in its viewer ----

    @Test
    @Config(shadows = Completing.class)
    public void receivedPictureIsQueuedForDownloadAndOpensInItsViewer() throws Exception {
        // The list of queued ids is static and shared by every test, so it is emptied first.
        Downloads.queued.clear();
        Store.Member me = member("Ann", "+6591120019");
        Store.Member bob = member("Bob", "+6591120020");
        Activity chat = chatWithPeer(me, bob);
        String url = upload(bob, "sunset.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}, "image/png");
        // Received with msgtype 2, the caption "Sunset" and the URL of the file uploaded for the
        // sending member.
        peer.sendMedia(me.id, "Sunset", 2, url);

        // Queued once with the download manager into the pictures folder (the chat is new on this device: the
        // message is replayed once the chat is made); it opens in the viewer meanwhile from its URL.
        View list = chat.findViewById(R.id.messagesList);
        waitFor(() -> rowWith(list, "Sunset") != null);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one enqueue, even though the test's own comment says the message is replayed
        // once the chat is created.
        assertEquals(1, Downloads.queued.size());
        for (long id : Downloads.queued) {
            DownloadManager.Request request = shadowOf(downloads).getRequest(id);
            assertEquals(url, shadowOf(request).getUri().toString());
            // The download's target path is in the app's pictures folder under its media folder.
            assertTrue(shadowOf(request).getDestination().getPath().contains("/FavorAPP/Media/FavorApp Pictures/"));
        }
        rowWith(list, "Sunset").findViewById(R.id.chatImage).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        // Tapping opens the picture viewer with the list of pictures and a position; before the
        // download, the entry at that position is the remote URL.
        assertEquals(url, viewer.getStringArrayListExtra("pictures").get(viewer.getIntExtra("position", -1)));
        Robolectric.buildActivity(PicturesViewerActivity.class, viewer).setup();

        // The download done: filed in the pictures folder, ready; the row's viewer then opens the local copy.
        for (long id : Downloads.queued) finish(id);
        // The viewer's entry changes from the URL to a local path once the app has recorded the
        // finished download.
        waitFor(() -> !tapped(chat, rowWith(list, "Sunset").findViewById(R.id.chatImage)).getStringExtra("local").startsWith("http"));
        String local = tapped(chat, rowWith(list, "Sunset").findViewById(R.id.chatImage)).getStringExtra("local");
        assertTrue(local.contains("/FavorAPP/Media/FavorApp Pictures/"));
        // The stored row must read the local path, then 100 and 1, in the "path progress ready"
        // format that filed builds.
        assertEquals(local + " 100 1", filed(2));
        // The downloaded file holds the 7 bytes uploaded above.
        assertEquals(7, new File(local).length());
    }

    // ---- J11: a received document and video, downloaded from their rows, filed in their folders and opened ----

    @Test
    @Config(shadows = Completing.class)
    public void receivedDocumentAndVideoAreDownloadedFromTheirRowsIntoTheirFolders() throws Exception {
        // Clears the shared static list of queued download ids first.
        Downloads.queued.clear();
        Store.Member me = member("Ann", "+6591120021");
        Store.Member bob = member("Bob", "+6591120022");
        Activity chat = chatWithPeer(me, bob);
        View list = chat.findViewById(R.id.messagesList);
        String pdf = upload(bob, "plan.pdf", "%PDF-1.4 plan".getBytes(), "application/pdf");
        // Document messages carry msgtype 7 with a JSON string naming the file and its type as
        // their text.
        peer.sendMedia(me.id, JSON.createObjectNode().put("filename", "plan.pdf").put("filetype", "pdf").toString(), 7, pdf);
        waitFor(() -> rowWith(list, "plan.pdf") != null);
        String mp4 = upload(bob, "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, "video/mp4");
        peer.sendMedia(me.id, "Clip", 3, mp4);
        waitFor(() -> rowWith(list, "Clip") != null);

        // Neither is fetched on arrival (mobile data; videos never): before, the rows open them from their URLs.
        assertEquals(mp4, tapped(chat, rowWith(list, "Clip").findViewById(R.id.chatVideoLayout)).getStringExtra("path"));
        rowWith(list, "plan.pdf").findViewById(R.id.filesLayout).performClick();
        // Tapping the document row opens a view intent whose data is the document's URL.
        assertEquals(Uri.parse(pdf), shadowOf(chat).getNextStartedActivity().getData());
        assertEquals(View.VISIBLE, rowWith(list, "plan.pdf").findViewById(R.id.downloadFile).getVisibility());
        assertEquals(View.VISIBLE, rowWith(list, "Clip").findViewById(R.id.downloadVideo).getVisibility());
        // Both downloads are started only by these buttons, which is why exactly two enqueues are
        // expected next.
        rowWith(list, "plan.pdf").findViewById(R.id.downloadFile).performClick();
        rowWith(list, "Clip").findViewById(R.id.downloadVideo).performClick();
        assertEquals(2, Downloads.queued.size());
        for (long id : Downloads.queued) finish(id);

        // The app records the finished downloads asynchronously, so both rows are waited on.
        waitFor(() -> filed(7).endsWith(" 100 1") && filed(3).endsWith(" 100 1"));
        assertTrue(filed(7).contains("/FavorAPP/Media/FavorApp Documents/plan.pdf "));
        assertTrue(filed(3).contains("/FavorAPP/Media/FavorApp Videos/"));
        waitFor(() -> !tapped(chat, rowWith(list, "Clip").findViewById(R.id.chatVideoLayout)).getStringExtra("path").startsWith("http"));
        Intent player = tapped(chat, rowWith(list, "Clip").findViewById(R.id.chatVideoLayout));
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player's path plus " 100 1" must equal the stored row, so the player opens the
        // stored local file.
        assertEquals(filed(3), player.getStringExtra("path") + " 100 1");
        Robolectric.buildActivity(ExoPlayerActivity.class, player).setup();
    }

    // ---- J14: the chat's media gallery: pictures, videos and documents ----

    @Test
    public void chatMediaGalleryListsPicturesVideosAndDocumentsAndOpensEach() throws Exception {
        Store.Member me = member("Ann", "+6591120023");
        Store.Member bob = member("Bob", "+6591120024");
        Activity chat = chatWithPeer(me, bob);
        View list = chat.findViewById(R.id.messagesList);
        String mp4 = upload(bob, "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, "video/mp4");
        peer.sendMedia(me.id, "Clip", 3, mp4);
        waitFor(() -> rowWith(list, "Clip") != null);
        for (String name : new String[]{"first.png", "second.png"}) {
            peer.sendMedia(me.id, name, 2, upload(bob, name, new byte[]{(byte) 0x89, 'P', 'N', 'G'}, "image/png"));
            waitFor(() -> rowWith(list, name) != null);
        }
        peer.sendMedia(me.id, JSON.createObjectNode().put("filename", "plan.pdf").put("filetype", "pdf").toString(), 7,
                upload(bob, "plan.pdf", "%PDF-1.4 plan".getBytes(), "application/pdf"));
        // Waits until the app has stored the document message before the gallery is opened.
        waitFor(() -> !filed(7).isEmpty());

        chat.findViewById(R.id.threeDots).performClick();
        chat.findViewById(R.id.sheet_media).performClick();
        Activity gallery = Robolectric.buildActivity(GroupMediaActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ViewGroup media = gallery.findViewById(R.id.mediaList);
        // The media list shows the video and the two pictures; the document goes to its own list.
        waitFor(() -> media.getChildCount() == 3);
        // The second picture, after a video: the viewer starts on it, not on the list's second entry.
        Intent viewer = tapped(gallery, media.getChildAt(2));
        assertEquals(PicturesViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getStringArrayListExtra("pictures").size());
        assertTrue(viewer.getStringExtra("local").endsWith("second.png"));
        // Tapping the video opens the player with its remote URL under the "url" extra.
        Intent player = tapped(gallery, media.getChildAt(0));
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(mp4, player.getStringExtra("url"));

        // The document, not downloaded on mobile data, is named as such when tapped.
        ViewGroup documents = gallery.findViewById(R.id.documentsList);
        waitFor(() -> documents.getChildCount() == 1);
        assertEquals("plan.pdf", textIn(documents.getChildAt(0), R.id.fileName));
        documents.getChildAt(0).performClick();
        // The document has not been downloaded, so tapping it shows this toast instead of opening
        // it.
        assertEquals("This file may not be downloaded yet or is corrupted!", ShadowToast.getTextOfLatestToast());
    }

    /** The download manager, which also gives each download's media type once a test has finished it. */
    @Implements(DownloadManager.class)
    public static class Completing extends Downloads {
        /**
         * Download id to the Content-Type header that finish received for it; empty for ids not
         * yet finished.
         */
        static final java.util.Map<Long, String> types = new java.util.concurrent.ConcurrentHashMap<>();

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // Wraps the shadow's cursor so the media-type column can be answered from the types
            // map.
            return new android.database.CursorWrapper(super.query(query)) {
                @Override
                public int getColumnIndex(String column) {
                    // The media-type column is reported at index 99, which getString below treats
                    // as that column.
                    return DownloadManager.COLUMN_MEDIA_TYPE.equals(column) ? 99 : super.getColumnIndex(column);
                }

                @Override
                public String getString(int column) {
                    // For index 99, looks up the row's download id in types; any other index reads
                    // the wrapped cursor as is.
                    return column == 99 ? types.get(getLong(getColumnIndex(DownloadManager.COLUMN_ID))) : super.getString(column);
                }
            };
        }
    }

    /** Finishes a queued download as the system does: fetched into its destination, then announced. */
    private void finish(long id) throws Exception {
        // The request the app queued under this id, as recorded by the shadow download manager.
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        HttpResponse<byte[]> got = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(shadowOf(request).getUri().toString())).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        // Writes the fetched bytes to the request's destination path, where the app looks for the
        // downloaded file.
        Files.write(new File(shadowOf(request).getDestination().getPath()).toPath(), got.body());
        // Stored before the broadcast so the app's query inside its receiver can already read the
        // media type.
        Completing.types.put(id, got.headers().firstValue("Content-Type").orElse(""));
        // Marks the request successful, so a status query in the receiver reads it as complete.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Runs the broadcast's receiver on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view; returns the screen it starts, a picture viewer's picture shown first as extra "local". */
    private static Intent tapped(Activity chat, View view) {
        // Idles after the click, so screens started by posted work are recorded too.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(chat).getNextStartedActivity();
        List<String> pictures = started.getStringArrayListExtra("pictures");
        // For a picture viewer, copies the picture at the start position into "local", so callers
        // can check which picture opens first.
        return pictures == null ? started : started.putExtra("local", pictures.get(started.getIntExtra("position", -1)));
    }

    /** The stored media message of this type: its file, download progress and ready flag ("" while none). */
    private String filed(int type) {
        // Opens the app's own database read-only from this test thread.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("favor.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT media_path, media_download_status, secret_ready FROM messages WHERE message_type = ?",
                     new String[]{String.valueOf(type)})) {
            // Reads only the first row of the type; gives for example "/…/plan.pdf 100 1", or ""
            // while no such message is stored.
            return row.moveToFirst() ? row.getString(0) + " " + row.getInt(1) + " " + row.getInt(2) : "";
        }
    }

    // ---- helpers ----

    /** The download manager, with the ids it gave out (its own count is shared by every test). */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        /**
         * Every id handed out by enqueue, kept in a static list because the shadow's own counter
         * is shared by every test.
         */
        static final List<Long> queued = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            // The id comes from the shadow's own enqueue; this class only records it.
            long id = super.enqueue(request);
            queued.add(id);
            return id;
        }
    }

    /** Uploads a file as the member does before sending it; returns its URL. */
    private String upload(Store.Member m, String name, byte[] bytes, String type) throws Exception {
        // Multipart form with the file as "userfile" and the member's id as "userid".
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("userfile", name, okhttp3.RequestBody.create(okhttp3.MediaType.parse(type), bytes))
                .addFormDataPart("userid", m.id).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + server.port + "/api/chats/media")
                .header("Authorization", "Bearer " + server.backend.store.newSession(m)).post(body).build()).execute()) {
            // The answer's JSON must hold "url", which is then sent in a message.
            return JSON.readTree(response.body().string()).get("url").asText();
        }
    }

    /**
     * Fills the composer and presses send, as typing and tapping would.
     */
    private static void type(Activity chat, String text) {
        ((TextView) chat.findViewById(R.id.messageEditText)).setText(text);
        chat.findViewById(R.id.send).performClick();
    }

    /** Long-presses the message showing the text, then the selection bar's action. */
    private static void pick(View list, String text, int action) throws InterruptedException {
        // The message row may be laid out asynchronously, so it is waited for.
        waitFor(() -> rowWith(list, text) != null);
        // From the matching text view, steps up to the nearest long-clickable view, which is what
        // opens the selection bar.
        View v = withText(rowWith(list, text), text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The action is searched from the root view, since the selection bar lives outside the
        // list.
        list.getRootView().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app's store has the chat blocked (the change is written off the main thread). */
    private boolean blocked(String groupId) {
        // Opens the app's database read-only; the chat counts as blocked only when its row exists
        // and is_blocked is 1.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("favor.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("SELECT is_blocked FROM chat_groups WHERE group_id = ?", new String[]{groupId})) {
            return row.moveToFirst() && row.getInt(0) == 1;
        }
    }

    /** Long-clicks the chat row showing the text, then the selection bar's action. */
    private static void select(View list, String text, int action) throws InterruptedException {
        waitFor(() -> rowWith(list, text) != null);
        // Long-clicks the chat row itself, then finds the action next to this list with near.
        rowWith(list, text).performLongClick();
        near(list, action).performClick();
    }

    /** The view with this id on the same screen part as the given view (the chats tab, not another tab). */
    private static View near(View view, int id) {
        // Walks up from the view through its parents and searches each ancestor's subtree, so the
        // nearest ancestor holding the id wins; null if none up to the root.
        View found = null;
        for (View v = view; found == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            found = v.findViewById(id);
        }
        return found;
    }

    /** How many messages the backend holds from the member with this text. */
    private long sentBy(Store.Member m, String text) {
        // Locks the store as member does while adding members, and counts messages by sender and
        // alert text.
        synchronized (server.backend.store) {
            return server.backend.store.messages.values().stream()
                    .filter(msg -> msg.sender.equals(m.id) && text.equals(msg.alert.path("msg").asText())).count();
        }
    }

    /**
     * Adds an active member with the given name and phone to the backend's store, under the
     * store's lock.
     */
    private Store.Member member(String name, String phone) {
        Store.Member m = new Store.Member();
        m.phone = phone;
        m.active = true;
        m.profile.put("name", name);
        synchronized (server.backend.store) {
            server.backend.store.members.put(m.id, m);
        }
        return m;
    }

    /** What the app's login stores, then the launcher's main screen, which opens the socket. */
    private MainActivity signedInStart(Store.Member m) throws Exception {
        // Writes the login preferences first, then starts the main screen that opens the socket.
        signIn(m);
        return startSocket(m);
    }

    private void signIn(Store.Member m) throws Exception {
        // Drops the previous peer before the application is set up again.
        closeSockets();
        app = RuntimeEnvironment.getApplication();
        // The session token comes from the backend's store, so the app's calls are accepted as
        // this member's.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("loginToken", server.backend.store.newSession(m))
                .putString("memberId", m.id).putString("name", m.p("name")).putString("loginName", m.phone)
                .putInt("loginType", 1).commit();
        // Runs the application's onCreate again after the preferences are committed.
        app.onCreate();
    }

    private MainActivity startSocket(Store.Member m) throws Exception {
        // The work runs as it is enqueued; then the system reports the network to the receiver it registered.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The connectivity broadcast is what the app's registered receiver reacts to in order to
        // open the socket.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Ready only when the app holds a socket client and the backend shows the member online.
        waitFor(() -> WebSocketService.webSocketClient != null && server.backend.store.member(m.id).online);
        return main;
    }

    private static String chatId(Store.Member me, Store.Member other) {
        // Orders the two ids so both sides get the same chat id; for ids "a1" and "b2", either
        // call order gives "a1+b2".
        return me.id.compareTo(other.id) < 0 ? me.id + "+" + other.id : other.id + "+" + me.id;
    }

    /** Ann and Bob as friends: Ann signed in, her chat with Bob open, Bob the peer (a plain client). */
    private Activity chatWithPeer(Store.Member me, Store.Member bob) throws Exception {
        server.backend.store.befriend(me.id, bob.id);
        signedInStart(me);
        peer = new Peer(bob);
        return openChat(me, bob);
    }

    private Activity openChat(Store.Member me, Store.Member other) {
        // A one-to-one chat is opened by its chat id, the other member's id and isGroup false.
        Intent intent = new Intent(app, ChatMessagesActivity.class).putExtra("groupId", chatId(me, other))
                .putExtra("rcptId", other.id).putExtra("isGroup", false);
        return Robolectric.buildActivity(ChatMessagesActivity.class, intent).setup().get();
    }

    /** The status text of the chat row that shows the given text ("" while no row shows it). */
    private static String rowStatus(Activity chat, String text) {
        View row = rowWith(chat.findViewById(R.id.messagesList), text);
        // "" while no row shows the text, so waits on a status keep polling until the row appears.
        return row == null ? "" : ((TextView) row.findViewById(R.id.tvStatus)).getText().toString();
    }

    private static String textIn(View row, int id) {
        // Gives "" when the row is null, so waits can compare text before the row exists.
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** How many rows show the text (a reply's row shows the text it replies to, too). */
    private static int rowsWith(View list, String text) {
        // Counts direct children of the list, that is, the rows currently laid out, whose subtree
        // shows the text.
        int n = 0;
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (withText(((ViewGroup) list).getChildAt(i), text) != null) n++;
        }
        return n;
    }

    /**
     * Searches only the rows currently laid out; returns the first row whose subtree shows the
     * text.
     */
    private static View rowWith(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (withText(rows.getChildAt(i), text) != null) return rows.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first search for a text view whose text equals the given text character for character;
     * the first match is returned.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline in wall-clock time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round first idles the main looper for 20 ms of looper time so posted UI work
            // runs, then checks the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            // The check runs before the deadline test, so the condition is tried at least once
            // more after the time is up.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // A real-time pause lets the socket, database and upload threads move on between
            // checks.
            Thread.sleep(20);
        }
    }

    /** The other member: a plain client of the stand-in's message socket. */
    private final class Peer extends WebSocketClient {
        /**
         * The member this client acts as, used as the sender of its frames.
         */
        final Store.Member member;
        /**
         * Filled by the socket's thread in onMessage and read by await and sendText on the test
         * thread.
         */
        final BlockingQueue<JsonNode> frames = new LinkedBlockingQueue<>();

        Peer(Store.Member member) throws Exception {
            // The message socket listens one port above the HTTP port.
            super(new URI("ws://127.0.0.1:" + (server.port + 1) + "/"));
            this.member = member;
            // Fails the test if the connection is not open within five seconds.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
            // Registers the member id with the backend so that frames for that member reach this
            // client.
            send("{\"req\":\"reg\",\"mbrid\":\"" + member.id + "\",\"plfrm\":\"test\"}");
        }

        JsonNode await(String alertType) throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            // Idles the main looper on each round so the app can react while waiting; frames of
            // other alert types are discarded.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                JsonNode frame = frames.poll(20, TimeUnit.MILLISECONDS);
                if (frame != null && alertType.equals(frame.path("alerttype").asText())) return frame;
            }
            throw new AssertionError("no " + alertType);
        }

        /** Sends a text to the member and returns its server id from the answer. */
        String sendText(String to, String text) throws InterruptedException {
            // A text frame has msgtype "1" and group "0"; each call uses a new random client
            // message id.
            send(JSON.createObjectNode().put("req", "/api/im/newMediaMsg").put("method", "POST").put("sender", member.id)
                    .put("cltmsgid", UUID.randomUUID().toString()).put("rcpt", to).put("group", "0").put("msg", text)
                    .put("msgtype", "1").put("secret_expiry", "0").put("version", "0").put("reply_to", "").toString());
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                // Matches the backend's answer by its "resp" path; frames polled before it are
                // dropped, and unlike await this loop does not idle the main looper.
                JsonNode frame = frames.poll(20, TimeUnit.MILLISECONDS);
                if (frame != null && "/api/im/newMediaMsg".equals(frame.path("resp").asText())) return frame.get("svruuid").asText();
            }
            throw new AssertionError("not sent");
        }

        /** Sends a message with a file already uploaded (type 2 a picture) and its caption. */
        void sendMedia(String to, String caption, int type, String url) {
            // Does not wait for the backend's answer; that frame stays in the queue until a later
            // await skips it.
            send(JSON.createObjectNode().put("req", "/api/im/newMediaMsg").put("method", "POST").put("sender", member.id)
                    .put("cltmsgid", UUID.randomUUID().toString()).put("rcpt", to).put("group", "0").put("msg", caption)
                    .put("msgtype", String.valueOf(type)).put("media_url", url).put("secret_expiry", "0").put("version", "0")
                    .put("reply_to", "").toString());
        }

        void receipt(String svruuid, boolean delivered) {
            // A delivered receipt fills dl with the id and leaves rl empty, a read receipt the
            // reverse; receipt(id, true) gives dl = id, rl = "".
            send("{\"req\":\"/api/im/updMsgSts\",\"tag\":\"t\",\"rcpt\":\"" + member.id + "\",\"dl\":\""
                    + (delivered ? svruuid : "") + "\",\"rl\":\"" + (delivered ? "" : svruuid) + "\",\"bl\":\"\"}");
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            try {
                // Frames that do not parse as JSON are dropped silently.
                frames.add(JSON.readTree(message));
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
