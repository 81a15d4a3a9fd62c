// Stand-in for WebRTC's org.webrtc.PeerConnection: no media or network flows here. It writes plain
// session descriptions naming its tracks' kinds, offers one host candidate a media line once its
// local description is set, and reports ICE connected once both descriptions are set and a remote
// candidate has arrived, so a call's signalling runs through as it would.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerConnection {
    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    // Named by the observer's methods alone; this stand-in reports neither state.
    public enum SignalingState {
    }

    public enum IceGatheringState {
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final AtomicInteger PORTS = new AtomicInteger(50000);

    private final Observer observer;
    private final List<String> kinds = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean remoteCandidate;
    private IceConnectionState state = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    /**
     * Only the track's kind is kept and nothing is returned, whereas WebRTC's addTrack returns the
     * RtpSender it makes.
     */
    public void addTrack(MediaStreamTrack track, List<String> streamIds) {
        kinds.add(track instanceof VideoTrack ? "video" : "audio");
    }

    /**
     * The observer is called at once on the caller's thread, whereas WebRTC answers asynchronously
     * on its signaling thread; the constraints are ignored.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe(kinds)));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer called without a remote offer.");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, describe(mediaKinds(remoteDescription))));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (state == IceConnectionState.CLOSED) {
            sdpObserver.onSetFailure("The peer connection is closed.");
            return;
        }
        // Only closure is checked, not whether the description fits the signaling state, and the
        // candidates reach the observer synchronously right after onSetSuccess rather than being
        // gathered over time as in WebRTC.
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        List<String> lines = mediaKinds(sdp);
        for (int line = 0; line < lines.size(); line++) {
            observer.onIceCandidate(new IceCandidate(String.valueOf(line), line,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + PORTS.getAndIncrement() + " typ host"));
        }
        checkConnected();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        // Only the "v=0" prefix is checked, whereas WebRTC parses the whole description.
        if (state == IceConnectionState.CLOSED || sdp.description == null || !sdp.description.startsWith("v=0")) {
            sdpObserver.onSetFailure("Failed to set remote " + sdp.type.canonicalForm() + " sdp.");
            return;
        }
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        for (String kind : mediaKinds(sdp)) {
            MediaStreamTrack track = kind.equals("video") ? new VideoTrack("remote-video") : new AudioTrack("remote-audio");
            observer.onAddTrack(new RtpReceiver(track), new MediaStream[] {new MediaStream()});
        }
        checkConnected();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || state == IceConnectionState.CLOSED) {
            return false;
        }
        remoteCandidate = true;
        checkConnected();
        return true;
    }

    /**
     * Nothing is removed here; the call only reports whether a remote description is set.
     */
    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return remoteDescription != null;
    }

    public void close() {
        change(IceConnectionState.CLOSED);
    }

    public void dispose() {
    }

    private void checkConnected() {
        if (state == IceConnectionState.NEW && localDescription != null && remoteDescription != null && remoteCandidate) {
            change(IceConnectionState.CHECKING);
            change(IceConnectionState.CONNECTED);
        }
    }

    private void change(IceConnectionState newState) {
        if (state != newState) {
            state = newState;
            observer.onIceConnectionChange(newState);
        }
    }

    private static String describe(List<String> mediaKinds) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int line = 0; line < mediaKinds.size(); line++) {
            sdp.append("m=").append(mediaKinds.get(line)).append(" 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:").append(line).append("\r\n");
        }
        return sdp.toString();
    }

    private static List<String> mediaKinds(SessionDescription sdp) {
        List<String> found = new ArrayList<>();
        for (String line : sdp.description.split("\r\n")) {
            if (line.startsWith("m=")) {
                found.add(line.substring(2, line.indexOf(' ')));
            }
        }
        return found;
    }
}
