/*
 * Runs a one-to-one voice or video call screen on WebRTC. startForResult builds the launch intent,
 * and onViewReady reads it, lays out the voice or video views, creates the EGL context, peer
 * connection client, signaling client and audio manager, then joins the room. Signaling callbacks
 * (room joined, remote SDP and ICE) and peer connection callbacks (local SDP and ICE, ICE
 * connected or lost, errors) are posted to the UI thread and passed across between the two
 * clients, with signalingParameters.initiator choosing offer or answer. Two ProxyVideoSink objects
 * stay fixed inside the peer connection while their targets are switched between renderers. A
 * no-answer timer, a repeating dialing tone and a per-second duration clock run on Handlers, and
 * disconnect tears everything down, sets the activity result and finishes the screen after a short
 * status message.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.di.component.DaggerVOIPCallComponent;
import net.fenvizo.favorapp.di.module.GlideApp;
import net.fenvizo.favorapp.di.module.VOIPCallModule;
import net.fenvizo.favorapp.mvp.presenter.VOIPCallPresenter;
import net.fenvizo.favorapp.mvp.view.VOIPCallContract;
import net.fenvizo.favorapp.ui.widget.BlurTransformation;
import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.MessageUtils;
import net.fenvizo.favorapp.voip.AppRTCAudioManager;
import net.fenvizo.favorapp.voip.AppRTCClient;
import net.fenvizo.favorapp.voip.PeerConnectionClient;
import net.fenvizo.favorapp.voip.WebSocketRTCClient;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * One instance is the event target for the WebSocket signaling client (passed as this), for
 * PeerConnectionClient and for the presenter, so every call stage reports back into the methods
 * below.
 */
public class VOIPCallActivity extends BaseActivity implements AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents, VOIPCallContract.VOIPCallView {
    private static final String TAG = "VOIPCallActivity";

    @BindView(R.id.local_gl_surface_view)
    protected SurfaceViewRenderer localVideoView;

    @BindView(R.id.remote_gl_surface_view)
    protected SurfaceViewRenderer remoteVideoView;

    @BindView(R.id.remote_gl_surface_view2)
    protected SurfaceViewRenderer remoteVideoView2;

    @BindView(R.id.contactName)
    protected TextView contactName;

    @BindView(R.id.callStatus)
    protected TextView callStatus;

    @BindView(R.id.fullScreenProfilePicture)
    protected ImageView fullScreenProfilePicture;

    @BindView(R.id.smallProfilePicture)
    protected CircleImageView smallProfilePicture;

    @BindView(R.id.speaker)
    protected TextView speaker;

    @BindView(R.id.mute)
    protected TextView mute;

    @BindView(R.id.switchCam)
    protected TextView switchCam;

    @BindView(R.id.responseLayout)
    protected ViewGroup responseLayout;

    @BindView(R.id.actionsLayout)
    protected ViewGroup actionsLayout;

    @BindView(R.id.voiceCallShadow)
    protected ViewGroup voiceCallShadow;

    @BindView(R.id.videoCallShadow)
    protected ViewGroup videoCallShadow;

    @BindView(R.id.infoLayout)
    protected ViewGroup infoLayout;

    /**
     * Request code under which startForResult launches this screen, so the caller can tell its
     * result apart from others in onActivityResult.
     */
    private static final int VOIP_REQUEST = 101;
    /**
     * Elapsed call seconds shown by startCallDuration; it is only ever incremented, never reset.
     */
    private long secs = 0;
    /**
     * The two proxies are the sinks handed to the peer connection once; setSwappedFeeds and
     * disconnect only change where they forward frames, so renderers can be swapped or released
     * without touching the peer connection.
     */
    private final ProxyVideoSink remoteProxyRenderer = new ProxyVideoSink();
    private final ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();

    /**
     * Remote sink list passed to createPeerConnection; onViewReady adds remoteProxyRenderer to it
     * before the peer connection is built.
     */
    private final List<VideoSink> remoteSinks = new ArrayList<>();

