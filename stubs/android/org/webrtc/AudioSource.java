// Stand-in for WebRTC's org.webrtc.AudioSource (no microphone is opened here).
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
