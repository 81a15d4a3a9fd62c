// Stand-in for WebRTC's org.webrtc.MediaStream (the remote streams a track arrives in).
package org.webrtc;

public class MediaStream {
}
