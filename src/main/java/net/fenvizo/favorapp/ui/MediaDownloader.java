package net.fenvizo.favorapp.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Media of chats and circles under the public "FavorAPP" folder. Downloads go through the
 * DownloadManager, whose completion broadcast WebSocketService and CirclesFragment handle.
 */
public class MediaDownloader {

    public static final String MEDIA_ROOT = "FavorAPP";

    private static File mediaDir(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(MEDIA_ROOT), folder);
    }

    /** Downloads url to FavorAPP/folder/name in the background, without a completion notice. */
    public static long writeToDisk(Context context, String url, String folder, String name) {
        return enqueue(context, url, folder, name, name, DownloadManager.Request.VISIBILITY_VISIBLE);
    }

    /** Downloads url to FavorAPP/folder/name and notifies the user when it is done. */
    public static long writeToDiskAndNotify(Context context, String url, String folder, String name) {
        return writeToDiskAndNotify(context, url, folder, name, name);
    }

    /** As above, under the given download title (read back by the completion receivers). */
    public static long writeToDiskAndNotify(Context context, String url, String folder, String name, String title) {
        return enqueue(context, url, folder, name, title, DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    }

    private static long enqueue(Context context, String url, String folder, String name, String title, int visibility) {
        mediaDir(folder).mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(visibility)
                // FavorAPP is no standard public folder, which setDestinationInExternalPublicDir refuses.
                .setDestinationUri(Uri.fromFile(new File(mediaDir(folder), name)));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }

    /**
     * A name not yet taken in FavorAPP/folder: the name itself (index 0), else the base name
     * followed by "(1)", "(2)", ... and the extension (".ext", as FileUtils.getExtension gives it).
     */
    public static String generateFileName(String folder, String name, int index, String extension) {
        String base = !extension.isEmpty() && name.endsWith(extension) ? name.substring(0, name.length() - extension.length()) : name;
        String candidate = index == 0 ? name : base + "(" + index + ")" + extension;
        return new File(mediaDir(folder), candidate).exists() ? generateFileName(folder, name, index + 1, extension) : candidate;
    }

    /** The folder FavorAPP/folder as a file Uri, created if missing. */
    public static Uri getDownloadDestination(String folder) {
        File dir = mediaDir(folder);
        dir.mkdirs();
        return Uri.fromFile(dir);
    }

    /** The folder a finished download of this kind is filed under. */
    public static Uri getDownloadDestination2(Context context, String folder) {
        return getDownloadDestination(folder);
    }

    /** Deletes the folder and everything in it. */
    public static void deleteMediaFolder(File dir, Context context) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) deleteMediaFolder(child, context);
                else child.delete();
            }
        }
        dir.delete();
    }
}
