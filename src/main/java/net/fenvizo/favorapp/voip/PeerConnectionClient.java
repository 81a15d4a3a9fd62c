/*
 * Runs one WebRTC peer connection for a call. Each public method queues a task on a single-thread
 * executor, so the tasks run one at a time in call order and read the fields there. The expected
 * order is createPeerConnectionFactory, then createPeerConnection, then createOffer, or
 * setRemoteDescription followed by createAnswer. After that, candidates flow both ways until
 * close(). Callbacks from WebRTC's own threads are posted to the same executor before reaching the
 * events listener. The first error latches isError and stops further offer, answer and candidate
 * work. After close() the executor is shut down and later calls are dropped.
 */
package net.fenvizo.favorapp.voip;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * The call's one peer connection: its factory, the local microphone and camera tracks, the
 * offer/answer exchange and the ICE candidates. All WebRTC calls run on one thread of its own;
 * PeerConnectionEvents are called from it.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";
    /**
     * The stream id passed to addTrack for both local tracks; the track ids are built from it.
     */
    private static final String STREAM_ID = "ARDAMS";
    /**
     * Capture size and frame rate used by orDefault when the matching parameter is zero or
     * negative.
     */
    private static final int DEFAULT_WIDTH = 1280;
    private static final int DEFAULT_HEIGHT = 720;
    private static final int DEFAULT_FPS = 30;

    /** What the call screen opens as a data channel: nothing (it passes null). */
    public static class DataChannelParameters {
    }

    /** The call's media settings, as the call screen gives them. */
    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean saveInputAudioToFile;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean disableWebRtcAGCAndHPF;
        public final boolean enableRtcEventLog;
        public final boolean useLegacyAudioDevice;
        public final DataChannelParameters dataChannelParameters;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, boolean tracing,
                int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate,
                String audioCodec, boolean noAudioProcessing, boolean aecDump, boolean saveInputAudioToFile,
                boolean useOpenSLES, boolean disableBuiltInAEC, boolean disableBuiltInAGC,
                boolean disableBuiltInNS, boolean disableWebRtcAGCAndHPF, boolean enableRtcEventLog,
                boolean useLegacyAudioDevice, DataChannelParameters dataChannelParameters) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.saveInputAudioToFile = saveInputAudioToFile;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.enableRtcEventLog = enableRtcEventLog;
            this.useLegacyAudioDevice = useLegacyAudioDevice;
            this.dataChannelParameters = dataChannelParameters;
        }
    }

    /** Peer connection callbacks, called on the client's own thread. */
    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    private final Context appContext;
    private final EglBase rootEglBase;
    private final PeerConnectionParameters parameters;
    private final PeerConnectionEvents events;
    /**
     * One thread for all peer-connection work, so state changes need no locking among the queued
     * tasks, and tasks run in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Used both for creating the local description and for setting it. Remote descriptions get
     * their own observer, so setting one drains queued candidates instead of sending a
     * description.
     */
    private final SdpObserver sdpObserver = new SdpHandler();
    private final SdpObserver remoteSdpObserver = new RemoteSdpHandler();
    private final PeerConnection.Observer pcObserver = new PcHandler();

    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private boolean isInitiator;
    /**
     * Latched: once reportError sets it, it never goes back to false, and every later task checks
     * it.
     */
    private boolean isError;
    /**
     * Holds the first created description. A second successful create on the same client, for
     * example an offer followed by an answer, is reported as an error.
     */
    private SessionDescription localSdp;
    /**
     * Non-null until a remote description is set: remote candidates collect here, then
     * drainCandidates adds them and sets it to null, after which candidates go straight to the
     * connection.
     */
    private List<IceCandidate> queuedRemoteCandidates = new ArrayList<>();
    /**
     * Empty until createPeerConnection, so onAddTrack has nothing to attach before then.
     */
    private List<VideoSink> remoteSinks = Collections.emptyList();
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private AudioSource audioSource;
    private VideoSource videoSource;
    private AudioTrack localAudioTrack;
    private VideoTrack localVideoTrack;
    /**
     * Kept so that a mute requested before the audio track exists is applied when the track is
     * created.
     */
    private boolean enableAudio = true;
    /**
     * False at first because createPeerConnection starts capture; it marks a stop made by
     * stopVideoSource.
     */
    private boolean videoCapturerStopped;

    public PeerConnectionClient(Context appContext, EglBase eglBase, PeerConnectionParameters peerConnectionParameters,
                                PeerConnectionEvents events) {
        this.appContext = appContext;
        this.rootEglBase = eglBase;
        this.parameters = peerConnectionParameters;
        this.events = events;
    }

    /**
     * The global initialize must run before the factory is built; both run on the client thread.
     */
    public void createPeerConnectionFactory(PeerConnectionFactory.Options options) {
        execute(() -> {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions());
            factory = PeerConnectionFactory.builder().setOptions(options).createPeerConnectionFactory();
        });
    }

    /**
     * Makes the peer connection with the room's ICE servers, adds the microphone track and, for a
     * video call with a camera, the camera track shown on localRender; remote video goes to
     * remoteSinks.
     */
    public void createPeerConnection(VideoSink localRender, List<VideoSink> remoteSinks, VideoCapturer videoCapturer,
                                     AppRTCClient.SignalingParameters signalingParameters) {
        // Assigned on the caller's thread before the task is queued, so this task and later ones
        // see the capturer and sinks.
        this.remoteSinks = remoteSinks;
        this.videoCapturer = videoCapturer;
        execute(() -> {
            // Without a factory (createPeerConnectionFactory not called first) or after an error,
            // nothing is created. Later calls then find peerConnection null and do nothing.
            if (factory == null || isError) {
                Log.e(TAG, "Peer connection factory is not created");
                return;
            }
            isInitiator = signalingParameters.initiator;
            // The configuration takes only the room's ICE servers; everything else keeps WebRTC's
            // defaults.
            peerConnection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(signalingParameters.iceServers), pcObserver);
            List<String> streams = Collections.singletonList(STREAM_ID);
            audioSource = factory.createAudioSource(new MediaConstraints());
            localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
            // Applies any mute chosen through setAudioEnabled before the track existed.
            localAudioTrack.setEnabled(enableAudio);
            peerConnection.addTrack(localAudioTrack, streams);
            // An audio-only call, or one with no capturer, gets only the microphone track.
            if (parameters.videoCallEnabled && videoCapturer != null) {
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
                videoSource = factory.createVideoSource(false);
                videoCapturer.initialize(surfaceTextureHelper, appContext, videoSource.getCapturerObserver());
                // A videoWidth of 0 gives 1280, while 640 stays 640; height and frame rate fall
                // back the same way.
                videoCapturer.startCapture(orDefault(parameters.videoWidth, DEFAULT_WIDTH),
                        orDefault(parameters.videoHeight, DEFAULT_HEIGHT), orDefault(parameters.videoFps, DEFAULT_FPS));
                localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
                // localRender receives the camera frames for the local preview.
                localVideoTrack.addSink(localRender);
                peerConnection.addTrack(localVideoTrack, streams);
            }
        });
    }

    public void createOffer() {
        execute(() -> {
            if (peerConnection != null && !isError) {
                // The result goes to SdpHandler: onCreateSuccess sets it as the local description,
                // then onSetSuccess hands it to events.onLocalDescription for sending.
                peerConnection.createOffer(sdpObserver, new MediaConstraints());
            }
        });
    }

    public void createAnswer() {
        execute(() -> {
            if (peerConnection != null && !isError) {
                peerConnection.createAnswer(sdpObserver, new MediaConstraints());
            }
        });
    }

    public void setRemoteDescription(SessionDescription sdp) {
        execute(() -> {
            if (peerConnection != null && !isError) {
                // Success lands in RemoteSdpHandler, which adds the candidates queued before the
                // remote description arrived.
                peerConnection.setRemoteDescription(remoteSdpObserver, sdp);
            }
        });
    }

    /** Adds a remote candidate, or keeps it until the remote description is set. */
    public void addRemoteIceCandidate(IceCandidate candidate) {
        execute(() -> {
            if (peerConnection != null && !isError) {
                // Candidates A and B that arrive before the remote description are queued, then
                // added in order once it is set; a later candidate C goes straight to the
                // connection.
                if (queuedRemoteCandidates != null) {
                    queuedRemoteCandidates.add(candidate);
                } else {
                    peerConnection.addIceCandidate(candidate);
                }
            }
        });
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        execute(() -> {
            if (peerConnection != null && !isError) {
                peerConnection.removeIceCandidates(candidates);
            }
        });
    }

    public void switchCamera() {
        execute(() -> {
            // Only a CameraVideoCapturer in a video call can switch; the null handler means no
            // completion is reported.
            if (videoCapturer instanceof CameraVideoCapturer && parameters.videoCallEnabled && !isError) {
                ((CameraVideoCapturer) videoCapturer).switchCamera(null);
            }
        });
    }

    public void setAudioEnabled(boolean enable) {
        execute(() -> {
            // The flag is stored even before the track exists, so createPeerConnection can apply
            // it.
            enableAudio = enable;
            if (localAudioTrack != null) {
                localAudioTrack.setEnabled(enableAudio);
            }
        });
    }

    public void startVideoSource() {
        execute(() -> {
            // Restarts only after stopVideoSource, so calling it while capture is running does not
            // start capture twice.
            if (videoCapturer != null && videoCapturerStopped) {
                videoCapturer.startCapture(orDefault(parameters.videoWidth, DEFAULT_WIDTH),
                        orDefault(parameters.videoHeight, DEFAULT_HEIGHT), orDefault(parameters.videoFps, DEFAULT_FPS));
                videoCapturerStopped = false;
            }
        });
    }

    public void stopVideoSource() {
        execute(() -> {
            if (videoCapturer != null && !videoCapturerStopped) {
                try {
                    // stopCapture may block and can throw InterruptedException; the interrupt flag
                    // is restored and the capturer is still marked stopped.
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                videoCapturerStopped = true;
            }
        });
    }

    /** Closes the connection and frees the tracks, the camera and the factory. */
    public void close() {
        // The connection is closed and disposed first, then the sources, capturer and texture
        // helper, and the factory last, after everything it created.
        execute(() -> {
            if (peerConnection != null) {
                peerConnection.close();
                peerConnection.dispose();
                peerConnection = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (videoCapturer != null) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            // Reported even when nothing was created, for example when close() follows a failed
            // setup.
            events.onPeerConnectionClosed();
        });
        // shutdown() lets the queued close task and the tasks ahead of it finish, while any later
        // execute, including late WebRTC callbacks, is rejected.
        executor.shutdown();
    }

    /** Runs the work on the client's thread; after close() it is dropped. */
    private void execute(Runnable work) {
        try {
            executor.execute(work);
        } catch (RejectedExecutionException afterClose) {
            // Rejected work is logged at debug level and otherwise dropped.
            Log.d(TAG, "Dropped after close.");
        }
    }

    private static int orDefault(int value, int otherwise) {
        // A value above 0 is kept; 0 or a negative value takes the fallback.
        return value > 0 ? value : otherwise;
    }

    private void drainCandidates() {
        // Runs on the client thread after the remote description is set. Setting the list to null
        // afterwards keeps a second remote description from adding the same candidates again.
        if (queuedRemoteCandidates != null) {
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Logs at once on the calling thread, but the listener is notified from the client thread and
     * only for the first error.
     */
    private void reportError(String description) {
        Log.e(TAG, "Peer connection error: " + description);
        execute(() -> {
            if (!isError) {
                isError = true;
                events.onPeerConnectionError(description);
            }
        });
    }

    private class PcHandler implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // WebRTC calls these observers on its own threads; posting to the executor makes every
            // event reach the listener from the client thread.
            execute(() -> events.onIceCandidate(candidate));
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            execute(() -> {
                // Only CONNECTED, DISCONNECTED and FAILED are acted on; FAILED goes through
                // reportError, so it latches isError like any other error.
                if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                    events.onIceConnected();
                } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    events.onIceDisconnected();
                } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                    reportError("ICE connection failed.");
                }
            });
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            execute(() -> events.onIceCandidatesRemoved(candidates));
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        }

        @Override
        public void onAddStream(MediaStream stream) {
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onDataChannel(DataChannel dc) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            // The track is read on the callback thread, and only video tracks are attached, each
            // to every remote sink.
            MediaStreamTrack track = receiver.track();
            execute(() -> {
                if (track instanceof VideoTrack) {
                    for (VideoSink sink : remoteSinks) {
                        ((VideoTrack) track).addSink(sink);
                    }
                }
            });
        }
    }

    /** Sets what was created as the local description, then hands it to the other peer. */
    private class SdpHandler implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // A second successful create is reported as an error and is not set.
            if (localSdp != null) {
                reportError("Multiple SDP create.");
                return;
            }
            localSdp = sdp;
            execute(() -> {
                if (peerConnection != null && !isError) {
                    // The same observer is passed again, so success continues in this class's
                    // onSetSuccess.
                    peerConnection.setLocalDescription(sdpObserver, sdp);
                }
            });
        }

        @Override
        public void onSetSuccess() {
            execute(() -> {
                if (peerConnection != null && !isError) {
                    // Sends the description kept in localSdp once it has been set locally, unless
                    // an error was reported in between.
                    events.onLocalDescription(localSdp);
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError("setSDP error: " + error);
        }
    }

    /** Once the remote description is set, the candidates that came before it are added. */
    private class RemoteSdpHandler implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
            execute(() -> {
                if (peerConnection != null && !isError) {
                    drainCandidates();
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError("setSDP error: " + error);
        }
    }
}
