// Stand-in for WebRTC's org.webrtc.CapturerObserver: what a video source hands its capturer.
package org.webrtc;

public interface CapturerObserver {
}