    private PeerConnectionClient peerConnectionClient = null;
    private AppRTCClient appRtcClient;
    private AppRTCAudioManager audioManager = null;
    private AppRTCClient.RoomConnectionParameters roomConnectionParameters;
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;

    private long callStartedTimeMs = 0;
    /**
     * iceConnected and isError together decide the result in disconnect: RESULT_OK needs ICE
     * connected and no error reported.
     */
    private boolean iceConnected;
    private boolean isError;
    private boolean isSwappedFeeds;

    /**
     * dialingHandler holds only the tone restart runnable, so stopsDialingTone can clear it
     * without touching handler, which carries both the no-answer timeout and the duration ticker.
     */
    private final Handler dialingHandler = new Handler();
    private final Handler handler = new Handler();

    /**
     * One EGL context shared by all three renderers and the peer connection client; it is released
     * in onDestroy after disconnect has released the renderers.
     */
    private EglBase rootEglBase;

    /**
     * Defaults mean the call starts on the earpiece with the microphone enabled; initViews applies
     * these once before the buttons can toggle them.
     */
    private boolean isSpeakerOn = false;
    private boolean isMicOn = true;

    private String roomName;
    private String roomProfileUrl;
    private String roomId;
    private String memberId;
    private String targetId;

    private Uri roomUri;

    private int videoWidth, videoHeight, cameraFps;
    private boolean videoCallEnabled;

    private int callType;

    private AppRTCClient.SignalingParameters signalingParameters;

    @Inject
    VOIPCallPresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;

    private boolean isIncoming;

    MediaPlayer dialingTonePlayer;

