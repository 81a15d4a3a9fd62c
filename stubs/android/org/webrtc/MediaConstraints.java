// Stand-in for WebRTC's org.webrtc.MediaConstraints (the call asks for no constraints).
package org.webrtc;

public class MediaConstraints {
}
