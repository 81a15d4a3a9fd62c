/*
 * Plays a video in a VideoView with the standard media controls. The local path in the intent wins
 * when it names a file that exists; otherwise the URL is parsed.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;

/**
 * Plays a video: the local file when pathOrId names one that exists, else the URL.
 */
public class ExoPlayerActivity extends BaseActivity {

    /**
     * The width and height are put in the intent alongside the path and URL.
     */
    public static void start(Activity activity, String url, String pathOrId, int width, int height) {
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("path", pathOrId);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exo_player;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        findViewById(androidx.camera.view.R.id.back).setOnClickListener(v -> finish());
        String path = intent.getStringExtra("path");
        String url = intent.getStringExtra("url");
        // For example, a path to a deleted file falls through to the URL. If the URL is also
        // missing, an empty URI is parsed.
        Uri video = path != null && !path.isEmpty() && new File(path).exists() ? Uri.fromFile(new File(path))
                : Uri.parse(url == null ? "" : url);
        VideoView player = findViewById(R.id.videoView);
        // MediaController gives the user pause, seek and resume; playback starts straight away
        // without waiting for a tap.
        player.setMediaController(new MediaController(this));
        player.setVideoURI(video);
        player.start();
    }
}