    public static void startForResult(final Activity activity, String targetId, String roomId, String roomName, String profileUrl, int callType, boolean isIncoming) {
        // Width and height come from a fixed string: splitting "320 x240" on runs of spaces or x
        // gives ["320", "240"], so the intent carries 320 and 240.
        String videoResolution = "320 x240";
        String[] values = videoResolution.split("[ x]+");
        int videoWidth = 0;
        int videoHeight = 0;
        if (values.length == 2) {
            try {
                videoWidth = Integer.parseInt(values[0]);
                videoHeight = Integer.parseInt(values[1]);
            } catch (NumberFormatException e) {
                videoWidth = 0;
                videoHeight = 0;
            }
        }

        // Splitting the empty string yields one element, so the length check fails and cameraFps
        // stays 0.
        String videoFps = "";
        values = videoFps.split("[ x]+");
        int cameraFps = 0;
        if (values.length == 2) {
            try {
                cameraFps = Integer.parseInt(values[0]);
            } catch (NumberFormatException e) {
                cameraFps = 0;
            }
        }

        // The room server URL comes from the app settings; if Helper.validateUrl rejects it,
        // nothing is started and the caller gets no result.
        String loopbackUrl = App.getSetting("call_room_url");
        if (Helper.validateUrl(loopbackUrl)) {
            Uri url = Uri.parse(loopbackUrl);
            final Intent intent = new Intent(activity, VOIPCallActivity.class);
            // The room URL travels as the intent data, which onViewReady requires; callType is
            // reduced to a boolean where 2 means a video call.
            intent.setData(url);
            intent.putExtra("roomName", roomName);
            intent.putExtra("isIncoming", isIncoming);
            intent.putExtra("targetId", targetId);
            intent.putExtra("profileUrl", profileUrl);
            intent.putExtra("roomId", roomId);
            intent.putExtra("videoCallEnabled", callType == 2);
            intent.putExtra("videoWidth", videoWidth);
            intent.putExtra("videoHeight", videoHeight);
            intent.putExtra("cameraFps", cameraFps);
            activity.startActivityForResult(intent, VOIP_REQUEST);
        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, final Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Without extras every field keeps its default, and roomId stays null, which the check
        // below turns into RESULT_CANCELED.
        if (intent.getExtras() != null) {
            targetId = intent.getExtras().getString("targetId", "");
            roomId = intent.getExtras().getString("roomId", "");
            roomName = intent.getExtras().getString("roomName", "");
            roomProfileUrl = intent.getExtras().getString("profileUrl", "");
            videoWidth = intent.getExtras().getInt("videoWidth", 0);
            videoHeight = intent.getExtras().getInt("videoHeight", 0);
            cameraFps = intent.getExtras().getInt("cameraFps", 0);
            isIncoming = intent.getExtras().getBoolean("isIncoming", false);
            videoCallEnabled = intent.getExtras().getBoolean("videoCallEnabled", false);
        }
        memberId = sharedPreferences.getString("memberId", "");

        roomUri = intent.getData();
        // A missing room URL or an empty room id finishes the screen at once with RESULT_CANCELED,
        // before any WebRTC object is created.
        if (roomUri == null) {
            setResult(RESULT_CANCELED);
            finishAndRemoveTask();
            return;
        }

        if (roomId == null || roomId.length() == 0) {
            setResult(RESULT_CANCELED);
            finishAndRemoveTask();
            return;
        } else {
            // Video call enabled flag.
            if (!videoCallEnabled) {
                switchCam.setVisibility(View.GONE);
                localVideoView.setVisibility(View.GONE);
                remoteVideoView2.setVisibility(View.GONE);
                remoteVideoView.setVisibility(View.GONE);
                voiceCallShadow.setVisibility(View.VISIBLE);
                videoCallShadow.setVisibility(View.GONE);
                fullScreenProfilePicture.setVisibility(View.VISIBLE);
                showStatusTv(!isIncoming);
            } else {
                fullScreenProfilePicture.setVisibility(View.GONE);
                switchCam.setVisibility(View.VISIBLE);
                localVideoView.setVisibility(View.VISIBLE);
                // On Android O (API 26) and above the second remote renderer is used, otherwise
                // the first; setSwappedFeeds makes the same choice so frames reach the visible
                // view.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    remoteVideoView2.setVisibility(View.VISIBLE);
                    remoteVideoView.setVisibility(View.GONE);
                } else {
                    remoteVideoView.setVisibility(View.VISIBLE);
                    remoteVideoView2.setVisibility(View.GONE);
                }
                voiceCallShadow.setVisibility(View.GONE);
                videoCallShadow.setVisibility(View.GONE);
                showStatusTv(!isIncoming);
            }

            // The remote proxy must be in remoteSinks before createPeerConnection runs in
            // onConnectedToRoomInternal, or remote video would have no sink.
            remoteSinks.add(remoteProxyRenderer);
        }

        // Marks in shared preferences that a call is active; disconnect clears the flag.
        sharedPreferences.edit().putBoolean("isInCall", true).apply();

        // The EGL context is created before initVideos, because each renderer is initialised with
        // its context.
        rootEglBase = EglBase.create();

        initVideos();

        // Create peer connection parameters.
        peerConnectionParameters = new PeerConnectionClient.PeerConnectionParameters(videoCallEnabled, false, false, videoWidth, videoHeight,
                cameraFps, Integer.parseInt("1700"), "VIDEO_CODEC_H264",
                true, false, Integer.parseInt(("32")),
                "OPUS", false, false, false, false,
                false, false, false, false, false, false, null);

        // Order matters: the signaling client, room parameters and peer connection factory must
        // exist before startPeerConnection connects, and the audio manager must exist before
        // initViews so that onToggleSpeaker actually applies the earpiece default.
        appRtcClient = new WebSocketRTCClient(this);
        roomConnectionParameters = new AppRTCClient.RoomConnectionParameters(roomUri.toString(), roomId, false, null);
        peerConnectionClient = new PeerConnectionClient(getApplicationContext(), rootEglBase, peerConnectionParameters, this);
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        peerConnectionClient.createPeerConnectionFactory(options);
        final VOIPCallActivity activity = this;
        audioManager = AppRTCAudioManager.create(getApplicationContext());
        // Start AppRTC audio manager.
        audioManager.start((audioDevice, availableAudioDevices) -> activity.onAudioManagerDevicesChanged(audioDevice, availableAudioDevices));

        // initViews runs after peerConnectionClient and audioManager are assigned, because its
        // initial onToggleMic and onToggleSpeaker calls do nothing while those are null.
        initViews();

        startPeerConnection();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_voipcall;
    }

