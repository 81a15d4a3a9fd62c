/*
 * Runs a camera screen on the legacy Camera API: it shows a live preview, takes a JPEG photo on a
 * short tap of the capture button, and records an MP4 clip while the button is held, then passes
 * the result to a caption screen and back to the chat. The preview surface callback calls
 * refreshCamera, which opens and configures the camera on a background task and starts the preview
 * on the UI thread. onPause releases the recorder and the camera, and onResume reopens the camera
 * when the surface survived. The TAG string is a lock shared by the background open and
 * releaseCamera, and the orientation listener's snapshot feeds the photo rotation.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;
import net.fenvizo.favorapp.ui.MediaDownloader;
import net.fenvizo.favorapp.utils.FileUtils;
import net.fenvizo.favorapp.utils.MessageUtils;

/**
 * Implements SurfaceHolder.Callback so that the preview surface's creation, not the activity
 * start, decides when the camera is opened.
 */
public class VideoRecordingActivity extends BaseActivity implements SurfaceHolder.Callback {
    @Inject
    Gson gson;

    @BindView(R.id.camera_preview)
    protected
    SurfaceView mPreview;
    @BindView(R.id.button_capture)
    protected
    AppCompatButton buttonCapture;
    @BindView(R.id.camera_zoom_level)
    protected
    TextView cameraZoomLevel;
    @BindView(R.id.button_switch)
    protected
    ImageView switchCamera;
    @BindView(R.id.camera_hint)
    protected
    TextView cameraHint;
    @BindView(R.id.button_flash)
    protected
    ImageView startFlash;
    @BindView(R.id.recording_time_panel)
    protected
    ViewGroup recordingTimeLayout;
    @BindView(R.id.recording_time)
    protected
    TextView recordingTime;

    /**
     * Chooses the facing that refreshCamera looks for. The switch button toggles it, and it
     * survives recreation under SAVE_WHICH_CAMERA.
     */
    private boolean cameraFront = false;
    /**
     * Set only when refreshCamera applies a picture size that differs from the camera's current
     * one.
     */
    Camera.Size momentVideoSize = null;
    /**
     * 100 MiB, which is 104,857,600 bytes. Like the time limit, reaching it sends a synthetic
     * release to the capture button, which ends the take.
     */
    public static final long MAX_VIDEO_RECORDING_SIZE = 100 * 1024 * 1024;
    /**
     * 80 seconds in milliseconds, passed to MediaRecorder.setMaxDuration.
     */
    public static final int MAX_VIDEO_RECORDING_TIME = 80 * 1000;

    private Camera mCamera;
    /**
     * -1 means no matching camera was found. prepareMediaRecorder, determineDisplayOrientation and
     * rotatePhoto all read this id.
     */
    private int cameraID = -1;
    /**
     * refreshCamera compares this with the new id so that the open camera is released only when
     * the selection changes.
     */
    private int prevCameraID = -1;
    private SoundPool soundPool;
    private CameraOrientationListener orientationListener;
    private MediaRecorder mediaRecorder;
    private File videoFile;
    private String groupId;
    private String rcpId;
    private boolean isGroup;
    private boolean isSecretChatModeEnabled;
    private String replyTo;
    private int secretTime;

    /**
     * Ignored while no camera is open or a take is running. Otherwise it flips the facing and
     * reopens through refreshCamera.
     */
    private final View.OnClickListener switchCameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (mCamera == null) return;

