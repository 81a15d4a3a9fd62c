/*
 * Shows an incoming voice or video call screen. It reads the caller details from the launching
 * intent, plays the default ringtone, vibrates, bounces the accept icon and arms a 30-second
 * auto-hangup on one Handler. Accepting checks camera and microphone permissions and then passes
 * the same details to VOIPCallActivity; rejecting or timing out sends a hangup through the
 * injected presenter. A local "voipRequest" broadcast shows a status line and closes the screen
 * after two seconds. It also stores a missed-call message and announces it through two
 * "UpdateStatus" broadcasts. receiveCall, hangupCall and showStatusMessage each stop the timer and
 * the ringing before the screen closes.
 */
package net.fenvizo.favorapp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;
import java.util.UUID;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.entity.MessageEntity;
import net.fenvizo.favorapp.di.component.DaggerVOIPCallComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.di.module.VOIPCallModule;
import net.fenvizo.favorapp.gcm.FireBaseMessagingService;
import net.fenvizo.favorapp.mvp.presenter.VOIPCallPresenter;
import net.fenvizo.favorapp.mvp.view.VOIPCallContract;
import net.fenvizo.favorapp.ui.model.HistoricalMessagesData;
import net.fenvizo.favorapp.ui.widget.BlurTransformation;
import net.fenvizo.favorapp.ui.widget.MyBounceInterpolator;
import net.fenvizo.favorapp.utils.DateUtils;
import net.fenvizo.favorapp.utils.Helper;

public class VOIPReceivedActivity extends BaseActivity implements VOIPCallContract.VOIPCallView
{
    @Inject
    VOIPCallPresenter presenter;
    @Inject
    Gson gson;
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    MessagesDataRepository messagesDataRepository;
    @BindView(R.id.fullScreenProfilePicture)
    protected ImageView fullScreenProfilePicture;
    @BindView(R.id.infoLayout)
    protected ViewGroup infoLayout;
    @BindView(R.id.smallProfilePicture)
    protected CircleImageView smallProfilePicture;
    @BindView(R.id.contactName)
    protected TextView contactName;
    @BindView(R.id.callStatus)
    protected TextView callStatus;
    @BindView(R.id.rejectCall)
    protected ViewGroup rejectCall;
    @BindView(R.id.acceptCall)
    protected ViewGroup acceptCall;
    @BindView(R.id.callAcceptIcon)
    protected ImageView callAcceptIcon;
    @BindView(R.id.voiceCallShadow)
    protected ViewGroup voiceCallShadow;
    @BindView(R.id.videoCallShadow)
    protected ViewGroup videoCallShadow;
    /**
     * Request code passed to ActivityCompat.requestPermissions; the static block sets it to 51.
     */
    public static final int MY_MULTIPLE_REQUESTS_PERMISSION_CAMERA_MICROPHONE_STORAGE;

