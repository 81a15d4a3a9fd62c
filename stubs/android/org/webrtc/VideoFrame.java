// Stand-in for WebRTC's org.webrtc.VideoFrame (no native WebRTC runs here, so no frame is made).
package org.webrtc;

public class VideoFrame {
}
