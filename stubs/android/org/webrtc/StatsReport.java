// Stand-in for WebRTC's org.webrtc.StatsReport (no native WebRTC runs here, so no stats are made).
package org.webrtc;

public class StatsReport {
}
