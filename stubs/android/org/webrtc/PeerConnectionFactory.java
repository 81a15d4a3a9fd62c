// Stand-in for WebRTC's org.webrtc.PeerConnectionFactory: only its Options, as the code names it.
package org.webrtc;

public class PeerConnectionFactory {
    public static class Options {
    }
}
