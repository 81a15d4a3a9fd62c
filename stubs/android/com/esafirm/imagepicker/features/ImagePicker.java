// Stand-in for esafirm ImagePicker's 2.x builder, handing on to the system: the gallery's
// ACTION_GET_CONTENT (images, or videos too) and, with showCamera, the camera's capture intent
// offered beside it. The images already chosen (origin) stay in the result; picked content is
// copied to a file when it has none, since callers use each image's path.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    private static final int REQUEST_CODE = 553;
    /** The last picking's origin, limit and camera file, which its result is read against. */
    private static ArrayList<Image> pendingOrigin = new ArrayList<>();
    private static int pendingLimit = Integer.MAX_VALUE;
    private static File pendingCapture;
    private static Activity pendingActivity;

    private final Activity activity;
    private boolean showCamera = true;
    private boolean includeVideo;
    private boolean onlyVideo;
    private ArrayList<Image> origin = new ArrayList<>();
    private int limit = Integer.MAX_VALUE;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    /**
     * The argument is ignored here, whereas the library's CAMERA_ONLY mode returns straight after
     * a camera capture.
     */
    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker includeVideo(boolean includeVideo) {
        this.includeVideo = includeVideo;
        return this;
    }

    public ImagePicker onlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo;
        return this;
    }

    /** Animated images are images to the system's gallery, so they are always offered. */
    public ImagePicker includeAnimation(boolean includeAnimation) {
        return this;
    }

    /** The system's gallery shows its own folders. */
    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker origin(ArrayList<Image> origin) {
        this.origin = new ArrayList<>(origin);
        return this;
    }

    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public void start() {
        start(REQUEST_CODE);
    }

    public void start(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (onlyVideo) {
            pick.setType("video/*");
        } else if (includeVideo) {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType("image/*");
        }
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit - origin.size() > 1);
        pendingOrigin = origin;
        pendingLimit = limit;
        pendingActivity = activity;
        pendingCapture = null;
        Intent intent = pick;
        if (showCamera) {
            pendingCapture = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                    "capture_" + System.currentTimeMillis() + ".jpg");
            Intent capture = new Intent(onlyVideo ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pendingCapture));
            intent = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null;
    }

    /** The origin images, then those picked or captured, up to the limit. */
    public static List<Image> getImages(Intent data) {
        // The library reads the chosen images from extras in the result intent. This stub instead
        // pairs the intent's uris with the static state saved by the last start(), so a result is
        // always read against the latest picking. With no uri, a non-empty camera file stands for
        // the pick.
        List<Image> images = new ArrayList<>(pendingOrigin);
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && pendingCapture != null && pendingCapture.length() > 0) {
            uris.add(Uri.fromFile(pendingCapture));
        }
        for (Uri uri : uris) {
            String path = pathOf(uri);
            if (path != null && images.size() < pendingLimit && !containsPath(images, path)) {
                images.add(new Image(path.hashCode(), new File(path).getName(), path));
            }
        }
        return images;
    }

    public static Image getFirstImageOrNull(Intent data) {
        List<Image> images = getImages(data);
        return images.isEmpty() ? null : images.get(0);
    }

    private static boolean containsPath(List<Image> images, String path) {
        for (Image image : images) {
            if (path.equals(image.getPath())) {
                return true;
            }
        }
        return false;
    }

    /** The file behind a picked uri, copied into the cache when the provider names none. */
    private static String pathOf(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = pendingActivity.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // the provider has no file column: copy the content below
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File copy = new File(pendingActivity.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode())
                + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return copy.getAbsolutePath();
    }
}
