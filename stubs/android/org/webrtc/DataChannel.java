// Stand-in for WebRTC's org.webrtc.DataChannel: only the type the peer connection observer names; no channel is ever opened here.
package org.webrtc;

public class DataChannel {
}
