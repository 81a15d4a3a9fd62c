/*
 * Firebase push receiver that is also the view of two presenters: onCreate injects it through an
 * FCM component built with itself as both FCM view and socket view, and onMessageReceived switches
 * on the alerttype data key to hand each push to WebSocketPresenter, FCMPresenter or a local
 * broadcast. The view callbacks turn reported results into LocalBroadcastManager intents with the
 * actions "UpdateStatus" and "voipRequest". A new push token is stored under pushToken and sent to
 * the server with the member id and app version. The static ringTone is shared between the
 * incoming-call path and the hang-up path.
 */
package net.fenvizo.favorapp.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.api.WebServices;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.GroupDataRepository;
import net.fenvizo.favorapp.db.GroupMembersDataRepository;
import net.fenvizo.favorapp.di.component.DaggerFCMServiceComponent;
import net.fenvizo.favorapp.di.module.FCMModule;
import net.fenvizo.favorapp.di.module.WebSocketModule;
import net.fenvizo.favorapp.mvp.model.FCMData;
import net.fenvizo.favorapp.mvp.model.FCMTokenRegBody;
import net.fenvizo.favorapp.mvp.model.NotificationCountModel;
import net.fenvizo.favorapp.mvp.presenter.FCMPresenter;
import net.fenvizo.favorapp.mvp.presenter.WebSocketPresenter;
import net.fenvizo.favorapp.mvp.view.FCMContract;
import net.fenvizo.favorapp.mvp.view.WebSocketContract;
import net.fenvizo.favorapp.ui.activity.VOIPReceivedActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the pushes (the data keys of the socket's alerts): messages and recalls that came while
 * no socket was open go through the socket presenter, an incoming call rings and opens the call
 * screen, a hang-up becomes the local "voipRequest" broadcast the call screens listen to, and
 * requests update the badges.
 */
public class FireBaseMessagingService extends FirebaseMessagingService
        implements FCMContract.FCMView, WebSocketContract.WebSocketView {

    /** The ring of an incoming call; the call screen stops it when it opens. */
    public static Ringtone ringTone;

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    ContactsDataRepository contactsDataRepository;
    @Inject
    GroupMembersDataRepository groupMembersDataRepository;
    @Inject
    GroupDataRepository groupDataRepository;
    /**
     * Receives the voip push's fields through processIncomingCall; onIncomingCall below is this
     * service's side of the FCM view.
     */
    @Inject
    FCMPresenter presenter;
    /**
     * Built with this service as its WebSocketView (see onCreate), so whatever it reports to its
     * view lands in the callbacks below.
     */
    @Inject
    WebSocketPresenter webSocketPresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The component takes the app-wide component and room module from App, and this service as
        // the view of both FCMModule and WebSocketModule; the cast throws ClassCastException if
        // the application object is not an App.
        DaggerFCMServiceComponent.builder()
                .applicationComponent(((App) getApplicationContext()).getApplicationComponent())
                .fCMModule(new FCMModule(this))
                .webSocketModule(new WebSocketModule(this))
                .roomModule(((App) getApplicationContext()).getRoomModule())
                .build()
                .inject(this);
    }

    /**
     * Firebase calls this when the token changes; the token is saved under pushToken before
     * reporting, so it is kept even when no member is signed in and sendRegistrationToServer
     * returns early.
     */
    @Override
    public void onNewToken(String token) {
        sharedPreferences.edit().putString("pushToken", token).apply();
        sendRegistrationToServer(token, this);
    }

    /**
     * Tells the server the push token of the signed-in member; nothing is sent before sign-in.
     */
    public static void sendRegistrationToServer(String token, Context context) {
        // Reads the default preferences directly, since this static method runs without injection
        // and can be called with any Context.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String memberId = preferences.getString("memberId", "");
        // No request is made while memberId is empty (the default when the key is absent) or the
        // token is null or empty.
        if (memberId.isEmpty() || token == null || token.isEmpty()) {
            return;
        }
        // If the package lookup throws NameNotFoundException, the request still goes out with an
        // empty version name and code 0.
        String versionName = "";
        int versionCode = 0;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // versionName can be null in PackageInfo, so it is sent as empty; the code goes as a
        // decimal string, e.g. 42 becomes "42".
        FCMTokenRegBody body = new FCMTokenRegBody(memberId, token, "android",
                versionName == null ? "" : versionName, String.valueOf(versionCode));
        WebServices.getInstance().getFCMTokenStatus(body, new Callback<FCMData>() {
            @Override
            public void onResponse(Call<FCMData> call, Response<FCMData> response) {
            }

            @Override
            public void onFailure(Call<FCMData> call, Throwable t) {
            }
        });
    }

    /**
     * Pushes with no alerttype, or arriving while no member is stored, are dropped; otherwise the
     * alert type picks a branch, and unknown types reach default and do nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String alertType = data.get("alerttype");
        if (alertType == null || sharedPreferences.getString("memberId", "").isEmpty()) {
            return;
        }
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
        switch (alertType) {
            // A sender missing from the local contacts table gets a profile fetch started before
            // the message itself, rebuilt as JSON from the push pairs, is saved.
            case "new_msg":
                String senderId = data.get("sender");
                if (senderId != null && contactsDataRepository.getUserDetailsById(senderId) == null) {
                    webSocketPresenter.fetchProfileDetails(senderId);
                }
                webSocketPresenter.saveReceivedChatMessage(toJson(data), true, 0, 0);
                break;
            case "recall_msg":
                webSocketPresenter.processRecallMessages(toJson(data));
                break;
            // While isInCall is set, the new call gets a hang-up of type 2 to the caller and room,
            // and neither the ring nor the call screen starts.
            case "voip":
                if (sharedPreferences.getBoolean("isInCall", false)) {
                    webSocketPresenter.callHangUp(sharedPreferences.getString("memberId", ""), data.get("sender_uuid"), data.get("room_id"), 2);
                    break;
                }
                // callType stays 1 when voip_type is missing or not a number, since parseInt
                // throws NumberFormatException for both, null included; e.g. "2" gives 2 and "abc"
                // gives 1.
                int callType = 1;
                try {
                    callType = Integer.parseInt(data.get("voip_type"));
                } catch (NumberFormatException ignored) {
                }
                presenter.processIncomingCall(data.get("sender_uuid"), data.get("room_id"), data.get("title"),
                        data.get("profile_img_url"), callType);
                break;
            // All four hang-up alerts take the same path; only hangup_type reaches the broadcast,
            // defaulting to 0 when missing or not numeric, and the alert name itself is not passed
            // on.
            case "voip_hangup":
            case "voip_hangup_declined":
            case "voip_hangup_busy":
            case "voip_hangup_timeout":
                int hangUpType = 0;
                try {
                    hangUpType = Integer.parseInt(data.get("hangup_type"));
                } catch (NumberFormatException ignored) {
                }
                onVOIPHangUpProcessed(data.get("sender_uuid"), data.get("room_id"), hangUpType);
                break;
            // Approvals resync contacts and refresh the requests badge; new requests below only
            // refresh the badge.
            case "contact_approved":
            case "moments_approved":
                webSocketPresenter.syncContacts();
                broadcasts.sendBroadcast(new Intent("updateRequestsBadge"));
                break;
            case "contact_request":
            case "moments_request":
                broadcasts.sendBroadcast(new Intent("updateRequestsBadge"));
                break;
            default:
                break;
        }
    }

    /** The push's pairs as the socket frame they came from; media_data is a JSON object there. */
    private static String toJson(Map<String, String> data) {
        // JSONObject(Map) copies every pair as a string, so without the step below media_data
        // would stay a quoted string.
        JSONObject json = new JSONObject(data);
        String mediaData = data.get("media_data");
        // Only a value starting with "{" is parsed; if it is not valid JSON the put is skipped and
        // the string form stays.
        if (mediaData != null && mediaData.startsWith("{")) {
            try {
                json.put("media_data", new JSONObject(mediaData));
            } catch (JSONException ignored) {
            }
        }
        return json.toString();
    }

    /**
     * Plays the device's default ringtone and opens the call screen; the ringtone is kept in the
     * static field so the hang-up path can stop that same instance. getRingtone can return null,
     * and then the screen still opens without sound.
     */
    @Override
    public void onIncomingCall(String senderId, String roomId, String title, String profileUrl, int callType) {
        ringTone = RingtoneManager.getRingtone(getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringTone != null) {
            ringTone.play();
        }
        VOIPReceivedActivity.start(getApplicationContext(), senderId, roomId, title, profileUrl, callType, true);
    }

    /**
     * Stops whatever ringtone the static field holds, then tells listeners through the local
     * voipRequest broadcast; voipType carries the hang-up type, e.g. 0 when the push had none.
     */
    @Override
    public void onVOIPHangUpProcessed(String senderId, String roomId, int hangUpType) {
        if (ringTone != null) {
            ringTone.stop();
        }
        Intent intent = new Intent("voipRequest");
        intent.putExtra("voipType", hangUpType);
        intent.putExtra("senderId", senderId);
        intent.putExtra("roomId", roomId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The socket presenter's results: "UpdateStatus" broadcasts, as the socket worker sends them.
     */
    @Override
    public void onReceivedChatMessageSaved(String notificationData) {
        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 4);
        intent.putExtra("notificationData", notificationData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onReceivedChatMessageSaved2(String notificationData) {
        // Same action as the other status broadcasts, but the payload goes under "data" rather
        // than "notificationData", so a receiver must read the key that matches the status.
        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 7);
        intent.putExtra("data", notificationData);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onMessageRecalled(String groupId, String localMessageId, String serverMessageId, int type, String recalledByName, String recalledById) {
        // Status 13 carries both the local and the server id of the recalled message, plus who
        // recalled it and the recall type.
        Intent intent = new Intent("UpdateStatus");
        intent.putExtra("status", 13);
        intent.putExtra("id", localMessageId);
        intent.putExtra("serverMessageId", serverMessageId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("recallType", type);
        intent.putExtra("recallBy", recalledByName);
        intent.putExtra("recalledUserId", recalledById);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The remaining view callbacks do nothing here, because a service has no screen for progress
     * or chat updates.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onVOIPCallProcessed(String userId, String callId, String callUserId, int typeVal, String mediaType) {
    }

    @Override
    public void onSent(String id, String mediaPath, String serverMessageId, int uploadStatus, long updatedTime) {
    }

    @Override
    public void onDelivered(String messageId) {
    }

    @Override
    public void onDeliveredAfterNotification(String messageId) {
    }

    @Override
    public void onRead(String messageId, long updatedTime) {
    }

    @Override
    public void onGroupImageUpdated(String grpID, String recipientId, String groupImgBlurUrl, String timestamp) {
    }

    @Override
    public void onGroupTitleUpdated(String title, String grpID, String recipientId) {
    }

    @Override
    public void onLeft(String groupId) {
    }

    @Override
    public void onForcefullyLogout() {
    }

    @Override
    public void updateMessageStatus(String memberId) {
    }

    @Override
    public void newNotificationCountSuccess(NotificationCountModel notificationCountModel) {
    }

    @Override
    public void onFavorSchoolAlert() {
    }
}