    private void initViews() {
        contactName.setText(roomName);
        // The same profile image is loaded twice: blurred for the full-screen voice background and
        // plain for the small circular avatar.
        GlideApp.with(this)
                .load(roomProfileUrl)
                .placeholder(R.drawable.ic_person_gray_24dp)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5)))
                .into(fullScreenProfilePicture);
        GlideApp.with(this).load(roomProfileUrl).into(smallProfilePicture);
        switchCam.setOnClickListener(view -> {
            if (peerConnectionClient != null) {
                peerConnectionClient.switchCamera();
            }
        });
        // Applies the current mic and speaker states once before the click handlers flip them;
        // each click toggles the flag, swaps the icon, then reapplies.
        onToggleMic();
        mute.setOnClickListener(view -> {
            isMicOn = !isMicOn;
            mute.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isMicOn ? R.drawable.ic_mic_white_32dp : R.drawable.ic_mic_off_light_24dp, 0, 0);
            onToggleMic();
        });
        onToggleSpeaker();
        speaker.setOnClickListener(view -> {
            isSpeakerOn = !isSpeakerOn;
            speaker.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isSpeakerOn ? R.drawable.ic_speaker_light_24dp : R.drawable.ic_speaker_off_light_24dp, 0, 0);
            onToggleSpeaker();
        });
        // Tapping the response area hangs up with status 0, the same code the broadcast receiver
        // shows as the call-ended text.
        responseLayout.setOnClickListener(v -> {
            onCallHangUp(0);
        });
        // Tapping the small local view swaps which renderer shows the local and remote feeds.
        localVideoView.setOnClickListener(view -> setSwappedFeeds(!isSwappedFeeds));
    }

    /**
     * Initialize local and remote view and set sink proxy for each to catch first video frames.
     */
    private void initVideos() {
        localVideoView.init(rootEglBase.getEglBaseContext(), null);
        localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        remoteVideoView.init(rootEglBase.getEglBaseContext(), null);
        remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        remoteVideoView2.init(rootEglBase.getEglBaseContext(), null);
        remoteVideoView2.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        localVideoView.setZOrderMediaOverlay(true);
        remoteVideoView.setZOrderMediaOverlay(true);
        remoteVideoView2.setZOrderMediaOverlay(true);
        localVideoView.setEnableHardwareScaler(true);
        // Hardware scaling is on for the small local view and off for both full-size remote views.
        remoteVideoView.setEnableHardwareScaler(false /* enabled */);
        remoteVideoView2.setEnableHardwareScaler(false /* enabled */);
        // Start with the feeds swapped.
        setSwappedFeeds(true);
    }

    // Swap feeds on pip view click.
    private void setSwappedFeeds(boolean isSwappedFeeds) {
        Logging.d(TAG, "setSwappedFeeds: " + isSwappedFeeds);
        this.isSwappedFeeds = isSwappedFeeds;
        // Picks the same remote renderer as onViewReady: remoteVideoView2 on API 26 and above,
        // remoteVideoView below. The null checks cover renderers that disconnect has already
        // released and set to null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            localProxyVideoSink.setTarget(isSwappedFeeds ? remoteVideoView2 : localVideoView);
            remoteProxyRenderer.setTarget(isSwappedFeeds ? localVideoView : remoteVideoView2);
            if (remoteVideoView2 != null)
                remoteVideoView2.setMirror(false);
            if (localVideoView != null)
                localVideoView.setMirror(false);
        } else {
            localProxyVideoSink.setTarget(isSwappedFeeds ? remoteVideoView : localVideoView);
            remoteProxyRenderer.setTarget(isSwappedFeeds ? localVideoView : remoteVideoView);
            if (remoteVideoView != null)
                remoteVideoView.setMirror(false);
            if (localVideoView != null)
                localVideoView.setMirror(false);
        }
    }

    /**
     * Connects to the room, plays the dialing tone for outgoing calls and starts the no-answer timer.
     */
    private void startPeerConnection() {
        // Start room connection.
        startCall();
        // Only the caller hears the dialing tone; the no-answer timer runs for both incoming and
        // outgoing calls.
        if (!isIncoming) {
            startDialingTone();
        }
        startHangupTimer();
    }

    private void startCall() {
        // After disconnect sets appRtcClient to null this becomes a no-op, so a late call cannot
        // reconnect.
        if (appRtcClient == null) {
            return;
        }
        callStartedTimeMs = System.currentTimeMillis();
        appRtcClient.connectToRoom(roomConnectionParameters);
    }

    private void startDialingTone() {
        // MediaPlayer.create returns null if the tone cannot be prepared, in which case the call
        // proceeds silently.
        dialingTonePlayer = MediaPlayer.create(this, R.raw.dial_tone_new);
        if (dialingTonePlayer != null) {
            // Each time the tone finishes, a restart is posted 2000 ms later, which gives a
            // tone-pause pattern; the null check stops restarts after stopsDialingTone has
            // released the player.
            dialingTonePlayer.setOnCompletionListener(mp -> dialingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialingTonePlayer != null) {
                        try {
                            if (dialingTonePlayer.isPlaying()) {
                                dialingTonePlayer.stop();
                            }
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                        dialingTonePlayer.start();
                    }
                }
            }, 2000));

            // Returning true marks playback errors as handled, so MediaPlayer does not also call
            // the completion listener and schedule another restart.
            dialingTonePlayer.setOnErrorListener((mp, what, extra) -> true);

            dialingTonePlayer.start();
        }
    }

    private void stopsDialingTone() {
        if (dialingTonePlayer != null) {
            if (dialingTonePlayer.isPlaying()) {
                dialingTonePlayer.stop();
            }
            // The player is released and the field set to null so it is never reused, and pending
            // restarts are removed so none fire after release.
            dialingTonePlayer.release();
            dialingTonePlayer = null;
        }
        dialingHandler.removeCallbacksAndMessages(null);
    }

    private void startHangupTimer() {
        // Posting through the UI thread keeps the timeout on the same handler that
        // stopsHangupTimer clears.
        runOnUiThread(this::countHangupTime);
    }

    // Hangs up with status 3 if the call is not connected within 45 seconds.
    private void countHangupTime() {
        // If nothing cancels it, 45000 ms after start the call is hung up with status 3, the code
        // the broadcast receiver shows as no answer.
        handler.postDelayed(() -> onCallHangUp(3), 45000);
    }

    private void onCallHangUp(int status) {
        // Local teardown happens first; the server is then told through the presenter only when
        // both the target and room ids are known.
        disconnect();
        if (!targetId.isEmpty() && !roomId.isEmpty())
            presenter.callHangUp(memberId, targetId, roomId, status);
    }

    private void stopsHangupTimer() {
        // Clears every runnable on handler, which stops the call-duration ticker as well as the
        // no-answer timeout.
        handler.removeCallbacksAndMessages(null);
    }

    // -----Implementation of AppRTCClient.SignalingEvents ---------------
    // Callbacks are routed to the UI thread.

    @Override
    public void onConnectedToRoom(final AppRTCClient.SignalingParameters params) {
        runOnUiThread(() -> onConnectedToRoomInternal(params));
    }

    @Override
    public void onRemoteDescription(final SessionDescription desc) {
        // signalingParameters is set in onConnectedToRoomInternal, so this assumes the room was
        // joined before a remote description arrives; only the non-initiator answers.
        final long delta = System.currentTimeMillis();
        runOnUiThread(() -> {
            if (peerConnectionClient == null) {
                return;
            }
            peerConnectionClient.setRemoteDescription(desc);
            if (!signalingParameters.initiator) {
                peerConnectionClient.createAnswer();
            }
        });
    }

    @Override
    public void onRemoteIceCandidate(final IceCandidate candidate) {
        runOnUiThread(() -> {
            if (peerConnectionClient == null) {
                return;
            }
            peerConnectionClient.addRemoteIceCandidate(candidate);
        });
    }

    @Override
    public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        runOnUiThread(() -> {
            if (peerConnectionClient == null) {
                return;
            }
            peerConnectionClient.removeRemoteIceCandidates(candidates);
        });
    }

    @Override
    public void onChannelClose() {
        // A closed signaling channel ends the call the same way a local hang-up does, but without
        // notifying the presenter.
        runOnUiThread(this::disconnect);
    }

    @Override
    public void onChannelError(final String description) {
        // reportError already posts to the UI thread, so no runOnUiThread is needed here.
        reportError(description);
    }

    @Override
    protected void onDestroy() {
        // Disconnect releases the renderers before the EGL context they were created with is
        // released below.
        disconnect();
        if (rootEglBase != null) {
            rootEglBase.release();
            rootEglBase = null;
        }
        super.onDestroy();
        // Matches the registration in onStart, so the receiver cannot call disconnect on a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    // -----Implementation of PeerConnectionClient.PeerConnectionEvents.---------
    // Send local peer connection SDP and ICE candidates to remote party.
    // Callbacks are routed to the UI thread.

    @Override
    public void onLocalDescription(final SessionDescription desc) {
        final long delta = System.currentTimeMillis();
        // The local SDP is sent as an offer when this side created the room and as an answer
        // otherwise; once disconnect sets appRtcClient to null, late descriptions and candidates
        // are dropped.
        runOnUiThread(() -> {
            if (appRtcClient != null) {
                if (signalingParameters.initiator) {
                    appRtcClient.sendOfferSdp(desc);
                } else {
                    appRtcClient.sendAnswerSdp(desc);
                }
            }
        });
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        runOnUiThread(() -> {
            if (appRtcClient != null) {
                appRtcClient.sendLocalIceCandidate(candidate);
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        runOnUiThread(() -> {
            if (appRtcClient != null) {
                appRtcClient.sendLocalIceCandidateRemovals(candidates);
            }
        });
    }

    @Override
    public void onIceConnected() {
        final long delta = System.currentTimeMillis();
        // Connection cancels the no-answer timeout and the tone before callingUI starts the
        // duration ticker; both runnables are queued on the UI thread in that order, so the ticker
        // is not removed by stopsHangupTimer.
        runOnUiThread(() -> {
            stopsHangupTimer();
            stopsDialingTone();
            iceConnected = true;
            callConnected();
        });
        callingUI(true);
    }

    private void callingUI(boolean isConnected) {
        runOnUiThread(() -> {
            // Once connected the status text is shown for the duration clock; before that it is
            // visible only for outgoing calls.
            if (isConnected) {
                showStatusTv(true);
                startCallDuration();
            } else {
                showStatusTv(!isIncoming);
            }
        });
    }

    public void showStatusTv(boolean show) {
        if (callStatus != null)
            callStatus.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void startCallDuration() {
        // The first tick runs after 10 ms and each tick reposts itself every 1000 ms, formatting
        // before incrementing, so the display starts at 00:00:00. For example secs = 3725 gives
        // hours 1, minutes 125 / 60 = 2 and seconds 5, shown as 01:02:05.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long minutes = (secs % 3600) / 60;
                long seconds = secs % 60;
                long hours = secs / 60 / 60;
                String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
                secs++;
                if (callStatus != null)
                    callStatus.setText(time);
                handler.postDelayed(this, 1000);
            }
        }, 10);
    }

    @Override
    public void onIceDisconnected() {
        runOnUiThread(() -> {
            // Clearing iceConnected first makes disconnect return RESULT_CANCELED when the
            // connection drops mid-call.
            iceConnected = false;
            disconnect();
        });
    }

    @Override
    public void onPeerConnectionClosed() {
    }

    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports) {
    }

    @Override
    public void onPeerConnectionError(final String description) {
        reportError(description);
    }

    // -----Helper functions.----------------------------------------------------

    // Disconnect from remote resources, dispose of local resources, and exit.
    private void disconnect() {
        // Proxy targets are cleared before the renderers are released, so frames still arriving
        // from WebRTC threads are dropped instead of drawn into released views.
        sharedPreferences.edit().putBoolean("isInCall", false).apply();
        remoteProxyRenderer.setTarget(null);
        localProxyVideoSink.setTarget(null);
        // Each resource is released and its field set to null, so a repeated disconnect (for
        // example from onDestroy after a hang-up) skips what is already gone.
        if (appRtcClient != null) {
            appRtcClient.disconnectFromRoom();
            appRtcClient = null;
        }
        if (localVideoView != null) {
            localVideoView.release();
            localVideoView = null;
        }
        if (remoteVideoView != null) {
            remoteVideoView.release();
            remoteVideoView = null;
        }
        if (remoteVideoView2 != null) {
            remoteVideoView2.release();
            remoteVideoView2 = null;
        }
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
        stopsHangupTimer();
        stopsDialingTone();
        if (iceConnected && !isError) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        // Shows the call-ended text and schedules finishAndRemoveTask 2000 ms later, so the screen
        // stays briefly after teardown.
        showStatusMessage(getString(R.string.callEnded));
    }

    // Should be called from UI thread
    private void callConnected() {
        if (videoCallEnabled) {
            if (localVideoView != null)
                localVideoView.setVisibility(View.VISIBLE);
        }

        final long delta = System.currentTimeMillis();

        // Unswaps the feeds: the local camera goes to the small view and the remote stream to the
        // full-size renderer.
        setSwappedFeeds(false /* isSwappedFeeds */);
    }

    public void onToggleSpeaker() {
        if (audioManager != null) {
            // Speaker off selects the earpiece; the toggle state is passed both as the device
            // choice and as the second argument.
            AppRTCAudioManager.AudioDevice audioDevice = isSpeakerOn
                    ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE
                    : AppRTCAudioManager.AudioDevice.EARPIECE;
            audioManager.setDefaultAudioDevice(audioDevice, isSpeakerOn);
        }
    }

    public void onToggleMic() {
        if (peerConnectionClient != null) {
            peerConnectionClient.setAudioEnabled(isMicOn);
        }
    }

    // Back navigation is disabled during a call.
    @Override
    public void onBackPressed() {
    }

    private void onConnectedToRoomInternal(final AppRTCClient.SignalingParameters params) {
        final long delta = System.currentTimeMillis();

        signalingParameters = params;
        // The camera capturer is opened only for video calls, before the null check, and a failed
        // open reports an error that disconnects the call.
        VideoCapturer videoCapturer = null;
        if (peerConnectionParameters.videoCallEnabled) {
            videoCapturer = createVideoCapturor();
        }
        if (peerConnectionClient == null) {
            return;
        }
        peerConnectionClient.createPeerConnection(
                localProxyVideoSink, remoteSinks, videoCapturer, signalingParameters);

        // The initiator creates an offer; the other side applies the offer and ICE candidates
        // already delivered with the room parameters, and its answer goes out through
        // onLocalDescription.
        if (signalingParameters.initiator) {
            peerConnectionClient.createOffer();
        } else {
            if (params.offerSdp != null) {
                peerConnectionClient.setRemoteDescription(params.offerSdp);
                // Create answer. Answer SDP will be sent to offering client in
                // PeerConnectionEvents.onLocalDescription event.
                peerConnectionClient.createAnswer();
            }
            if (params.iceCandidates != null) {
                // Add remote ICE candidates from room.
                for (IceCandidate iceCandidate : params.iceCandidates) {
                    peerConnectionClient.addRemoteIceCandidate(iceCandidate);
                }
            }
        }
    }

    private VideoCapturer createVideoCapturor() {
        VideoCapturer videoCapturer = null;
        Logging.d(TAG, "Creating capturer using camera1 API.");
        // Uses the Camera1 API with texture capture off; a null capturer reports "Failed to open
        // camera" and returns null.
        videoCapturer = createCameraCapturor(new Camera1Enumerator(false /* captureToTexture */));
        if (videoCapturer == null) {
            reportError("Failed to open camera");
            return null;
        }
        return videoCapturer;
    }

    private void onAudioManagerDevicesChanged(
            final AppRTCAudioManager.AudioDevice device, final Set<AppRTCAudioManager.AudioDevice> availableDevices) {
    }

    /**
     * Forwards frames to a swappable target. Both methods are synchronized because frames arrive
     * on WebRTC threads while setTarget is called on the UI thread; with no target the frame is
     * logged and dropped.
     */
    public static class ProxyVideoSink implements VideoSink {
        private VideoSink target;

        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if (target == null) {
                Logging.d(TAG, "Dropping frame in proxy because target is null.");
                return;
            }

            target.onFrame(frame);
        }

        synchronized public void setTarget(VideoSink target) {
            this.target = target;
        }
    }

    /**
     * Two passes over the device names: the first returns the first front-facing camera that
     * opens, the second tries the others, and null means no camera could be opened.
     */
    private VideoCapturer createCameraCapturor(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Logging.d(TAG, "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        Logging.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    // Disconnects on the first reported error only.
    private void reportError(final String description) {
        // isError is checked and set on the UI thread, so later errors after the first are
        // ignored; it also forces RESULT_CANCELED in disconnect.
        runOnUiThread(() -> {
            if (!isError) {
                isError = true;
                disconnectWithErrorMessage(description);
            }
        });
    }

    /**
     * The message is not shown; the screen ends with the generic call-ended text from disconnect.
     */
    private void disconnectWithErrorMessage(final String errorMessage) {
        disconnect();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onHangupSuccess(String message) {

    }

    /**
     * A failed server hang-up is only shown as a toast; local teardown has already happened in
     * onCallHangUp.
     */
    @Override
    public void onHangupFailure(String message) {
        MessageUtils.showToastMessage(this, message);
    }

    private void showStatusMessage(String muteString) {
        // The Handler is bound to the calling thread's looper; every caller in this class runs on
        // the UI thread.
        Handler mainHandler = new Handler();
        if (callStatus != null)
            callStatus.setText(muteString);
        mainHandler.postDelayed(() -> finishAndRemoveTask(), 2000);
    }

    @Override
    protected void resolveDaggerDependency() {
        super.resolveDaggerDependency();
        // Fills the @Inject fields presenter and sharedPreferences, which onViewReady,
        // onCallHangUp and disconnect read.
        DaggerVOIPCallComponent.builder()
                .applicationComponent(getApplicationComponent())
                .vOIPCallModule(new VOIPCallModule(this))
                .roomModule(getRoomModule())
                .build()
                .inject(this);
    }

    /**
     * Handles "voipRequest" local broadcasts: any such broadcast ends the call, and voipType picks
     * the status text (0 ended, 1 declined, 2 busy, 3 no answer). The local roomId shadows the
     * field and does not change it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int voipType = intent.getIntExtra("voipType", 0);
                String senderId = intent.getStringExtra("senderId");
                String roomId = intent.getStringExtra("roomId");

                // disconnect first shows the call-ended text, and the matching case then replaces
                // it; an unknown voipType leaves the call-ended text.
                disconnect();
                switch (voipType) {
                    case 0:
                        showStatusMessage(getString(R.string.callEnded));
                        break;
                    case 1:
                        showStatusMessage(getString(R.string.callDeclined));
                        break;
                    case 2:
                        showStatusMessage(roomName + " " + getString(R.string.isBusy));
                        break;
                    case 3:
                        showStatusMessage(getString(R.string.noAnswer));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Unregistering first keeps a repeated onStart from adding the receiver twice, which would
        // deliver each broadcast twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("voipRequest"));
        if (peerConnectionClient != null) {
            // Camera capture resumes when the screen becomes visible and is stopped in onStop
            // while it is hidden.
            peerConnectionClient.startVideoSource();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (peerConnectionClient != null) {
            peerConnectionClient.stopVideoSource();
        }
    }
}
