// Stand-in for WebRTC's org.webrtc.VideoCapturer (no native WebRTC runs here).
package org.webrtc;

public interface VideoCapturer {
}