            if (!recording) {
                // Toggling only makes sense when there is another camera; with a single camera the
                // facing stays as it was.
                if (Camera.getNumberOfCameras() > 1) {
                    cameraFront = !cameraFront;
                    refreshCamera();
                } else {
                    MessageUtils.showToastMessage(getApplicationContext(), getString(R.string.only_1_camera));
                }
            }
        }
    };

    /**
     * Bundle key under which cameraFront is saved and restored.
     */
    private static final String SAVE_WHICH_CAMERA = "whichcam";

    /**
     * Also the monitor object that serializes the background camera open in refreshCamera with
     * releaseCamera.
     */
    private static final String TAG = "VideoRecording";

    /**
     * Carries the delayed start-recording runnable. It is cleared on button release and on pause,
     * which cancels a start that has not fired yet.
     */
    private final Handler handler = new Handler();

    /**
     * True only between a start that succeeded and the next stopRecording or onPause. The button
     * release reads it to choose between stopping a video and taking a photo.
     */
    private boolean recording = false;

    /**
     * Display rotation in degrees (0, 90, 180 or 270) stored by determineDisplayOrientation for
     * rotatePhoto.
     */
    private int layoutOrientation;


    /**
     * Packs the chat context into extras. onViewReady reads them back, and they are forwarded to
     * ChatMessagesActivity when the capture finishes.
     */
    public static void start(Activity context, String groupId, String rcpId, boolean isGroup, String replyTo, boolean isSecretChatModeEnabled, int secretTime) {
        Intent starter = new Intent(context, VideoRecordingActivity.class);
        starter.putExtra("groupId", groupId);
        starter.putExtra("rcpId", rcpId);
        starter.putExtra("isGroup", isGroup);
        starter.putExtra("replyTo", replyTo);
        starter.putExtra("isSecretChatModeEnabled", isSecretChatModeEnabled);
        starter.putExtra("secretTime", secretTime);
        context.startActivity(starter);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // The defaults apply only to keys missing from an existing bundle: isGroup becomes true
        // and secretTime becomes -1. Without any extras the fields keep their Java defaults.
        if (intent.getExtras() != null) {
            groupId = intent.getExtras().getString("groupId", "");
            rcpId = intent.getExtras().getString("rcpId", "");
            isGroup = intent.getExtras().getBoolean("isGroup", true);
            isSecretChatModeEnabled = intent.getExtras().getBoolean("isSecretChatModeEnabled", false);
            replyTo = intent.getExtras().getString("replyTo", "");
            secretTime = intent.getExtras().getInt("secretTime", -1);
        }
        // Restored before initialize so that the first refreshCamera, fired from surfaceCreated,
        // already picks the saved facing.
        restoreInstanceState(savedInstanceState);
        // Keep the screen on while the camera is in use.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        orientationListener = new CameraOrientationListener(this);
        // Pool of at most two streams, released in onDestroy.
        soundPool = new SoundPool(2, AudioManager.USE_DEFAULT_STREAM_TYPE, 100);

        // Registers the surface callback, so the camera is opened only once the preview surface
        // exists.
        initialize();
    }

    @Override
    protected void onDestroy() {
        if (soundPool != null)
            soundPool.release();
        super.onDestroy();
    }


    /**
     * Linear scan that returns the first camera id whose facing matches. For example, asking for
     * the front camera on a device that has only a back camera returns -1, and refreshCamera then
     * returns without opening anything.
     */
    private static int findCamera(int defaultCamera) {
        int count = Camera.getNumberOfCameras();

        for (int camId = 0; camId < count; camId++) {
            Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            Camera.getCameraInfo(camId, info);
            if (info.facing == defaultCamera)
                return camId;
        }

        return -1;
    }

    private void saveInstanceState(Bundle state) {
        state.putBoolean(SAVE_WHICH_CAMERA, cameraFront);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState(outState);
    }

    /**
     * Restore instance state from the given bundle
     *
     * @param state State to restore
     */
    private void restoreInstanceState(Bundle state) {
        if (state != null) {
            cameraFront = state.getBoolean(SAVE_WHICH_CAMERA);
        }
    }

    /**
     * Restore instance state from saved state
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        restoreInstanceState(state);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before releasing so that a background open that has not yet taken the TAG lock sees
        // it and skips opening the camera.
        paused = true;
        handler.removeCallbacksAndMessages(null);
        timeHandler.removeCallbacksAndMessages(null);
        // The timer and any pending start were removed just above. The panel is hidden because a
        // take cannot survive the recorder release below.
        recording = false;
        if (recordingTimeLayout != null)
            recordingTimeLayout.setVisibility(View.GONE);

        // Camera and recorder are released on pause. The camera is opened again from
        // surfaceCreated(), or from onResume when the surface outlived the pause.
        orientationListener.disable();
        // The recorder goes first because prepareMediaRecorder handed it the unlocked camera.
        releaseMediaRecorder();
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Don't allow starting the activity w/o camera available

        if (!hasCamera(this)) {
            MessageUtils.showToastMessage(this, getString(R.string.no_camera));
            finish();
        } else {
            orientationListener.enable();
            // Only reopens when the surface outlived the pause. Otherwise surfaceCreated will call
            // refreshCamera once the surface comes back.
            if (isPreviewSurfaceCreated && mCamera == null) refreshCamera();
        }
    }

    /**
     * Implements press-and-hold. Pressing posts a recording start 500 ms later, and releasing
     * cancels that start. For example, lifting the finger at 300 ms finds recording false and
     * takes a picture, while lifting at 2 s stops the video. Returning false leaves the button's
     * own touch handling in place.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mCamera == null) return false;

            int action = event.getAction();

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    buttonCapture.setBackgroundResource(R.drawable.round_button_red);
                    handler.postDelayed(() -> {
                        startRecording();
                        // startRecording may fail, show a toast and finish. In that case recording
                        // stays false and the timer is not started.
                        if (!recording) return;
                        // Stamped after the recorder starts, so the one-second check in
                        // stopRecording and the on-screen timer both count from the real start.
                        startTime = System.currentTimeMillis();
                        timeHandler.postDelayed(timerRun, 0);
                    }, 500);
                    break;
                case MotionEvent.ACTION_UP:
                    buttonCapture.setBackgroundResource(R.drawable.round_button_white);
                    handler.removeCallbacksAndMessages(null);
                    timeHandler.removeCallbacksAndMessages(null);
                    if (recording) {
                        stopRecording();
                    } else {
                        takePicture();
                    }
                    break;
            }

            return false;
        }
    };

    /**
     * Cycles the flash mode auto → on → torch → off → auto. Any other mode, such as red-eye, jumps
     * to auto. When the mode is null the parameters are left unchanged and the icon shows off.
     */
    private final View.OnClickListener flashLightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCamera == null) return;

            if (!checkFlashLight()) {
                MessageUtils.showToastMessage(getApplicationContext(), getString(R.string.no_flashlight));
                return;
            }

            Camera.Parameters parameters = mCamera.getParameters();
            String flashMode = parameters.getFlashMode();
            if (flashMode != null) {
                if (flashMode.compareTo(Camera.Parameters.FLASH_MODE_AUTO) == 0) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                } else if (flashMode.compareTo(Camera.Parameters.FLASH_MODE_ON) == 0) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else if (flashMode.compareTo(Camera.Parameters.FLASH_MODE_TORCH) == 0) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                }
            }
            showFlashLightIcon(parameters);
            mCamera.setParameters(parameters);
        }
    };

    /**
     * Runs after takePicture. It writes the rotated JPEG into a timestamped file under the
     * MediaDownloader destination and opens the crop and caption screen with that path.
     */
    private final Camera.PictureCallback mPicture = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Uri uriTarget;

            File root = Environment.getExternalStoragePublicDirectory("ExampleAPP");
            File dir = new File(root, "Media/ExampleApp Pictures/");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            String pictureName = "FA_" + timeStamp;
            String PREF = "Media/ExampleApp Pictures/";
            Uri destination = MediaDownloader.getDownloadDestination(PREF);

            // If the file cannot be created, the preview is restarted and the controls are
            // re-enabled, because takePicture disabled them and the preview stops after a capture.
            try {
                pictureFile = new File(destination.getPath(), pictureName + ".jpg");

                if (!pictureFile.exists()) {
                    pictureFile.createNewFile();
                }

            } catch (IOException e) {
                e.printStackTrace();
                camera.startPreview();
                buttonCapture.setEnabled(true);
                switchCamera.setEnabled(true);
                startFlash.setEnabled(true);
                return;
            }

            // From Android N onward a FileProvider content URI is built, and before N a file URI.
            // The URI is only checked for null before writing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriTarget = FileProvider.getUriForFile(VideoRecordingActivity.this,
                        "net.fenvizo.favorapp.production.fileProvider", pictureFile);
            } else
                uriTarget = Uri.fromFile(pictureFile);
            if (uriTarget != null) {

                try {
                    // rotatePhoto returns the camera's original bytes when the bitmap cannot be
                    // compressed, so something is still written.
                    byte[] myBytes = rotatePhoto(data);
                    try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                        fos.write(myBytes);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ArrayList<String> lst = new ArrayList<>();
                lst.add(pictureFile.getPath());

                // The controls that takePicture disabled are not re-enabled on this path.
                ImagesCropCaptionActivity.start(VideoRecordingActivity.this, lst, true, null);

            }
        }
    };

    /**
     * Last photo file, assigned inside mPicture.
     */
    private File pictureFile;

    /**
     * Must run after the views are bound, because it attaches listeners to the bound preview and
     * buttons.
     */
    public void initialize() {
        // Display camera preview
        final SurfaceHolder holder = mPreview.getHolder();
        holder.addCallback(this);


        buttonCapture.setOnTouchListener(touchListener);

        switchCamera.setOnClickListener(switchCameraListener);

        startFlash.setOnClickListener(flashLightListener);
    }

    /**
     * Refreshes the flash button icon. With null parameters it reads them from the open camera.
     * Red-eye shares the "on" icon, and an unknown or null mode shows the "off" icon.
     */
    private void showFlashLightIcon(Camera.Parameters parameters) {
        if (mCamera == null) return;
        if (parameters == null)
            parameters = mCamera.getParameters();
        if (parameters == null) return;
        String flashMode = parameters.getFlashMode();

        if (flashMode != null) {
            if (flashMode.compareTo(Camera.Parameters.FLASH_MODE_AUTO) == 0) {
                if (startFlash != null)
                    startFlash.setBackgroundResource(R.drawable.ic_flash_auto_white_24dp);
            } else if (((flashMode.compareTo(Camera.Parameters.FLASH_MODE_ON) == 0) || (flashMode.compareTo(Camera.Parameters.FLASH_MODE_RED_EYE) == 0))) {
                if (startFlash != null)
                    startFlash.setBackgroundResource(R.drawable.ic_flash_on_white_24dp);
            } else if (flashMode.compareTo(Camera.Parameters.FLASH_MODE_TORCH) == 0) {
                if (startFlash != null)
                    startFlash.setBackgroundResource(R.drawable.ic_brightness_high_24dp);
            } else {
                if (startFlash != null)
                    startFlash.setBackgroundResource(R.drawable.ic_flash_off_white_24dp);
            }
        } else {
            if (startFlash != null)
                startFlash.setBackgroundResource(R.drawable.ic_flash_off_white_24dp);
        }
    }

    /**
     * Called from the main-thread handler, so runOnUiThread runs the start at once. A failed start
     * has therefore already nulled mediaRecorder when recording is computed below. A failed
     * prepare shows a toast and finishes the screen.
     */
    public void startRecording() {
        if (prepareMediaRecorder()) {
            runOnUiThread(() -> {
                try {
                    mediaRecorder.start();
                } catch (Exception e) {
                    releaseMediaRecorder();
                    MessageUtils.showToastMessage(getApplicationContext(), getString(R.string.warning_msg_fail_record_video_try_again));
                    finish();
                }
            });
        } else {
            //Error
            MessageUtils.showToastMessage(getApplicationContext(), getString(R.string.warning_msg_fail_record_video_try_again));
            finish();
        }

        // The recorder exists only after a successful prepare and start, because both failure
        // paths release it.
        recording = mediaRecorder != null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ChatMessagesActivity.start(this, groupId, rcpId, isGroup, true, false, 0, 0);

    }

    /**
     * MediaRecorder.stop throws a RuntimeException when the take holds no usable data. In that
     * case stopped stays false and the short take is discarded.
     */
    private void stopRecording() {
        boolean stopped = false;
        try {
            mediaRecorder.stop();  // stop the recording
            stopped = true;
        } catch (RuntimeException e) {
        }
        releaseMediaRecorder();
        // A take shorter than a second is dropped: the screen restarts itself with the same
        // intent instead of opening the caption screen.
        if (stopped && System.currentTimeMillis() - startTime >= 1000) {
            // Same URI choice as for photos: a FileProvider content URI from N onward, a plain
            // file URI before.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, "net.fenvizo.favorapp.production.fileProvider", videoFile)
                    : Uri.fromFile(videoFile);
            VideoCaptionActivity.startResultForVideo(this, uri);
        } else {
            // Relaunching with the same intent keeps the chat extras for the new instance.
            startActivity(getIntent());
            finish();
        }

        recording = false;
    }

    private boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA);
    }


    /**
     * Setting the field to null makes repeated calls harmless and lets startRecording derive
     * recording from it.
     */
    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Builds a recorder on the open camera in the order MediaRecorder needs: unlock and hand over
     * the camera, set the sources, apply the profile, then set the orientation, output, limits and
     * listener, and prepare last. It returns false, with the recorder released, when prepare
     * fails.
     */
    private boolean prepareMediaRecorder() {

        mediaRecorder = new MediaRecorder();

        if (mCamera != null) {
            mCamera.unlock();
            mediaRecorder.setCamera(mCamera);
        }

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // Uses the 480p camcorder profile with the container forced to MPEG-4, which matches the
        // .mp4 file name.
        CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        camcorderProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        mediaRecorder.setProfile(camcorderProfile);

        // Orientation hint by display rotation. Back camera: rotation 0 gives 90 and rotation 270
        // gives 180. Front camera: rotation 0 gives 270, 180 gives 90 and 270 gives 0. The
        // remaining rotations set no hint.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Camera.CameraInfo info = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraID, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {       // back-facing
            if (display.getRotation() == Surface.ROTATION_0) {
                mediaRecorder.setOrientationHint(90);
            }

            if (display.getRotation() == Surface.ROTATION_270) {
                mediaRecorder.setOrientationHint(180);
            }
        } else {   // front-facing
            if (display.getRotation() == Surface.ROTATION_0) {
                mediaRecorder.setOrientationHint(270);
            }
            if (display.getRotation() == Surface.ROTATION_180) {
                mediaRecorder.setOrientationHint(90);
            }
            if (display.getRotation() == Surface.ROTATION_270) {
                mediaRecorder.setOrientationHint(0);
            }
        }


        // set the output file
        File root = Environment.getExternalStoragePublicDirectory("ExampleAPP");
        File dir = new File(root, "Media/ExampleApp Videos/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String videoName = "FA_" + timeStamp;
        String PREF = "Media/ExampleApp Videos/";
        // The file is placed under the MediaDownloader destination for this prefix, not under the
        // directory created just above.
        Uri destination = MediaDownloader.getDownloadDestination(PREF);

        try {
            // If creation throws, videoFile is still assigned and the recorder is still pointed at
            // that path.
            videoFile = new File(destination.getPath(), videoName + ".mp4");
            if (!videoFile.exists()) {
                videoFile.createNewFile();
            }

        } catch (IOException e) {
            // Ignored
        }

        mediaRecorder.setOutputFile(videoFile.getPath());
        mediaRecorder.setMaxDuration(MAX_VIDEO_RECORDING_TIME);
        // When either limit is reached, a synthetic ACTION_UP is sent to the capture button. This
        // reuses the normal release path, which stops the take and opens the caption screen.
        mediaRecorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                    || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0, 0, 0);
                if (buttonCapture != null)
                    buttonCapture.dispatchTouchEvent(event);
            }
        });
        mediaRecorder.setMaxFileSize(MAX_VIDEO_RECORDING_SIZE);
        // Prepare configured MediaRecorder
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            releaseMediaRecorder();
            return false;
        }
        return true;

    }

    /**
     * Holds the TAG lock so that a release cannot interleave with the background open and
     * configure in refreshCamera. The preview is stopped before the camera is released.
     */
    private void releaseCamera() {
        synchronized (TAG) {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * On an OK result with extras, it opens the chat and finishes. Code 17 sends an empty text
     * with no file. Code 18 sends the caption text from the "data" extra together with the
     * recorded videoFile as a file URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {

                    ChatMessagesActivity.start(this, groupId, rcpId, isGroup,
                            "", true, null, replyTo, isSecretChatModeEnabled, secretTime);

                    finish();
                }
            }
        } else if (requestCode == 18) { //VIDEO
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    Uri path = (Uri) data.getExtras().getParcelable("path");
                    String text = data.getExtras().getString("data");
                    ChatMessagesActivity.start(this, groupId, rcpId, isGroup,
                            text, false, Uri.fromFile(videoFile), replyTo, isSecretChatModeEnabled, secretTime);
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the preview rotation from the sensor orientation and the display rotation. For a back
     * camera with sensor 90 at rotation 0: (90 - 0 + 360) % 360 = 90. For a front camera with
     * sensor 270 at rotation 0: (270 + 0) % 360 = 270, and the mirror step gives (360 - 270) % 360
     * = 90.
     */
    private void determineDisplayOrientation() {
        if (mCamera == null)
            return;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraID, cameraInfo);

        // Clockwise rotation needed to align the window display to the natural position
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;

        // CCW compensation needed to match the preview to the camera image orientation
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }

        if (result > 360)
            result = result - 360;

        // Both values are kept for rotatePhoto, which needs the preview rotation and the display
        // rotation that were in effect at capture time.
        displayOrientation = result;
        layoutOrientation = degrees;

        mCamera.setDisplayOrientation(result);
    }

    private int displayOrientation;

    /**
     * Disables the controls until the picture callback runs, and snapshots the device orientation
     * at the shutter moment for rotatePhoto.
     */
    private void takePicture() {
        if (mCamera == null) return;
        buttonCapture.setEnabled(false);
        switchCamera.setEnabled(false);
        startFlash.setEnabled(false);
        orientationListener.rememberOrientation();

        mCamera.takePicture(null, null, mPicture);
    }

    /**
     * Decodes the bitmap, caps its size and rotates it by (displayOrientation + remembered
     * orientation + layoutOrientation) % 360, plus 180 for a front camera at layout 0. It
     * re-encodes the result as JPEG at quality 85. For example, a back camera held upright gives
     * 90 + 0 + 0 = 90, and a front camera gives 90 + 0 + 0 + 180 = 270.
     */
    public byte[] rotatePhoto(byte[] data) {
        Bitmap bitmap = FileUtils.capBitmapSize(BitmapFactory.decodeByteArray(data, 0, data.length));
        int rotation;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraID, cameraInfo);

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                && layoutOrientation == 0)
            rotation = (displayOrientation
                    + orientationListener.getRememberedOrientation()
                    + layoutOrientation + 180) % 360;
        else {
            rotation = (displayOrientation
                    + orientationListener.getRememberedOrientation()
                    + layoutOrientation) % 360;
        }

        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotatedPicture = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, false);
            bitmap.recycle();
            bitmap = rotatedPicture;
        }

        if (bitmap != null) {
            ByteArrayOutputStream jpegByteArrayOutputStream = new ByteArrayOutputStream();
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 85,
                    jpegByteArrayOutputStream);

            // When compression fails, the camera's original bytes are returned unchanged.
            if (compressed) {
                data = jpegByteArrayOutputStream.toByteArray();
            }
        }
        return data;
    }


    /**
     * Snaps the sensor angle to the nearest quadrant. It is enabled in onResume and disabled in
     * onPause, and takePicture freezes its value.
     */
    public class CameraOrientationListener extends OrientationEventListener {
        private int currentNormalizedOrientation;
        private int rememberedNormalizedOrientation;

        public CameraOrientationListener(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation != ORIENTATION_UNKNOWN) {
                currentNormalizedOrientation = normalize(orientation);
            }
        }

        /**
         * Maps an angle to its quadrant: 30 and 350 become 0, 100 becomes 90, 200 becomes 180, and
         * 300 becomes 270.
         */
        private int normalize(int degrees) {
            if (degrees > 315 || degrees <= 45) {
                return 0;
            }

            if (degrees > 45 && degrees <= 135) {
                return 90;
            }

            if (degrees > 135 && degrees <= 225) {
                return 180;
            }

            if (degrees > 225 && degrees <= 315) {
                return 270;
            }

            throw new RuntimeException("Unknown angles");
        }

        public void rememberOrientation() {
            rememberedNormalizedOrientation = currentNormalizedOrientation;
        }

        public int getRememberedOrientation() {
            return rememberedNormalizedOrientation;
        }
    }

    /**
     * Screen touches outside the button drive pinch zoom and tap-to-focus. They are ignored while
     * the camera is closed, while a capture has disabled the button, or while the surface is
     * missing. A second finger going down sets the zoom baseline, and each later two-finger move
     * zooms one step.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCamera == null) return false;
        if (buttonCapture.isEnabled() == false) return false;
        if (!isPreviewSurfaceCreated) {
            return false;
        }
        Camera.Parameters params = mCamera.getParameters();
        int action = event.getAction();

        if (event.getPointerCount() > 1) {
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                mDist = getFingerSpace(event);
            } else if (action == MotionEvent.ACTION_MOVE && params.isZoomSupported()) {
                mCamera.cancelAutoFocus();
                handleZoom(event, params);
            }
        } else {
            if (action == MotionEvent.ACTION_UP) {
                handleFocus(event, params);
            }
        }

        return true;
    }

    /**
     * Distance between the two fingers at the last zoom event, used as the baseline for the next
     * comparison.
     */
    private double mDist;

    /**
     * Determine the space between the first two fingers
     */
    private double getFingerSpace(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Pinch zooms camera
     *
     * @param event  motion event
     * @param params camera's parameters
     */
    private void handleZoom(MotionEvent event, Camera.Parameters params) {
        // Steps the zoom by exactly one per move event, whatever the size of the distance change,
        // clamped to the range 0..maxZoom. It then shows the ratio and applies it to the camera.
        int maxZoom = params.getMaxZoom();

        int zoom = params.getZoom();
        double newDist = getFingerSpace(event);
        if (newDist > mDist) {
            //zoom in
            if (zoom < maxZoom)
                zoom++;
        } else if (newDist < mDist) {
            //zoom out
            if (zoom > 0)
                zoom--;
        }
        String text = getZoomLevel(params, zoom) + "x";

        cameraZoomLevel.setText(text);

        mDist = newDist;

        params.setZoom(zoom);
        mCamera.setParameters(params);
    }

    /**
     * Starts autofocus only when auto focus mode is supported. The result is ignored, and any
     * exception from the call is caught.
     */
    public void handleFocus(MotionEvent event, Camera.Parameters params) {

        List<String> supportedFocusModes = params.getSupportedFocusModes();
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            try {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {

                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        //Nothing to do.
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Zoom ratios are listed times 100, so a ratio of 150 is shown as "1.5". The index must lie
     * within 0..getMaxZoom(). The format uses the default locale, so the decimal separator can
     * differ.
     */
    public String getZoomLevel(Camera.Parameters params, int zoomlevel) {
        return String.format("%.1f", (double) (int) params.getZoomRatios().get(zoomlevel) / 100);
    }

    private boolean checkFlashLight() {
        return getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Selects the camera id for the chosen facing and releases the old camera when the id changes.
     * It opens and configures the camera on a pool thread under the TAG lock, then sets the
     * orientation, preview display and control state on the UI thread.
     */
    private void refreshCamera() {

        if (cameraFront) {
            cameraID = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else {
            cameraID = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }

        if (cameraID != prevCameraID) {
            releaseCamera();
        }

        // With no matching camera nothing is opened, and the controls keep their current enabled
        // state.
        if (cameraID < 0) return;

        // The sizes are read on the UI thread before the task starts, because the background
        // thread works only with these copies.
        final int previewWidth = mPreview.getMeasuredWidth();
        final int previewHeight = mPreview.getMeasuredHeight();

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                synchronized (TAG) {
                    // Checked inside the lock so that a pause that already released the camera is
                    // not followed by a new open.
                    if (paused) return null;

                    try {
                        mCamera = Camera.open(cameraID);
                        Camera.Parameters params = mCamera.getParameters();

                        List<Camera.Size> videoList = params.getSupportedPictureSizes();
                        Camera.Size final_picture_size = null;

                        // The target ratio is long side over short side. A 1080×1920 preview gives
                        // 1.778, so a 1920×1080 size differs by 0 and wins over 1600×1200, which
                        // differs by 0.444. Only sizes within 1.0 of the target qualify, because m
                        // starts at 1.
                        double calculated_scale = previewWidth / (double) previewHeight;
                        if (previewHeight > previewWidth) {
                            calculated_scale = previewHeight / (double) previewWidth;
                        }
                        double m = 1;
                        for (Camera.Size s : videoList) {
                            double dr = calculated_scale - s.width / (double) s.height;
                            double val = Math.abs(dr);
                            if (val < m) {
                                m = Math.abs(val);
                                final_picture_size = s;
                            }
                        }

                        // If no size came within 1.0, the last size in the supported list is used.
                        if (final_picture_size == null) {
                            // Falls back to the last supported size
                            for (Camera.Size s : videoList) {
                                final_picture_size = s;
                            }
                        }

                        if (final_picture_size != null) {
                            // Parameters are written only when the chosen size differs from the
                            // current picture size.
                            if (!final_picture_size.equals(params.getPictureSize())) {
                                momentVideoSize = final_picture_size;
                                params.setPictureSize(final_picture_size.width, final_picture_size.height);
                                mCamera.setParameters(params);
                            }
                        }

                    } catch (Exception e) {
                        String message = e.getMessage();
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A failed open leaves mCamera without a camera, so the branch below shows the
                // cannot-open toast, but only while the screen is not paused.
                if (mCamera != null) {
                    showFlashLightIcon(null);
                    determineDisplayOrientation();

                    try {
                        if (mPreview != null) {
                            mCamera.setPreviewDisplay(mPreview.getHolder());
                            mCamera.startPreview();
                        }
                    } catch (RuntimeException | IOException e) {
                        e.printStackTrace();
                    }

                } else if (!paused) {
                    MessageUtils.showToastMessage(VideoRecordingActivity.this, getString(R.string.cannot_open_camera));
                }
                // The controls are enabled only when a camera is open.
                buttonCapture.setEnabled(mCamera != null);
                switchCamera.setEnabled(mCamera != null);
                startFlash.setEnabled(mCamera != null);
            }
        };

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Updated right away, before the background open has finished, so the next refresh
        // compares against this id.
        prevCameraID = cameraID;
    }

    /**
     * Wall-clock time at recording start, read by the timer and by the one-second check in
     * stopRecording.
     */
    private long startTime;
    private int seconds;
    private final Handler timeHandler = new Handler();
    /**
     * Reposts itself every 500 ms. For example, 75,300 ms elapsed gives 75 seconds and shows 1:15.
     * It also hides the flash and switch buttons and the hint while the timer shows, and it runs
     * until removed on button release or pause.
     */
    private final Runnable timerRun = new Runnable() {
        @Override
        public void run() {
            long millis = System.currentTimeMillis() - startTime;
            seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            if (startFlash != null)
                startFlash.setVisibility(View.GONE);
            if (switchCamera != null)
                switchCamera.setVisibility(View.GONE);
            if (cameraHint != null)
                cameraHint.setVisibility(View.INVISIBLE);

            if (recordingTimeLayout != null) {
                recordingTimeLayout.setVisibility(View.VISIBLE);
            }

            if (recordingTime != null)
                recordingTime.setText(String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds));

            timeHandler.postDelayed(this, 500);
        }
    };


    /**
     * Read by onResume to decide whether to reopen the camera, and by onTouchEvent to ignore
     * gestures before the preview exists.
     */
    private boolean isPreviewSurfaceCreated = false;
    /**
     * Volatile because doInBackground reads it on a pool thread while onPause and onResume write
     * it on the main thread.
     */
    private volatile boolean paused = false;

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        isPreviewSurfaceCreated = true;
        refreshCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        isPreviewSurfaceCreated = false;
    }

    /**
     * Recomputes the preview rotation after a switch to landscape or portrait. Other orientation
     * values leave it unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            determineDisplayOrientation();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            determineDisplayOrientation();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_recording;
    }
}
