/*
 * Drives the app's calling, in-app camera, picture editing and picture upload flows end to end
 * under Robolectric, against the backend that BackendRule serves on a local port. Each test seeds
 * members straight into the backend's store, writes the preferences a login leaves behind and
 * reruns the application's onCreate. Robolectric records started activities rather than launching
 * them, so each test builds the next screen from the intent the previous one started, and feeds
 * screen results back by hand with receiveResult. Pushes the app causes are read back from the
 * store with awaitPush, the far end of a call is played by Peer over the room's websocket, and
 * waitFor pumps the main looper while polling a condition. Two ContentProvider classes take the
 * media store's authority for the camera and editor tests.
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
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.hardware.Camera;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import net.fenvizo.favorapp.utils.imageEditingUtils.EmojiBSFragment;
import net.fenvizo.favorapp.utils.imageEditingUtils.PropertiesBSFragment;
import net.fenvizo.favorapp.utils.imageEditingUtils.TextEditorDialogFragment;
import android.os.SystemClock;
import ja.burhanrashid52.photoeditor.DrawingView;
import android.view.MotionEvent;
import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.BackendRule;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.backend.Store;
import net.fenvizo.favorapp.gcm.FireBaseMessagingService;
import net.fenvizo.favorapp.ui.activity.CameraWorkerActivity;
import net.fenvizo.favorapp.ui.activity.ChatMessagesActivity;
import net.fenvizo.favorapp.ui.activity.VOIPCallActivity;
import net.fenvizo.favorapp.ui.activity.VOIPReceivedActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowActivity;
import net.fenvizo.favorapp.ui.activity.ImagesCropCaptionActivity;
import net.fenvizo.favorapp.ui.activity.ProfileActivity;
import net.fenvizo.favorapp.ui.activity.MemberDetailsActivity;
import net.fenvizo.favorapp.ui.activity.ContactsSelectionActivity;
import net.fenvizo.favorapp.ui.activity.NewGroupActivity;
import net.fenvizo.favorapp.ui.activity.UserProfileDetailsActivity;
import net.fenvizo.favorapp.ui.activity.VideoCaptionActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import java.net.URI;
import java.time.Duration;
import java.net.URL;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Calls: placing and receiving voice and video calls, the other side a plain client of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CallsJobsTest {

    /**
     * One Jackson mapper shared by post and Peer for parsing and building JSON; an ObjectMapper
     * that is not reconfigured may be used from the websocket callback thread as well as the test
     * thread.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * JUnit needs rule fields to be public; the rule exposes the backend's store, which tests seed
     * and inspect directly, and the port that post sends requests to.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Assigned in signIn, so openChat, awaitStarted, whitePicture and the other helpers that use
     * the application or its cache directory must run after signIn or they dereference null.
     */
    private Application app;

    // ---- J1: place a call from a chat ----

    @Test
    public void placeVoiceCallFromChatConnectsThenHangsUp() throws Exception {
        // Members are put straight into the backend store with their own phone numbers, so the
        // tests skip any sign-up flow and stay apart from each other.
        Store.Member me = member("Ann", "+6591110001");
        Store.Member bob = member("Bob", "+6591110002");
        // With a push token set, pushes addressed to Bob can be taken from the store under
        // "bob-device" by awaitPush.
        bob.pushToken = "bob-device";
        signIn(me);
        Activity chat = openChat(bob);

        // The voice call button makes the app send a "voip" push to Bob; across the tests
        // voip_type "1" is a voice call and "2" a video call.
        chat.findViewById(R.id.voiceCall).performClick();
        JsonNode push = awaitPush("bob-device", "voip");
        assertEquals(me.id, push.get("sender_uuid").asText());
        assertEquals("1", push.get("voip_type").asText());
        // started waits for the chat to record the call screen's intent and then builds that
        // screen, so the call runs in a real activity with the room the push named.
        Activity call = started(chat, VOIPCallActivity.class);

        // The Peer joins the room named in the push; the join response carries the messages kept
        // in the room, which is how it receives the app's offer even though the app sent it first.
        Peer peer = new Peer(push.get("room_id").asText());
        JsonNode offer = peer.awaitMessage("offer");
        assertTrue(offer.get("sdp").asText().contains("audio"));
        // An answer whose sdp names only the media kinds and a single host candidate on the
        // loopback address are all the other side sends; the app's own candidate is awaited next.
        peer.send("{\"type\":\"answer\",\"sdp\":\"v=0 audio\"}");
        peer.send("{\"type\":\"candidate\",\"label\":0,\"id\":\"0\",\"candidate\":\"candidate:1 1 udp 1 127.0.0.1 9 typ host\"}");
        assertNotNull(peer.awaitMessage("candidate"));
        TextView status = call.findViewById(R.id.callStatus);
        // A connected call shows a running timer, so the text 00:00:0 plus one digit covers the
        // first ten seconds; the status reading anything else, such as a calling text, keeps the
        // wait going.
        waitFor(() -> status.getText().toString().matches("00:00:0\\d"));

        // Clicking the response area hangs up; the voip_hangup push that follows must carry
        // hangup_type "0" and the same room id as the first push, tying it to this call.
        call.findViewById(R.id.responseLayout).performClick();
        JsonNode hangUp = awaitPush("bob-device", "voip_hangup");
        assertEquals("0", hangUp.get("hangup_type").asText());
        assertEquals(push.get("room_id").asText(), hangUp.get("room_id").asText());
        peer.close();
    }

    @Test
    public void placeVideoCallSendsCameraFeedAndSwitchesCamera() throws Exception {
        // Registers a front camera as id 0 and a back camera as id 1 so the video call can open a
        // camera and the switch control has a second one to move to.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
        Store.Member me = member("Ann", "+6591110011");
        Store.Member bob = member("Bob", "+6591110012");
        bob.pushToken = "bob-device";
        signIn(me);
        Activity chat = openChat(bob);

        chat.findViewById(R.id.videoCall).performClick();
        JsonNode push = awaitPush("bob-device", "voip");
        assertEquals("2", push.get("voip_type").asText());
        Activity call = started(chat, VOIPCallActivity.class);
        Peer peer = new Peer(push.get("room_id").asText());
        assertTrue(peer.awaitMessage("offer").get("sdp").asText().contains("video"));
        peer.send("{\"type\":\"answer\",\"sdp\":\"v=0 audio video\"}");
        peer.send("{\"type\":\"candidate\",\"label\":0,\"id\":\"0\",\"candidate\":\"candidate:1 1 udp 1 127.0.0.1 9 typ host\"}");
        TextView status = call.findViewById(R.id.callStatus);
        // startsWith accepts any timer from 00:00:00 to 00:00:09, the same window as the voice
        // test's pattern.
        waitFor(() -> status.getText().toString().startsWith("00:00:0"));
        assertEquals(View.VISIBLE, call.findViewById(R.id.switchCam).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.local_gl_surface_view).getVisibility());

        // These clicks exercise the switch, local preview, mute and speaker controls; the test
        // only checks afterwards that none of them ended the call.
        call.findViewById(R.id.switchCam).performClick();
        call.findViewById(R.id.local_gl_surface_view).performClick();
        call.findViewById(R.id.mute).performClick();
        call.findViewById(R.id.speaker).performClick();
        // Runs everything the clicks posted to the main thread before the call screen's state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(call.isFinishing());
        peer.close();
    }

    @Test
    public void callingSomeoneAlreadyInACallShowsBusy() throws Exception {
        Store.Member me = member("Ann", "+6591110018");
        Store.Member bob = member("Bob", "+6591110019");
        Store.Member carol = member("Carol", "+6591110020");
        // Carol's call to Bob in room5 is registered with the backend before Ann signs in, so Bob
        // is already in a call when Ann dials him.
        post("api/voip/call", "{\"sender_uuid\":\"" + carol.id + "\",\"rcpt_uuid\":\"" + bob.id
                + "\",\"room_id\":\"room5\",\"voip_type\":1}");
        signIn(me);
        Activity chat = openChat(bob);

        chat.findViewById(R.id.voiceCall).performClick();
        // The chat must show Busy, and the null next-activity check confirms no call screen was
        // started for a callee who is already in a call.
        waitFor(() -> shows(chat.getWindow().getDecorView(), "Busy"));
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
    }

    // ---- J2: receive a call ----

    @Test
    public void incomingCallPushRingsAndAcceptOpensVoiceCall() throws Exception {
        Store.Member me = member("Ann", "+6591110003");
        Store.Member bob = member("Bob", "+6591110004");
        signIn(me);
        // Sends this device's push token to the backend; the wait below holds until Ann's member
        // carries it, so the call posted next can reach the app as a push.
        FireBaseMessagingService.sendRegistrationToServer(FirebaseMessaging.getInstance().token(), app);
        waitFor(() -> !me.pushToken.isEmpty());

        // Posts the call as Bob; the push starts VOIPReceivedActivity from the application rather
        // than from an activity, so awaitStarted watches the application's queue.
        post("api/voip/call", "{\"sender_uuid\":\"" + bob.id + "\",\"rcpt_uuid\":\"" + me.id
                + "\",\"room_id\":\"room42\",\"title\":\"Bob\",\"voip_type\":1}");
        Intent ringing = awaitStarted(VOIPReceivedActivity.class);
        // Built from the intent the app itself started, so the ringing screen sees the room and
        // call type that came with the push.
        Activity incoming = Robolectric.buildActivity(VOIPReceivedActivity.class, ringing).setup().get();
        assertEquals(app.getString(R.string.incomingVoiceCall), ((TextView) incoming.findViewById(R.id.callStatus)).getText().toString());
        assertEquals(View.VISIBLE, incoming.findViewById(R.id.voiceCallShadow).getVisibility());

        // Camera and microphone permissions are granted before the tap so accepting can go on to
        // the call screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        incoming.findViewById(R.id.acceptCall).performClick();
        Intent accepted = shadowOf(incoming).getNextStartedActivityForResult().intent;
        assertEquals(VOIPCallActivity.class.getName(), accepted.getComponent().getClassName());
        // For a voice call videoCallEnabled must be false; the default of true makes a missing
        // extra fail the check, and the room id must be passed on unchanged.
        assertFalse(accepted.getBooleanExtra("videoCallEnabled", true));
        assertEquals("room42", accepted.getStringExtra("roomId"));
    }

    @Test
    public void declinedIncomingCallTellsTheCaller() throws Exception {
        Store.Member me = member("Ann", "+6591110005");
        Store.Member bob = member("Bob", "+6591110006");
        bob.pushToken = "bob-device";
        signIn(me);
        // The ringing screen is opened with hand-built extras for Bob's call; callType 2 is a
        // video call, so the status must read the incoming-video-call string.
        Intent ringing = new Intent(app, VOIPReceivedActivity.class).putExtra("senderId", bob.id)
                .putExtra("roomId", "room7").putExtra("title", "Bob").putExtra("callType", 2);
        Activity incoming = Robolectric.buildActivity(VOIPReceivedActivity.class, ringing).setup().get();
        assertEquals(app.getString(R.string.incomingVideoCall), ((TextView) incoming.findViewById(R.id.callStatus)).getText().toString());

        incoming.findViewById(R.id.rejectCall).performClick();
        // Declining sends Bob a voip_hangup_declined push with hangup_type "1" and closes the
        // ringing screen.
        JsonNode declined = awaitPush("bob-device", "voip_hangup_declined");
        assertEquals("1", declined.get("hangup_type").asText());
        assertTrue(incoming.isFinishing());

        // long past the 30 s auto-hangup no second hang-up follows (io work runs inline, so a late one would be sent within the idle)
        rx.plugins.RxJavaHooks.setOnIOScheduler(io -> rx.schedulers.Schedulers.immediate());
        try {
            // 31 seconds of looper time is one second past the 30-second auto-hangup that the
            // unanswered-call test relies on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        } finally {
            rx.plugins.RxJavaHooks.reset();
        }
        // awaitPush already took the decline push, so an empty list means no further push of any
        // type reached Bob after the decline.
        assertEquals("[]", server.backend.store.takePushes("bob-device").toString());
    }

    @Test
    public void callerHangingUpWhileRingingLeavesMissedCallInChat() throws Exception {
        Store.Member me = member("Ann", "+6591110007");
        Store.Member bob = member("Bob", "+6591110008");
        signIn(me);
        // Ann's token is registered so the hang-up posted below reaches the open ringing screen as
        // a push.
        FireBaseMessagingService.sendRegistrationToServer(FirebaseMessaging.getInstance().token(), app);
        waitFor(() -> !me.pushToken.isEmpty());
        Intent ringing = new Intent(app, VOIPReceivedActivity.class).putExtra("senderId", bob.id)
                .putExtra("roomId", "room9").putExtra("title", "Bob").putExtra("callType", 1);
        Activity incoming = Robolectric.buildActivity(VOIPReceivedActivity.class, ringing).setup().get();

        // Bob hangs up with hangup_type 0 while Ann's screen is still ringing, before she answers.
        post("api/voip/hangup", "{\"sender_uuid\":\"" + bob.id + "\",\"rcpt_uuid\":\"" + me.id
                + "\",\"room_id\":\"room9\",\"hangup_type\":0}");
        TextView status = incoming.findViewById(R.id.callStatus);
        // The ringing screen changes to the call-ended text, and the chat with Bob then lists a
        // missed voice call entry.
        waitFor(() -> status.getText().toString().equals(app.getString(R.string.callEnded)));
        Activity chat = openChat(bob);
        waitFor(() -> shows(chat.getWindow().getDecorView(), "Missed voice call"));
    }

    @Test
    public void unansweredIncomingCallHangsUpAfterThirtySeconds() throws Exception {
        Store.Member me = member("Ann", "+6591110009");
        Store.Member bob = member("Bob", "+6591110010");
        bob.pushToken = "bob-device";
        signIn(me);
        Intent ringing = new Intent(app, VOIPReceivedActivity.class).putExtra("senderId", bob.id)
                .putExtra("roomId", "room8").putExtra("title", "Bob").putExtra("callType", 1);
        // No permissions are granted and nothing is tapped, so only the ringing timeout can end
        // this screen.
        Activity incoming = Robolectric.buildActivity(VOIPReceivedActivity.class, ringing).setup().get();

        // Idles 25 seconds first to show the screen still rings, then 6 more, passing 30 seconds
        // in total; by then a voip_hangup_timeout push with hangup_type "3" has gone to Bob and
        // the screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertFalse(incoming.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        JsonNode timeout = awaitPush("bob-device", "voip_hangup_timeout");
        assertEquals("3", timeout.get("hangup_type").asText());
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void secondCallDuringACallIsAnsweredBusy() throws Exception {
        Store.Member me = member("Ann", "+6591110023");
        Store.Member bob = member("Bob", "+6591110024");
        Store.Member carol = member("Carol", "+6591110025");
        carol.pushToken = "carol-device";
        signIn(me);
        FireBaseMessagingService.sendRegistrationToServer(FirebaseMessaging.getInstance().token(), app);
        waitFor(() -> !me.pushToken.isEmpty());
        Intent ringing = new Intent(app, VOIPReceivedActivity.class).putExtra("senderId", bob.id)
                .putExtra("roomId", "room11").putExtra("title", "Bob").putExtra("callType", 1);
        Activity incoming = Robolectric.buildActivity(VOIPReceivedActivity.class, ringing).setup().get();
        // Accepts Bob's call the same way as the incoming-call test, then builds the call screen
        // from the intent the accept started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        incoming.findViewById(R.id.acceptCall).performClick();
        Activity call = Robolectric.buildActivity(VOIPCallActivity.class, shadowOf(incoming).getNextStartedActivityForResult().intent).setup().get();
        // getNextStartedActivity removes what it returns, so the empty loop drains every start the
        // app has recorded; the null check after Carol's call then sees only what her call starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }

        post("api/voip/call", "{\"sender_uuid\":\"" + carol.id + "\",\"rcpt_uuid\":\"" + me.id
                + "\",\"room_id\":\"room12\",\"title\":\"Carol\",\"voip_type\":1}");
        // Carol, calling while Ann is on a call, gets a voip_hangup_busy push with hangup_type
        // "2", sent as Ann and naming Carol's room12.
        JsonNode busy = awaitPush("carol-device", "voip_hangup_busy");
        assertEquals("2", busy.get("hangup_type").asText());
        assertEquals(me.id, busy.get("sender_uuid").asText());
        assertEquals("room12", busy.get("room_id").asText());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // No ringing screen is started for Carol and the running call with Bob must not be
        // finishing.
        assertFalse(call.isFinishing());
    }

    // ---- J3: in-app camera ----

    @Test
    public void cameraPhotoGoesThroughCaptionScreenIntoTheChat() throws Exception {
        Store.Member me = member("Ann", "+6591110015");
        Store.Member bob = member("Bob", "+6591110016");
        signIn(me);
        // Registers DeviceMediaStore under the media store authority so the app's inserts, queries
        // and file opens for saved pictures reach this provider.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        Activity chat = openChat(bob);

        chat.findViewById(R.id.camera).performClick();
        // The chat's camera button starts CameraWorkerActivity; the screen is built from that
        // intent so it keeps Bob as the recipient.
        Activity camera = Robolectric.buildActivity(CameraWorkerActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // takePhoto answers the camera's capture request with a fresh photo and returns the crop
        // screen request the camera made; its intent doubles as the request to match when the
        // result is fed back.
        ShadowActivity.IntentForResult crop = takePhoto(camera, "shot.jpg");
        Activity editor = Robolectric.buildActivity(ImagesCropCaptionActivity.class, crop.intent).setup().get();
        // The editor is ready once its send button is visible and the static CROPPED_DATA list
        // holds the loaded picture.
        waitFor(() -> editor.findViewById(R.id.send).getVisibility() == View.VISIBLE && !ImagesCropCaptionActivity.CROPPED_DATA.isEmpty());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.caption).getVisibility());
        ((EditText) editor.findViewById(R.id.caption)).setText("Fresh shot");
        editor.findViewById(R.id.send).performClick();
        waitFor(editor::isFinishing);

        // Hands the editor's result to the camera as the answer to its crop request; the camera
        // then starts the chat again for Bob.
        shadowOf(camera).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Intent back = shadowOf(camera).getNextStartedActivity();
        assertEquals(bob.id, back.getStringExtra("rcptId"));
        Activity chatAgain = Robolectric.buildActivity(ChatMessagesActivity.class, back).setup().get();
        // The caption appears in the reopened chat only after the captioned picture has been sent
        // and listed.
        waitFor(() -> shows(chatAgain.getWindow().getDecorView(), "Fresh shot"));
    }

    @Test
    public void cameraPhotoTheMediaStoreTakesNoRowForStillGoesToTheCaptionScreen() throws Exception {
        Store.Member me = member("Ann", "+6591110036");
        Store.Member bob = member("Bob", "+6591110037");
        signIn(me);
        // NoRowMediaStore gives back no Uri for an insert, yet the camera must still pass the
        // photo on to the crop screen.
        Robolectric.setupContentProvider(NoRowMediaStore.class, MediaStore.AUTHORITY);
        Activity chat = openChat(bob);
        chat.findViewById(R.id.camera).performClick();
        Activity camera = Robolectric.buildActivity(CameraWorkerActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult crop = takePhoto(camera, "unlisted.jpg");
        File photo = new File(app.getCacheDir(), "unlisted.jpg");
        // The crop request carries the photo's cache path as the only entry of "images" and its
        // file Uri string as "URI_CAMERA".
        assertEquals(List.of(photo.getPath()), crop.intent.getStringArrayListExtra("images"));
        assertEquals(Uri.fromFile(photo).toString(), crop.intent.getStringExtra("URI_CAMERA"));
    }

    @Test
    public void cameraPhotoStaysWhenOneMorePictureIsAddedOnTheCaptionScreen() throws Exception {
        Store.Member me = member("Ann", "+6591110034");
        Store.Member bob = member("Bob", "+6591110035");
        signIn(me);
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        Activity chat = openChat(bob);
        chat.findViewById(R.id.camera).performClick();
        Activity camera = Robolectric.buildActivity(CameraWorkerActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult crop = takePhoto(camera, "taken.jpg");
        Activity editor = Robolectric.buildActivity(ImagesCropCaptionActivity.class, crop.intent).setup().get();
        waitFor(() -> editor.findViewById(R.id.send).getVisibility() == View.VISIBLE && !ImagesCropCaptionActivity.CROPPED_DATA.isEmpty());
        // The camera photo's path is read before another picture is added, to compare the order
        // afterwards.
        String taken = crop.intent.getStringArrayListExtra("images").get(0);

        // The add button opens a picker for result, answered with a white picture; CROPPED_DATA
        // must then hold the camera photo first and the added picture second.
        editor.findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult more = shadowOf(editor).getNextStartedActivityForResult();
        File garden = whitePicture("garden.png");
        shadowOf(editor).receiveResult(more.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(garden)));
        List<String> chosen = new ArrayList<>();
        ImagesCropCaptionActivity.CROPPED_DATA.forEach(d -> chosen.add(d.getImagePath()));
        assertEquals(List.of(taken, garden.getPath()), chosen);
    }

    @Test
    public void backFromTheCropScreenKeepsTheChat() throws Exception {
        Store.Member me = member("Ann", "+6591110026");
        Store.Member bob = member("Bob", "+6591110027");
        signIn(me);
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        Activity chat = openChat(bob);
        chat.findViewById(R.id.camera).performClick();
        Activity camera = Robolectric.buildActivity(CameraWorkerActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Activity editor = Robolectric.buildActivity(ImagesCropCaptionActivity.class, takePhoto(camera, "first.jpg").intent).setup().get();

        // Going back from the editor starts a new camera screen instead of the chat; the second
        // photo must still reach Bob, so the recipient survives the detour.
        editor.findViewById(R.id.back).performClick();
        Activity retake = Robolectric.buildActivity(CameraWorkerActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult crop = takePhoto(retake, "second.jpg");
        Activity again = Robolectric.buildActivity(ImagesCropCaptionActivity.class, crop.intent).setup().get();
        waitFor(() -> again.findViewById(R.id.send).getVisibility() == View.VISIBLE && !ImagesCropCaptionActivity.CROPPED_DATA.isEmpty());
        ((EditText) again.findViewById(R.id.caption)).setText("Second try");
        again.findViewById(R.id.send).performClick();
        waitFor(again::isFinishing);

        shadowOf(retake).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        Intent back = shadowOf(retake).getNextStartedActivity();
        assertEquals(bob.id, back.getStringExtra("rcptId"));
        Activity chatAgain = Robolectric.buildActivity(ChatMessagesActivity.class, back).setup().get();
        waitFor(() -> shows(chatAgain.getWindow().getDecorView(), "Second try"));
    }

    @Test
    public void cameraVideoGoesThroughCaptionScreenIntoTheChat() throws Exception {
        Store.Member me = member("Ann", "+6591110021");
        Store.Member bob = member("Bob", "+6591110022");
        signIn(me);
        Activity chat = openChat(bob);

        chat.findViewById(R.id.camera).performClick();
        Activity camera = Robolectric.buildActivity(CameraWorkerActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The camera screen requests a capture on start; answering it with a one-entry
        // PICKED_MEDIA_LIST and a URI mimics a recorded clip.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // A few bytes are written so the clip file exists and is not empty when the caption screen
        // opens it.
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ArrayList<String> taken = new ArrayList<>();
        taken.add(clip.getPath());
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("PICKED_MEDIA_LIST", taken).putExtra("URI", Uri.fromFile(clip).toString()));
        // For a video the camera opens VideoCaptionActivity for result instead of the crop screen.
        ShadowActivity.IntentForResult captionScreen = shadowOf(camera).getNextStartedActivityForResult();
        Activity captioning = Robolectric.buildActivity(VideoCaptionActivity.class, captionScreen.intent).setup().get();
        ((EditText) captioning.findViewById(R.id.caption)).setText("Short clip");
        captioning.findViewById(R.id.send).performClick();

        // The caption screen's result goes back to the camera, which starts the chat that must
        // show the clip's caption.
        shadowOf(camera).receiveResult(captionScreen.intent, Activity.RESULT_OK, shadowOf(captioning).getResultIntent());
        Activity chatAgain = Robolectric.buildActivity(ChatMessagesActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(chatAgain.getWindow().getDecorView(), "Short clip"));
    }

    // ---- J4: edit a picture before sending ----

    @Test
    public void pictureCroppedRotatedAndCaptionedGoesIntoTheChat() throws Exception {
        Store.Member me = member("Ann", "+6591110013");
        Store.Member bob = member("Bob", "+6591110014");
        signIn(me);
        File picture = new File(app.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 60 by 40 PNG in the cache directory serves as the gallery picture.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The provider is kept so its recorded paths can be checked after the edited picture is
        // saved.
        DeviceMediaStore gallery = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        Activity chat = openChat(bob);

        chat.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The gallery pick is answered with the file's Uri, after which the chat opens the crop
        // screen for result.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(ImagesCropCaptionActivity.class, crop.intent).setup().get();
        waitFor(() -> editor.findViewById(R.id.send).getVisibility() == View.VISIBLE && !ImagesCropCaptionActivity.CROPPED_DATA.isEmpty());

        // Crop mode, a right rotation and done apply the edit before the caption is typed.
        editor.findViewById(R.id.crop).performClick();
        editor.findViewById(R.id.rotateRight).performClick();
        editor.findViewById(R.id.done).performClick();
        ((EditText) editor.findViewById(R.id.caption)).setText("At the beach");
        editor.findViewById(R.id.send).performClick();
        waitFor(editor::isFinishing);
        // After send, CROPPED_DATA still holds the captioned entry; the cropped file sits in the
        // cache directory and the media store received no rows.
        assertEquals("At the beach", ImagesCropCaptionActivity.CROPPED_DATA.get(0).getImageCaption());
        File cropped = new File(ImagesCropCaptionActivity.CROPPED_DATA.get(0).getImagePath());
        assertEquals(app.getCacheDir(), cropped.getParentFile());
        assertTrue(cropped.isFile());
        assertEquals(List.of(), gallery.paths);

        // Returning the editor's result to the chat sends the picture, and its caption then shows
        // in the chat.
        shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> shows(chat.getWindow().getDecorView(), "At the beach"));
    }

    @Test
    public void pictureDrawnOnWithTextAndEmojiAndOneMoreGoesIntoTheChat() throws Exception {
        Store.Member me = member("Ann", "+6591110028");
        Store.Member bob = member("Bob", "+6591110029");
        signIn(me);
        File wall = whitePicture("wall.png");
        File door = whitePicture("door.png");
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        Activity chat = openChat(bob);
        chat.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(wall)));
        ShadowActivity.IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
        AppCompatActivity editor = (AppCompatActivity) Robolectric.buildActivity(ImagesCropCaptionActivity.class, crop.intent).setup().get();
        waitFor(() -> editor.findViewById(R.id.send).getVisibility() == View.VISIBLE && !ImagesCropCaptionActivity.CROPPED_DATA.isEmpty());
        // The editor's canvas, whose children include the drawing view and any text or emoji added
        // on top.
        ViewGroup canvas = editor.findViewById(R.id.updatedImage);

        editor.findViewById(R.id.brush).performClick();
        // The brush button opens the properties sheet; tapping the third colour swatch sets the
        // brush colour checked after drawing.
        tapItem(sheet(editor, PropertiesBSFragment.class), R.id.rvColors, 2);
        // The cast takes the third child of the canvas to be the drawing view.
        DrawingView drawing = (DrawingView) canvas.getChildAt(2);
        long t = SystemClock.uptimeMillis();
        // Down at (10,10), a move to (100,100) and up, 10 ms apart, make one stroke, so the
        // drawing path stack holds exactly one path.
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(1, drawing.getDrawingPath().first.size());
        // The stroke's paint must carry the colour of the swatch tapped above.
        assertEquals(0xFFE53935, drawing.getDrawingPath().first.peek().getPaint().getColor());
        editor.findViewById(R.id.textOverDraw).performClick();
        Fragment text = sheet(editor, TextEditorDialogFragment.class);
        ((EditText) text.getView().findViewById(R.id.add_text_edit_text)).setText("Paint me");
        text.getView().findViewById(R.id.add_text_done_tv).performClick();
        // Idling runs the text dialog's done handler so the text view is added to the canvas
        // before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(canvas, "Paint me"));
        editor.findViewById(R.id.emoji).performClick();
        // Tapping the first emoji adds it to the canvas as text, which shows finds.
        tapItem(sheet(editor, EmojiBSFragment.class), R.id.rvEmoji, 0);
        assertTrue(shows(canvas, "\uD83D\uDE00"));

        editor.findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult more = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(more.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(door)));
        // Adding the door picture brings CROPPED_DATA to two entries.
        waitFor(() -> ImagesCropCaptionActivity.CROPPED_DATA.size() == 2);
        ((EditText) editor.findViewById(R.id.caption)).setText("Painted wall");
        editor.findViewById(R.id.send).performClick();
        waitFor(editor::isFinishing);
        assertEquals("Painted wall", ImagesCropCaptionActivity.CROPPED_DATA.get(0).getImageCaption());
        // The wall entry has a new path because the drawn-on picture was saved to a new file,
        // while the unedited door keeps its original path.
        assertFalse(ImagesCropCaptionActivity.CROPPED_DATA.get(0).getImagePath().equals(wall.getPath()));
        assertEquals(door.getPath(), ImagesCropCaptionActivity.CROPPED_DATA.get(1).getImagePath());

        shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitFor(() -> shows(chat.getWindow().getDecorView(), "Painted wall"));
        // Once the chat has taken the editor's result, CROPPED_DATA is empty again.
        assertTrue(ImagesCropCaptionActivity.CROPPED_DATA.isEmpty());
    }

    @Test
    public void groupPictureEditedOnTheSameScreenIsUploadedWithTheGroup() throws Exception {
        Store.Member me = member("Ann", "+6591110030");
        Store.Member bob = member("Bob", "+6591110031");
        // Bob gets a profile id so the QR lookup below returns a card for him.
        bob.profile.put("profile_id", "bobby31");
        signIn(me);
        // The card the backend returns for Bob's id opens his profile details screen, which makes
        // Ann and Bob friends in the store.
        String card = post("api/profile/qr", "{\"qrstring\":\"" + bob.id + "\"}").toString();
        Robolectric.buildActivity(UserProfileDetailsActivity.class, new Intent(app, UserProfileDetailsActivity.class)
                .putExtra("qrContactData", card)).setup();
        waitFor(() -> server.backend.store.areFriends(me.id, bob.id));
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        // Storage and camera permissions are granted so the picture sheet goes straight to the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity naming = Robolectric.buildActivity(NewGroupActivity.class, new Intent(app, NewGroupActivity.class)
                .putExtra("isNew", true)).setup().get();

        naming.findViewById(R.id.editPicture).performClick();
        // The photo option inside the bottom sheet opens the picker for result.
        naming.findViewById(R.id.bottomSheet).findViewById(R.id.photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(naming).getNextStartedActivityForResult();
        shadowOf(naming).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(whitePicture("team.png"))));
        ShadowActivity.IntentForResult crop = shadowOf(naming).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(ImagesCropCaptionActivity.class, crop.intent).setup().get();
        waitFor(() -> editor.findViewById(R.id.send).getVisibility() == View.VISIBLE && !ImagesCropCaptionActivity.CROPPED_DATA.isEmpty());
        // For a group picture the editor hides the caption field and the add button, so only one
        // uncaptioned picture is edited.
        assertEquals(View.GONE, editor.findViewById(R.id.caption).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.add).getVisibility());
        editor.findViewById(R.id.crop).performClick();
        editor.findViewById(R.id.rotateRight).performClick();
        editor.findViewById(R.id.done).performClick();
        editor.findViewById(R.id.send).performClick();
        waitFor(editor::isFinishing);
        shadowOf(naming).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        ((EditText) naming.findViewById(R.id.groupNameEditText)).setText("Painters");
        naming.findViewById(R.id.done).performClick();
        // Done on the naming screen starts the contact selection screen; the first row is tapped,
        // and the group's members must come out as Ann and Bob.
        Activity choosing = Robolectric.buildActivity(ContactsSelectionActivity.class, shadowOf(naming).getNextStartedActivity()).setup().get();
        RecyclerView list = choosing.findViewById(R.id.contactsList);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        choosing.findViewById(R.id.done).performClick();
        waitFor(() -> server.backend.store.groups.values().stream().anyMatch(g -> g.title.equals("Painters")));
        // The first group in the store is taken as the Painters group just waited for.
        Store.Group group = server.backend.store.groups.values().iterator().next();
        assertEquals(java.util.Set.of(me.id, bob.id), group.members);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The uploaded image is fetched and only its bounds are decoded; a width above zero proves
        // the bytes decode, and the picture must fit within 595 by 800.
        try (java.io.InputStream in = new URL(group.image).openStream()) {
            byte[] sent = in.readAllBytes();
            BitmapFactory.decodeByteArray(sent, 0, sent.length, bounds);
        }
        assertTrue(bounds.outWidth > 0 && bounds.outWidth <= 595 && bounds.outHeight <= 800);
    }

    // ---- J5: compressed picture uploads ----

    @Test
    public void profilePictureIsCompressedBeforeUpload() throws Exception {
        Store.Member me = member("Ann", "+6591110032");
        signIn(me);
        // Granting the image read permission lets the picture sheet open the picker without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        profile.findViewById(R.id.editPicture).performClick();
        // pickInto answers with a 1600 by 1200 photo, which passes the check below only if scaled
        // down to at most 500 on each side.
        pickInto(profile, profile.findViewById(R.id.bottomSheet).findViewById(R.id.photo), "portrait.jpg");
        // The backend writes the upload's address into the member's profile_img_url field, which
        // the wait polls.
        waitFor(() -> !me.p("profile_img_url").isEmpty());
        int[] size = uploadedSize(me.p("profile_img_url"));
        assertTrue(size[0] > 0 && size[0] <= 500 && size[1] <= 500);
    }

    /** The business card's picture sheet is the one the picture button's bound handler opens. */
    @Test
    public void businessCardPictureIsCompressedBeforeUpload() throws Exception {
        Store.Member me = member("Ann", "+6591110017");
        signIn(me);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // Called directly, as the javadoc notes, to open the business card's picture sheet.
        profile.onViewClicked();
        pickInto(profile, profile.findViewById(R.id.bottomSheet).findViewById(R.id.photo), "card.jpg");
        waitFor(() -> !me.p("bc_icon_url").isEmpty());
        int[] size = uploadedSize(me.p("bc_icon_url"));
        // The card icon must fit 150 by 150, and profile_img_url must stay empty so the upload
        // went only to bc_icon_url.
        assertTrue(size[0] > 0 && size[0] <= 150 && size[1] <= 150);
        assertTrue(me.p("profile_img_url").isEmpty());
    }

    @Test
    public void memberCardPictureIsCompressedBeforeUpload() throws Exception {
        Store.Member me = member("Ann", "+6591110033");
        signIn(me);
        // Grace is the first member listed under uc-board in the backend's seed data and is passed
        // to the screen as JSON text.
        JsonNode grace = server.backend.store.seed.path("unit_members").path("uc-board").get(0);
        Activity card = Robolectric.buildActivity(MemberDetailsActivity.class, new Intent(app, MemberDetailsActivity.class)
                .putExtra("data", grace.toString())).setup().get();

        pickInto(card, card.findViewById(R.id.editPicture), "grace.jpg");
        // The wait reads the very node taken from the seed, so it sees the backend set photo_user
        // in place.
        waitFor(() -> !grace.path("photo_user").asText().isEmpty());
        int[] size = uploadedSize(grace.path("photo_user").asText());
        // The member photo must fit 595 by 800, and product_photo_user must stay empty so the
        // upload went only to photo_user.
        assertTrue(size[0] > 0 && size[0] <= 595 && size[1] <= 800);
        assertEquals("", grace.path("product_photo_user").asText());
    }

    // ---- helpers ----

    private Store.Member member(String name, String phone) {
        // A fresh active member with the given phone and name; its id comes from the Store class.
        Store.Member m = new Store.Member();
        m.phone = phone;
        m.active = true;
        m.profile.put("name", name);
        // The put is made under the store's monitor, since the backend serves requests on its own
        // threads while tests run.
        synchronized (server.backend.store) {
            server.backend.store.members.put(m.id, m);
        }
        return m;
    }

    /** What the app's login stores, then the app as it starts signed in. */
    private void signIn(Store.Member m) {
        app = RuntimeEnvironment.getApplication();
        // Writes a session token from the store with the member id, name, phone as login name and
        // login type 1; commit writes synchronously so the values are in place before onCreate
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("loginToken", server.backend.store.newSession(m))
                .putString("memberId", m.id).putString("name", m.p("name")).putString("loginName", m.phone)
                .putInt("loginType", 1).commit();
        // Rerunning onCreate makes the application start up as this signed-in member.
        app.onCreate();
    }

    private Activity openChat(Store.Member other) {
        String me = PreferenceManager.getDefaultSharedPreferences(app).getString("memberId", "");
        // The two member ids are ordered by string comparison and joined with "+", so both sides
        // derive the same chat id; ids "a1" and "b2" give "a1+b2" whichever opens the chat.
        String chatId = me.compareTo(other.id) < 0 ? me + "+" + other.id : other.id + "+" + me;
        Intent intent = new Intent(app, ChatMessagesActivity.class).putExtra("groupId", chatId)
                .putExtra("rcptId", other.id).putExtra("isGroup", false);
        return Robolectric.buildActivity(ChatMessagesActivity.class, intent).setup().get();
    }

    private Activity started(Activity from, Class<? extends Activity> screen) throws Exception {
        // A one-element array holds the intent because the lambda cannot assign a local;
        // getNextStartedActivity removes what it returns, so the intent must be kept as soon as it
        // appears.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    private Intent awaitStarted(Class<? extends Activity> screen) throws Exception {
        Intent[] next = new Intent[1];
        // Same as started, but watching the application's queue, for screens started from outside
        // an activity such as on a push.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The camera's picker answers with a fresh photo; the crop screen the camera opens for it. */
    private ShadowActivity.IntentForResult takePhoto(Activity camera, String name) throws Exception {
        // The camera screen requests a capture when set up; the photo is a 60 by 40 JPEG at
        // quality 90 in the cache directory.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        File photo = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> taken = new ArrayList<>();
        taken.add(photo.getPath());
        // The answer lists the photo in PICKED_MEDIA_LIST and gives its file Uri as URI, which the
        // camera passes on to the crop screen.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("PICKED_MEDIA_LIST", taken).putExtra("URI", Uri.fromFile(photo).toString()));
        return shadowOf(camera).getNextStartedActivityForResult();
    }

    private File whitePicture(String name) throws Exception {
        File picture = new File(app.getCacheDir(), name);
        Bitmap white = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent, so it is filled with opaque white
        // before being saved as PNG.
        white.eraseColor(0xFFFFFFFF);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The editor's sheet or dialog of the given kind, once it is shown. */
    private static Fragment sheet(AppCompatActivity editor, Class<? extends Fragment> kind) throws Exception {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            // Every fragment is checked and the last one of the kind with a created view is kept,
            // so a sheet still being built is not returned.
            for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void tapItem(Fragment sheet, int list, int position) throws Exception {
        RecyclerView items = sheet.getView().findViewById(list);
        // Waits until the list has laid out at least position plus one rows, then clicks the row
        // and idles so its click handler runs.
        waitFor(() -> items.getChildCount() > position);
        items.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the control that opens the picker, which answers with a large photo. */
    private void pickInto(Activity screen, View control, String name) throws Exception {
        File picture = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 1600 by 1200 JPEG at quality 90, large enough that every upload bound checked in
            // these tests forces a scale-down.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        control.performClick();
        // The control opens a picker for result, which is answered with the file's Uri.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Width and height of the picture the backend serves at this address. */
    private static int[] uploadedSize(String url) throws Exception {
        byte[] sent;
        try (java.io.InputStream in = new URL(url).openStream()) {
            sent = in.readAllBytes();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds decodes no pixels and only fills outWidth and outHeight; bytes that
        // fail to decode leave the width non-positive, so callers' width checks fail.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(sent, 0, sent.length, bounds);
        return new int[]{bounds.outWidth, bounds.outHeight};
    }

    private JsonNode awaitPush(String token, String alertType) throws Exception {
        JsonNode[] found = new JsonNode[1];
        waitFor(() -> {
            // Each poll takes the token's pushes from the store; pushes of other alert types in
            // the same batch are passed over, and if several match the last one is kept.
            for (JsonNode push : server.backend.store.takePushes(token)) {
                if (alertType.equals(push.get("data").get("alerttype").asText())) {
                    // Returns the push's data object, which carries fields such as sender_uuid,
                    // room_id and hangup_type.
                    found[0] = push.get("data");
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Registers the info with Robolectric's camera shadow so the app can enumerate and open a
        // camera with this id and facing.
        ShadowCamera.addCameraInfo(id, info);
    }

    private static boolean shows(View view, String text) {
        // Searches the view tree depth first for any text view, including edit texts and buttons,
        // whose text contains the given text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds of wall-clock time; each round moves the main looper on 20 ms
        // of its own clock, checks the condition, then sleeps 20 ms of real time so backend and
        // socket threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    private JsonNode post(String path, String body) throws Exception {
        // Requests go to the local backend port; getInputStream throws on an error status, so a
        // failed request fails the test, and the connection is closed in finally.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try {
            return JSON.readTree(c.getInputStream());
        } finally {
            c.disconnect();
        }
    }

    /** The phone's media store, as far as saving an edited picture needs: rows kept as files. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Recorded paths in insert order; a row's id is its index plus one, so the first path is
         * row 1.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // Records the DATA column and returns the collection Uri with the new row count
            // appended, so the first insert returns a Uri ending in 1.
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // A row's file is the cache file media-<row id>, so writes to row 1 go to media-1.
            File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one changed row without storing the new values.
            return 1;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            for (int id = 1; id <= paths.size(); id++) {
                // With selection arguments a row matches when its path equals the first argument;
                // without them it matches when the Uri's last segment is its id, so a Uri ending
                // in 2 returns row 2.
                boolean wanted = selectionArgs != null ? selectionArgs[0].equals(paths.get(id - 1))
                        : uri.getLastPathSegment().equals(String.valueOf(id));
                if (wanted) {
                    rows.addRow(new Object[]{id, paths.get(id - 1)});
                }
            }
            return rows;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /** A media store that takes no row for a new file, as on newer Android. */
    public static class NoRowMediaStore extends DeviceMediaStore {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returning null leaves the app with no Uri for the new file.
            return null;
        }
    }

    /** The other side of a call: joins the room over HTTP, then talks on the collider socket. */
    private final class Peer {
        /**
         * Filled first with the room's kept messages from the join and then by the socket thread,
         * while awaitMessage polls it on the test thread.
         */
        final BlockingQueue<JsonNode> received = new LinkedBlockingQueue<>();
        final WebSocketClient socket;

        Peer(String room) throws Exception {
            // The join response's params carry the room's kept messages as JSON text, this
            // client's id and the websocket address.
            JsonNode params = post("join/" + room, "{}").get("params");
            for (JsonNode kept : (ArrayNode) params.get("messages")) {
                received.add(JSON.readTree(kept.asText()));
            }
            String client = params.get("client_id").asText();
            socket = new WebSocketClient(new URI(params.get("wss_url").asText())) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    // Registering with the room and client id on open lets the server relay the
                    // room's messages to this socket.
                    send("{\"cmd\":\"register\",\"roomid\":\"" + room + "\",\"clientid\":\"" + client + "\"}");
                }

                @Override
                public void onMessage(String message) {
                    try {
                        // Each frame wraps the payload as JSON text under msg, so it is parsed
                        // twice; frames that fail to parse or lack msg are skipped.
                        received.add(JSON.readTree(JSON.readTree(message).get("msg").asText()));
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                }

                @Override
                public void onError(Exception ex) {
                }
            };
            // Waits up to 5 seconds for the websocket handshake and fails the test if it does not
            // complete.
            assertTrue(socket.connectBlocking(5, TimeUnit.SECONDS));
        }

        void send(String message) throws Exception {
            // The payload is wrapped in a send command, with writeValueAsString escaping it as a
            // JSON string.
            socket.send(JSON.writeValueAsString(JSON.createObjectNode().put("cmd", "send").put("msg", message)));
        }

        JsonNode awaitMessage(String type) throws Exception {
            JsonNode[] found = new JsonNode[1];
            waitFor(() -> {
                // Messages of other types are removed and dropped while searching, so awaits must
                // follow the order in which messages arrive.
                for (JsonNode m; (m = received.poll()) != null; ) {
                    if (type.equals(m.path("type").asText())) {
                        found[0] = m;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        void close() {
            socket.close();
        }
    }
}