    /**
     * Launches the screen from any Context. onViewReady reads the extras back under the same keys,
     * so renaming a key here means renaming it there too. callType 2 selects the video layout, and
     * any other value gives the voice layout.
     */
    public static void start(final Context context, final String senderId, final String roomId, final String title, final String urlPhoto, final int callType, final boolean isIncoming) {
        final Intent intent = new Intent(context, VOIPReceivedActivity.class);
        intent.addFlags(1342177280);
        intent.putExtra("senderId", senderId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("title", title);
        intent.putExtra("profileUrl", urlPhoto);
        intent.putExtra("callType", callType);
        intent.putExtra("isIncoming", isIncoming);
        context.startActivity(intent);
    }
    
    /**
     * senderId and roomId must both be non-empty for hangupCall to reach the presenter.
     */
    private String senderId;
    private String roomId;
    /**
     * Current user's id from shared preferences, or "" when unset; it is the hangup sender and the
     * recipient of stored missed-call messages.
     */
    private String memberId;
    private Animation mAlphaAnimation;
    private String title;
    private int callType;
    private String profileUrl;
    /**
     * Holds only the auto-hangup callback, which is why stopsHangupTimer can clear everything
     * queued on it.
     */
    private Handler handler;
    private Ringtone ringtone;
    private Vibrator vibrator;
    private PowerManager.WakeLock wakeLock;
    /**
     * Registered in onStart and removed only in onDestroy, so it keeps hearing broadcasts while
     * the screen is stopped.
     */
    BroadcastReceiver receiver;
    private static final String[] MULTIPLE_PERMISSION_CAMERA_MICROPHONE_STORAGE;
    
    public VOIPReceivedActivity() {
        this.handler = new Handler();
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                try {
                    // A missing voipType reads as 0 and shows the "call ended" text. Values
                    // outside 0 to 3 show no status, but a missed-call message is still recorded
                    // below.
                    final int intExtra = intent.getIntExtra("voipType", 0);
                    final String stringExtra = intent.getStringExtra("senderId");
                    final String stringExtra2 = intent.getStringExtra("roomId");
                    switch (intExtra) {
                        case 0: {
                            VOIPReceivedActivity.this.showStatusMessage(VOIPReceivedActivity.this.getString(R.string.callEnded));
                            break;
                        }
                        case 1: {
                            VOIPReceivedActivity.this.showStatusMessage(VOIPReceivedActivity.this.getString(R.string.callDeclined));
                            break;
                        }
                        case 2: {
                            VOIPReceivedActivity.this.showStatusMessage(VOIPReceivedActivity.this.title + " " + VOIPReceivedActivity.this.getString(R.string.isBusy));
                            break;
                        }
                        case 3: {
                            VOIPReceivedActivity.this.showStatusMessage(VOIPReceivedActivity.this.getString(R.string.noAnswer));
                            break;
                        }
                    }
                    String s;
                    int n;
                    // Message type 15 only for a video call (callType 2), as VOIPCallActivity connects it.
                    if (VOIPReceivedActivity.this.callType != 2) {
                        s = "Missed voice call";
                        n = 14;
                    }
                    else {
                        s = "Missed video call";
                        n = 15;
                    }
                    // senderId here comes from the broadcast, not from this screen's field. If it
                    // is null, compareTo in addMessages throws; the catch below absorbs that, and
                    // no message is stored.
                    VOIPReceivedActivity.this.addMessages(stringExtra, s, n);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Acquired with no timeout; it is released only in onStop.
        this.wakeLock = ((PowerManager)this.getSystemService("power")).newWakeLock(1, "App:wakeActivity");
        this.wakeLock.acquire();
        this.getWindow().setFlags(6816768, 6816768);
        // Stops a ringtone held in a static field of FireBaseMessagingService, so only this
        // screen's ringtone plays.
        if (FireBaseMessagingService.ringTone != null) {
            FireBaseMessagingService.ringTone.stop();
        }
    }
    
    @Override
    protected int getContentView() {
        return R.layout.activity_voipreceived;
    }
    
    @Override
    public void onViewReady(final Bundle bundle, final Intent intent) {
        super.onViewReady(bundle, intent);
        // Without extras, the ids and title stay null and callType stays 0, a voice call.
        if (intent.getExtras() != null) {
            // Missing keys fall back to "" (0 for callType). Without any extras the fields stay
            // null instead.
            this.senderId = intent.getExtras().getString("senderId", "");
            this.roomId = intent.getExtras().getString("roomId", "");
            this.title = intent.getExtras().getString("title", "");
            this.profileUrl = intent.getExtras().getString("profileUrl", "");
            this.callType = intent.getExtras().getInt("callType", 0);
        }
        this.memberId = this.sharedPreferences.getString("memberId", "");
        this.mAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_animation);
        final MyBounceInterpolator interpolator = new MyBounceInterpolator(0.3, 10.0);
        this.mAlphaAnimation.setInterpolator(interpolator);
        // -1 repeats the bounce without end.
        this.mAlphaAnimation.setRepeatCount(-1);
        this.callAcceptIcon.startAnimation(this.mAlphaAnimation);
        if (this.callType != 2) {
            this.voiceCallShadow.setVisibility(View.VISIBLE);
            this.videoCallShadow.setVisibility(View.GONE);
            this.callStatus.setText(this.getString(R.string.incomingVoiceCall));
        }
        else {
            this.voiceCallShadow.setVisibility(View.GONE);
            this.videoCallShadow.setVisibility(View.VISIBLE);
            this.callStatus.setText(this.getString(R.string.incomingVideoCall));
        }
        this.contactName.setText(this.title);
        // The same URL is loaded twice: blurred as the full-screen backdrop, and plain in the
        // small circle.
        GlideApp.with(this).load(this.profileUrl).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))).into(this.fullScreenProfilePicture);
        GlideApp.with(this).load(this.profileUrl).into(this.smallProfilePicture);
        final Uri default1 = RingtoneManager.getDefaultUri(1);
        this.ringtone = RingtoneManager.getRingtone(this.getApplicationContext(), default1);
        this.vibrator = (Vibrator)this.getSystemService("vibrator");
        // null where the phone has no default ringtone (silent)
        if (this.ringtone != null) {
            this.ringtone.play();
        }
        // The first value is the initial delay and the rest alternate on and off, so the phone
        // waits 1 s, buzzes 1 s, and so on. Repeat index 0 loops the pattern until
        // vibrator.cancel() runs.
        final long[] array = { 1000L, 1000L, 1000L, 1000L, 1000L };
        if (this.isVibrationAvailable()) {
            this.vibrator.vibrate(array, 0);
        }
        // Armed after the ringing starts; any path that silences the ringing also clears this
        // timer.
        this.startHangupTimer();
        // If a permission is missing, the tap only starts a request and gets false. The call is
        // answered on a later tap, once camera and microphone are both granted.
        this.acceptCall.setOnClickListener(view -> {
            if (this.requestMultiplePermissionCameraMicrophoneStorage()) {
                this.receiveCall();
            }
        });
        // Reason code 1 for a rejected call; the timeout in countHangupTime uses 3.
        this.rejectCall.setOnClickListener(view -> this.hangupCall(1));
    }
    
    /**
     * The timer is stopped first so the 30-second hangup cannot fire for a call already answered.
     * finish removes this screen after VOIPCallActivity is started with isIncoming true.
     */
    private void receiveCall() {
        this.stopsHangupTimer();
        this.stopRingtone();
        VOIPCallActivity.startForResult(this, this.senderId, this.roomId, this.title, this.profileUrl, this.callType, true);
        this.finish();
    }
    
    /**
     * n is forwarded to the presenter as the hangup reason. Without both ids, for example after a
     * launch without extras, nothing is sent and the screen just closes.
     */
    private void hangupCall(final int n) {
        this.stopsHangupTimer();
        if (this.senderId != null && !this.senderId.isEmpty() && this.roomId != null && !this.roomId.isEmpty()) {
            this.presenter.callHangUp(this.memberId, this.senderId, this.roomId, n);
        }
        this.stopRingtone();
        this.finish();
    }
    
    private void stopRingtone() {
        if (this.ringtone != null) {
            this.ringtone.stop();
        }
        if (this.vibrator != null) {
            this.vibrator.cancel();
        }
    }
    
    /**
     * Returns false for ringer mode 0, and for mode 2 when the vibrate_when_ringing setting is not
     * 1 (an unset setting reads as 0). Mode 1, any other mode, or a null AudioManager gives true.
     */
    public boolean isVibrationAvailable() {
        final AudioManager audioManager = (AudioManager)this.getSystemService("audio");
        if (audioManager != null) {
            final int ringerMode = audioManager.getRingerMode();
            if (ringerMode == 0 || (ringerMode != 1 && ringerMode == 2 && 1 != Settings.System.getInt(this.getContentResolver(), "vibrate_when_ringing", 0))) {
                return false;
            }
        }
        return true;
    }
    
    private void startHangupTimer() {
        this.runOnUiThread(this::countHangupTime);
    }
    
    // Hangs up automatically when the call is not answered within 30 seconds
    private void countHangupTime() {
        this.handler.postDelayed(() -> this.hangupCall(3), 30000L);
    }
    
    /**
     * A null token removes every callback and message on handler. This matches only the hangup
     * timer, because showStatusMessage and addMessages post to their own Handlers, so their tasks
     * survive this call.
     */
    private void stopsHangupTimer() {
        this.handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Only CAMERA and RECORD_AUDIO are checked. When either is missing, all three permissions in
     * MULTIPLE_PERMISSION_CAMERA_MICROPHONE_STORAGE are requested under code 51.
     */
    public boolean requestMultiplePermissionCameraMicrophoneStorage() {
        return this.requestMultipleManifestPermission(VOIPReceivedActivity.MULTIPLE_PERMISSION_CAMERA_MICROPHONE_STORAGE, VOIPReceivedActivity.MY_MULTIPLE_REQUESTS_PERMISSION_CAMERA_MICROPHONE_STORAGE, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }
    
    /**
     * array is the set that gets requested and array2 the set that gets checked. true means every
     * permission in array2 is already granted; false means a request was just launched.
     */
    private boolean requestMultipleManifestPermission(final String[] array, final int n, final String... array2) {
        boolean boolean1 = true;
        if (!this.checkMultiplePermission(array2)) {
            ActivityCompat.requestPermissions(this, array, n);
            boolean1 = false;
        }
        return boolean1;
    }
    
    /**
     * Returns false at the first permission whose checkSelfPermission result is not 0, the granted
     * value. A null or empty list counts as all granted.
     */
    private boolean checkMultiplePermission(final String... array) {
        if (array != null) {
            for (final String s : array) {
                if (!(ContextCompat.checkSelfPermission(this, s) == 0)) {
                    return false;
                }
            }
        }
        return true;
    }
    
    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Builds the call component from the application component, a VOIPCallModule given this
        // view, and the base activity's room module, then fills the @Inject fields.
        DaggerVOIPCallComponent.builder().applicationComponent(this.getApplicationComponent()).vOIPCallModule(new VOIPCallModule(this)).roomModule(this.getRoomModule()).build().inject(this);
    }
    
    /**
     * Presenter callbacks for progress and hangup do nothing here; hangupCall finishes the screen
     * without waiting for them.
     */
    @Override
    public void hideProgress() {
    }
    
    @Override
    public void showProgress() {
    }
    
    @Override
    public void onHangupSuccess(final String s) {
    }
    
    @Override
    public void onHangupFailure(final String s) {
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Unregistering first means repeated onStart calls after onStop leave a single
        // registration, since onStop does not remove the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, new IntentFilter("voipRequest"));
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // The lock is acquired once in onCreate and not again on restart, so isHeld keeps a second
        // onStop from releasing it twice.
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
    }
    
    /**
     * Finishes the screen 2 s after showing the text, through a fresh Handler that
     * stopsHangupTimer does not clear.
     */
    private void showStatusMessage(final String text) {
        this.stopsHangupTimer();
        if (this.ringtone != null) {
            this.ringtone.stop();
        }
        if (this.vibrator != null) {
            this.vibrator.cancel();
        }
        final Handler handler = new Handler();
        if (this.callStatus != null) {
            this.callStatus.setText(text);
        }
        handler.postDelayed(this::finish, 2000L);
    }
    
    private void addMessages(final String senderId, final String text, final int n) {
        final long currentTimeMillis = System.currentTimeMillis();
        final String messageId = UUID.randomUUID().toString();
        // Orders the two ids so both users derive the same groupId. For example, memberId "a1" and
        // senderId "b2" give "a1+b2" whichever side builds it; equal ids put senderId first.
        final int comparison = this.memberId.compareTo(senderId);
        final String groupId = (comparison < 0) ? (this.memberId + "+" + senderId) : (senderId + "+" + this.memberId);
        final MessageEntity newMessageObj = new MessageEntity();
        // One random UUID serves as both the local and the server id here, and as both message ids
        // in the HistoricalMessagesData below.
        newMessageObj.localMessageId = messageId;
        newMessageObj.serverMessageId = messageId;
        newMessageObj.groupId = groupId;
        newMessageObj.senderId = senderId;
        newMessageObj.rcptId = this.memberId;
        newMessageObj.messageText = text;
        newMessageObj.messageType = n;
        newMessageObj.sentTime = currentTimeMillis;
        newMessageObj.mediaUrl = "";
        newMessageObj.mediaThumbnailUrl = "";
        newMessageObj.mediaSize = 0L;
        newMessageObj.mediaPath = "";
        newMessageObj.isRecalled = 0;
        newMessageObj.secretExpiry = -1;
        newMessageObj.secretReady = 1;
        // Marked as read at creation time, and as sent and delivered.
        newMessageObj.iRead = currentTimeMillis;
        newMessageObj.isReadByGroup = 1;
        newMessageObj.isSent = 1;
        newMessageObj.isDelivered = 1;
        newMessageObj.isModified = 0;
        newMessageObj.replyTo = "";
        newMessageObj.linkTitle = "";
        newMessageObj.linkImage = "";
        newMessageObj.linkDescription = "";
        newMessageObj.linkAuthor = "";
        newMessageObj.chunkStatus = 0;
        newMessageObj.chunkSessionKey = "";
        newMessageObj.chunkProgress = 0L;
        newMessageObj.chunkSize = 0;
        newMessageObj.chunkMetaData = "";
        newMessageObj.mediaUploadedStatus = 100;
        newMessageObj.mediaDownloadStatus = 100;
        newMessageObj.recalledByName = "";
        newMessageObj.recalledById = "";
        this.messagesDataRepository.insertMessages(newMessageObj);
        // Mirrors the stored entity for listeners, with the same group, sender, text, type and
        // time.
        final HistoricalMessagesData msgObj = new HistoricalMessagesData(groupId, messageId, senderId, this.title, this.profileUrl, messageId, text != null ? text : "", n, currentTimeMillis, this.memberId, 0, this.profileUrl, null, this.profileUrl, null, "", 0L, 0L, null, "", "", "", "", "", 0, 1, 1, currentTimeMillis, 0, -1L, 0, 0, 100, 100, DateUtils.makeEventTime(this, new Date(currentTimeMillis)), "", false, 0, false);
        // Both broadcasts run 1 s later on their own Handlers, before showStatusMessage finishes
        // the screen at 2 s. Status 7 carries the whole message as JSON; status 11 carries the
        // group's last-message summary.
        new Handler().postDelayed(() -> {
            final Intent dispList = new Intent("UpdateStatus");
            dispList.putExtra("status", 7);
            dispList.putExtra("data", this.gson.toJson(msgObj));
            LocalBroadcastManager.getInstance(this).sendBroadcast(dispList);
        }, 1000L);
        new Handler().postDelayed(() -> {
            final Intent dispList2 = new Intent("UpdateStatus");
            dispList2.putExtra("status", 11);
            dispList2.putExtra("groupId", groupId);
            dispList2.putExtra("lastMessage", Helper.processLastMessage(this, this.memberId, msgObj.getMsgtype(), msgObj.getMsg(), senderId, false, this.title));
            dispList2.putExtra("messageType", n);
            dispList2.putExtra("time", currentTimeMillis);
            LocalBroadcastManager.getInstance(this).sendBroadcast(dispList2);
        }, 1000L);
    }
    
    static {
        // Runs once when the class loads, before any instance can request permissions.
        MY_MULTIPLE_REQUESTS_PERMISSION_CAMERA_MICROPHONE_STORAGE = 51;
        MULTIPLE_PERMISSION_CAMERA_MICROPHONE_STORAGE = new String[] { "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE" };
    }
}
