/*
 * Does all its work in onCreate and finishes at once, showing no screen of its own. When both
 * loginToken and memberId are stored, it gathers the shared stream URIs and sorts them all as
 * videos or all as images by the intent's MIME type. It then passes them, with any shared text, to
 * CirclePostActivity.start. Without both values it opens SplashActivity.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.esafirm.imagepicker.model.Image;

import net.fenvizo.favorapp.utils.Helper;
import net.fenvizo.favorapp.utils.RealPathUtil;

import java.util.ArrayList;

/**
 * Receives text, pictures and videos shared from another app and opens them in a new circle post.
 * A signed-out user goes to the launcher instead.
 */
public class ShareIntoCircleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (Helper.isValidString(sharedPreferences.getString("loginToken", ""))
                && Helper.isValidString(sharedPreferences.getString("memberId", ""))) {
            Intent intent = getIntent();
            ArrayList<Uri> streams = new ArrayList<>();
            // ACTION_SEND_MULTIPLE carries a list of URIs, and any other action is read as one
            // optional stream; a share of text alone therefore yields an empty list.
            if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
                ArrayList<Uri> many = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (many != null) {
                    streams.addAll(many);
                }
            } else if (intent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
                streams.add(intent.getParcelableExtra(Intent.EXTRA_STREAM));
            }
            ArrayList<Image> sharedImages = new ArrayList<>();
            ArrayList<Uri> sharedVideo = new ArrayList<>();
            // The choice is made once for the whole share. A type of "video/mp4" sends every URI
            // as video, while an image type or a null type turns each URI into an Image built from
            // its last path segment and the path RealPathUtil resolves.
            boolean videos = intent.getType() != null && intent.getType().startsWith("video/");
            for (Uri uri : streams) {
                if (videos) {
                    sharedVideo.add(uri);
                } else {
                    sharedImages.add(new Image(0, uri.getLastPathSegment(), RealPathUtil.getRealPathFromURI_API19(this, uri)));
                }
            }
            CirclePostActivity.start(this, intent.getStringExtra(Intent.EXTRA_TEXT), sharedImages, sharedVideo);
        } else {
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }
}
