// Stand-in for WebRTC's org.webrtc.VideoSink: what takes video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
