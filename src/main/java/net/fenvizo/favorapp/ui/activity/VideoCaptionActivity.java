/*
 * Lets the user caption a video before sending it. startResultForVideo starts the screen for a
 * result under VIDEO_CAPTION_REQUEST_CODE and passes the Uri under "path". onViewReady plays the
 * video in a loop and wires the back and send buttons that set the result. The caller tells this
 * screen's result apart by that request code in its onActivityResult.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.VideoView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;

/**
 * Plays a recorded or picked video and takes its caption; send returns RESULT_OK with the video
 * ("path") and the caption ("data"), back returns RESULT_CANCELED.
 */
public class VideoCaptionActivity extends BaseActivity {
    public static final int VIDEO_CAPTION_REQUEST_CODE = 18;

    private Uri video;

    public static void startResultForVideo(Activity activity, Uri video) {
        Intent intent = new Intent(activity, VideoCaptionActivity.class);
        intent.putExtra("path", video);
        // Grants this screen read access to the Uri, which a content provider of another app may
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, VIDEO_CAPTION_REQUEST_CODE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_caption;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Kept in a field so the send handler can return the same Uri.
        video = intent.getParcelableExtra("path");
        VideoView videoView = findViewById(R.id.videoView);
        EditText caption = findViewById(R.id.caption);
        videoView.setVideoURI(video);
        // Looping can only be set once the player is prepared, because the listener is the first
        // point where the MediaPlayer is handed out.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.start();
        findViewById(R.id.back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.send).setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("path", video);
            // The caption is trimmed, so a caption of only spaces comes back as "".
            result.putExtra("data", caption.getText().toString().trim());
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
