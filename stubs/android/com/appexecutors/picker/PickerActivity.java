// Stand-in for appexecutors Picker's capture screen: it offers the system's photo and video capture
// (video up to the options' length), then returns what was captured as Picker describes.
package com.appexecutors.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.appexecutors.picker.utils.PickerOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * File paths come from the creation time and are rebuilt on every onCreate; onRestoreInstanceState
 * then puts back the saved paths, so onActivityResult checks the files the camera actually wrote.
 * A restored instance skips launching the chooser again. Video is checked before photo, and an
 * empty file counts as not captured.
 */
public class PickerActivity extends Activity {
    static final String OPTIONS = "PICKER_OPTIONS";
    private static final int CAPTURE = 1;
    private File photo;
    private File video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        long now = System.currentTimeMillis();
        photo = new File(dir, "IMG_" + now + ".jpg");
        video = new File(dir, "VID_" + now + ".mp4");
        if (savedInstanceState != null) {
            return;
        }
        PickerOptions options = (PickerOptions) getIntent().getSerializableExtra(OPTIONS);
        Intent takeVideo = new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(video));
        if (options != null && options.getMaxVideoDuration() > 0) {
            takeVideo.putExtra(MediaStore.EXTRA_DURATION_LIMIT, options.getMaxVideoDuration());
        }
        Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(Intent.createChooser(takePhoto, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takeVideo}), CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo", photo.getPath());
        outState.putString("video", video.getPath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photo = new File(savedInstanceState.getString("photo"));
        video = new File(savedInstanceState.getString("video"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File captured = video.length() > 0 ? video : photo.length() > 0 ? photo : null;
        // A camera app that ignores EXTRA_OUTPUT hands back its own uri.
        Uri uri = captured != null ? Uri.fromFile(captured) : data != null ? data.getData() : null;
        if (resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(captured != null ? captured.getPath() : uri.toString());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("PICKED_MEDIA_LIST", paths)
                    .putExtra("URI", uri.toString()));
        }
        finish();
    }
}
