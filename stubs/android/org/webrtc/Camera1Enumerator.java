// Stand-in for WebRTC's org.webrtc.Camera1Enumerator: the served WebRTC builds carry Android-only
// native code, so no camera is opened here; it lists the platform's cameras by their facing, and its
// capturers only keep which camera they stand for.
package org.webrtc;

import android.hardware.Camera;

public class Camera1Enumerator implements CameraEnumerator {
    /**
     * captureToTexture is ignored here; WebRTC uses it to choose texture frames over byte-buffer
     * frames.
     */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            // Names hold only the index, which isFrontFacing parses back out; WebRTC's names also
            // state the facing and orientation.
            names[i] = "Camera " + i;
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName.substring("Camera ".length())), info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private String device = deviceName;

            @Override
            public void initialize(SurfaceTextureHelper helper, android.content.Context context, CapturerObserver observer) {
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
            }

            @Override
            public void stopCapture() {
            }

            @Override
            public void dispose() {
            }

            @Override
            public void switchCamera(CameraSwitchHandler handler) {
                String[] names = getDeviceNames();
                if (names.length < 2) {
                    if (handler != null) {
                        handler.onCameraSwitchError("No camera to switch to.");
                    }
                    return;
                }
                int at = java.util.Arrays.asList(names).indexOf(device);
                device = names[(at + 1) % names.length];
                if (handler != null) {
                    handler.onCameraSwitchDone(isFrontFacing(device));
                }
            }
        };
    }
}
