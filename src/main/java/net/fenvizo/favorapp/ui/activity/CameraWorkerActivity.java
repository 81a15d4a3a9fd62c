/*
 * Runs a capture-and-send step for a chat. It opens the media picker as soon as it is created and
 * turns the picked item into either a video caption screen or an image crop-and-caption screen. In
 * the end it reopens ChatMessagesActivity with the chat's ids and secret-chat settings. Those
 * values arrive in the extras written by start, are read once in onCreate, and are passed on from
 * onActivityResult. Picker results are mapped to a file path and classified as video or image by
 * playOrViewMedia. Images are then looked up or registered in MediaStore before the crop screen is
 * launched with request code 17. A cancelled result, or an OK result with an unmatched code,
 * closes this screen and opens the chat.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.appexecutors.picker.Picker;
import com.appexecutors.picker.utils.PickerOptions;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.fenvizo.favorapp.ui.MediaDownloader;


public class CameraWorkerActivity extends AppCompatActivity {


    /**
     * Request code matched in onActivityResult. The result extras for it are read as a Uri under
     * "path" and a String under "data".
     */
    public static final int VIDEO_CAPTION_REQUEST_CODE = 18;
    private PickerOptions mPickerOptions;
    private String groupId, rcpId, replyTo;
    private boolean isGroup, isSecretChatModeEnabled;
    private int secretTime;
    /**
     * pictureFile is created in handleImage and uriForFile in playOrViewMedia, and neither is read
     * outside the method that sets it.
     */
    private File pictureFile;
    private Uri uriForFile;

    /**
     * The extra keys written here must match the keys read in onCreate. The activity is started
     * without a result, so the caller gets nothing back.
     */
    public static void start(Activity context, String groupId, String rcpId, boolean isGroup, String replyTo, boolean isSecretChatModeEnabled, int secretTime) {
        Intent intent = new Intent(context, CameraWorkerActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("rcpId", rcpId);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("replyTo", replyTo);
        intent.putExtra("isSecretChatModeEnabled", isSecretChatModeEnabled);
        intent.putExtra("secretTime", secretTime);
        context.startActivity(intent);
    }

    /**
     * Finds the MediaStore image row whose DATA column equals absPath and returns its content URI,
     * for example id 42 gives EXTERNAL_CONTENT_URI with "/42" appended. With no match and a
     * non-empty path, it inserts a new row holding only DATA and returns the URI from insert. With
     * an empty path it returns null. The cursor is closed on every branch.
     */
    public static Uri getImageContentUri(Context context, String absPath) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{absPath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
        } else if (!absPath.isEmpty()) {
            if (cursor != null) {
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, absPath);
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // Without any extras, the fields keep Java defaults (null strings, false, 0) rather than
        // the fallbacks below, such as isGroup true and secretTime -1.
        if (intent.getExtras() != null) {
            groupId = intent.getExtras().getString("groupId", "");
            rcpId = intent.getExtras().getString("rcpId", "");
            isGroup = intent.getExtras().getBoolean("isGroup", true);
            isSecretChatModeEnabled = intent.getExtras().getBoolean("isSecretChatModeEnabled", false);
            replyTo = intent.getExtras().getString("replyTo", "");
            secretTime = intent.getExtras().getInt("secretTime", -1);
        }


        mPickerOptions = new PickerOptions();
        mPickerOptions.setMaxVideoDuration(100);
        // The picker is started on every onCreate, including when the activity is recreated, and
        // its answer arrives in onActivityResult.
        Picker.startPicker(this, mPickerOptions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancel, skips the switch and goes straight
        // back to the chat.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // result of the media picker (images and videos)
                case 10:
                    if (data.getExtras() != null) {

                        ArrayList<String> mPickedMediaList;
                        String mResultType;

                        mPickedMediaList = data.getStringArrayListExtra("PICKED_MEDIA_LIST");
                        mResultType = data.getStringExtra("URI");

                        // Only the first picked path is classified. "clip.mp4" gives "VDO", while
                        // "photo.jpg" gives "CAM", and so does "CLIP.MP4" because endsWith is
                        // case-sensitive.
                        String fileExt = String.valueOf(mPickedMediaList.get(0)).endsWith(".mp4") ? "VDO" : "CAM";


                        Uri selectedMediaUri = Uri.parse(mResultType);
                        Log.d("", "URI = " + selectedMediaUri);
                        if (selectedMediaUri != null && "content".equals(selectedMediaUri.getScheme())) {
                            Cursor cursor = this.getContentResolver().query(selectedMediaUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                            cursor.moveToFirst();
                            String selectedImagePath = cursor.getString(0);
                            cursor.close();
                            playOrViewMedia(fileExt, selectedImagePath);
                        } else {
                            playOrViewMedia(fileExt, selectedMediaUri.getPath());
                        }
                    }
                    break;
                // The caption and the picked URI go to the chat together with the ids read in
                // onCreate. finish then removes this screen from the back stack.
                case VIDEO_CAPTION_REQUEST_CODE:
                    if (data.getExtras() != null) {
                        Uri pickedPath = data.getExtras().getParcelable("path");
                        String caption = data.getExtras().getString("data");
                        ChatMessagesActivity.start(this, groupId, rcpId, isGroup, caption, false, pickedPath, replyTo, isSecretChatModeEnabled, secretTime);
                        finish();
                    }
                    break;
                // This is the answer from the crop screen that handleImage starts with code 17.
                // The chat is opened with an empty caption, the boolean true and no URI.
                case 17:
                    if (data.getExtras() != null) {
                        ChatMessagesActivity.start(this, groupId, rcpId, isGroup, "", true, null, replyTo, isSecretChatModeEnabled, secretTime);
                        finish();
                    }
                    break;
                // An OK result with any other code also closes this screen and opens the chat,
                // passing only the recipient id under "rcptId".
                default:
                    finish();
                    Intent intent = new Intent(this, ChatMessagesActivity.class);
                    intent.putExtra("rcptId", rcpId);
                    startActivity(intent);
                    break;

            }


        } else {
            finish();
            Intent intent = new Intent(this, ChatMessagesActivity.class);
            intent.putExtra("rcptId", rcpId);
            startActivity(intent);
        }
    }

    private void playOrViewMedia(String fileExt, String selectedImagePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile runs on every version. Below API 24 its result is replaced by a plain file
        // URI.
        uriForFile = FileProvider.getUriForFile(CameraWorkerActivity.this, "net.fenvizo.favorapp.production.camera.provider", new File(selectedImagePath));
        if (Build.VERSION.SDK_INT < 24) {
            uriForFile = Uri.fromFile(new File(selectedImagePath));
        }


        if (fileExt.equals("VDO")) {
            intent.setDataAndType(uriForFile, "video/mp4");
        } else {
            intent.setDataAndType(uriForFile, "image/jpg");
        }

        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Videos go to VideoCaptionActivity with uriForFile. Everything else is treated as an
        // image and passed to handleImage as a File.
        if (fileExt.equals("VDO")) {
            VideoCaptionActivity.startResultForVideo(this, uriForFile);
        } else {
            handleImage(new File(selectedImagePath));
        }


    }


    /**
     * Creates an empty destination JPEG under the app's picture folder. It then looks up or
     * registers the picked file in MediaStore and launches the crop-and-caption screen with that
     * file's path and URI.
     */
    private void handleImage(File tempFile) {
        File myDirectory = Environment.getExternalStoragePublicDirectory("FavorAPP");
        File customDirectory = new File(myDirectory, "Media/FavorApp Pictures/");
        if (!customDirectory.exists()) {
            customDirectory.mkdirs();
        }
        // Names use the local time to the second. Two images taken within the same second share a
        // name, and the exists check keeps the file already there.
        String fileName = "FA_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        Uri myFile = MediaDownloader.getDownloadDestination("Media/FavorApp Pictures/");
        try {
            pictureFile = new File(myFile.getPath(), fileName + ".jpg");
            if (!pictureFile.exists()) {
                pictureFile.createNewFile();
            }
        } catch (IOException e) {
        }

        Uri myUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            myUri = FileProvider.getUriForFile(this, "net.fenvizo.favorapp.production.camera.provider", pictureFile);
        } else {
            myUri = Uri.fromFile(pictureFile);
        }
        if (myUri != null) {


            // The crop screen gets the picked file's MediaStore URI and its resolved path, or the
            // file's own URI when the media store takes no row. pictureFile only feeds myUri.
            Uri contentUri = getImageContentUri(this, tempFile.getPath());
            if (contentUri == null) contentUri = Uri.fromFile(tempFile);
            String path = getRealPathFromURI(contentUri);


            ArrayList<String> selectedMediaList = new ArrayList<>();

            // The list holds a single entry. path is null when the URI's query returns a cursor
            // with no rows.
            selectedMediaList.add(path);

            Intent intent = new Intent(this, ImagesCropCaptionActivity.class);
            // The chat's ids, handed back to the camera when the crop screen goes back to it.
            intent.putExtras(getIntent());
            intent.putStringArrayListExtra("images", selectedMediaList);
            intent.putExtra("showCaption", true);
            // The cast selects the Serializable overload of putExtra, since a bare null would
            // match several overloads and not compile.
            intent.putExtra("limit", (Serializable) null);
            intent.putExtra("URI_CAMERA", contentUri.toString());
            intent.putExtra("FROM_CAMERA", "CAMERA");
            // Code 17 brings the answer back to case 17 of onActivityResult, which opens the chat
            // and finishes this screen.
            startActivityForResult(intent, 17);
        }
    }



    /**
     * Returns the DATA column of the first row. It returns the URI's own path when the query gives
     * no cursor, and null when the cursor has no rows.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        String res = null;
        if (cursor == null) {
            res = contentUri.getPath();
        } else {
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                res = cursor.getString(idx);
            }
            cursor.close();
        }
        return res;
    }
}
