// Stand-in for WebRTC's org.webrtc.SurfaceTextureHelper: no texture is made, only the handle a
// capturer is initialised with.
package org.webrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
