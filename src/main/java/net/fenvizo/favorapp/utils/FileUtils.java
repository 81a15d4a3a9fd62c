package net.fenvizo.favorapp.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class FileUtils {

    /** The extension with its dot (".pdf"), or "" when the name has none. */
    public static String getExtension(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return dot > slash && dot >= 0 ? name.substring(dot) : "";
    }

    /** A size such as "0 B", "980 B", "1.5 KB", "2 MB" (units of 1024). */
    public static String getReadableFileSize(long size) {
        if (size <= 0) return "0 B";
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /** Writes the bitmap as a JPEG to a temporary file and returns its file Uri, or null on failure. */
    public static Uri getUriFromBitmap(Bitmap bitmap) {
        try {
            File file = File.createTempFile("image_", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap capBitmapSize(Bitmap bitmap) {
        return BitmapUtils.capBitmapSize(bitmap);
    }
}
