package net.fenvizo.favorapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class BitmapUtils {

    public static final int LO_RES_THUMBNAIL_SAMPLE_SIZE = 16;
    public static final int MAX_BITMAP_WIDTH_HEIGHT = 1024;


    public static class Dimension {
        public int width;
        public int height;

        public Dimension(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Crops a bitmap into a square based on center. The edges of the longer side are discarded.
     *
     * @param bitmap The bitmap to center-crop.
     * @return The center-cropped square version of the bitmap.
     */
    public static Bitmap centerCrop(Bitmap bitmap) {
        // Returns null for null input so callers can pass an undecoded result straight through.
        if (null == bitmap)
            return null;
        final int originalWidth = bitmap.getWidth();
        final int originalHeight = bitmap.getHeight();
        if (originalWidth == originalHeight) {
            // Already square: the same instance is returned, not a copy.
            return bitmap;
        }
        if (originalHeight > originalWidth) {
            // Keeps the middle square of a tall image; e.g. 100x300 starts at y = 150 - 50 = 100
            // and takes 100x100.
            return Bitmap.createBitmap(bitmap, 0, originalHeight / 2 - originalWidth / 2, originalWidth, originalWidth);
        }

        // Wide image: e.g. 300x100 starts at x = 150 - 50 = 100.
        return Bitmap.createBitmap(bitmap, originalWidth / 2 - originalHeight / 2, 0, originalHeight, originalHeight);
    }

    /**
     * Loads a thumbnail from a media in the local file system.
     *
     * @param fileUri The media's file uri.
     * @param lowRes  True to decode the file at a reduced sample size.
     * @return A bitmap containing the thumbnail, center-cropped if it is taller than wide, or null if not found.
     */
    public static Bitmap makeThumbnailFromBitmap(Uri fileUri, boolean lowRes) {

        Bitmap bitmap = null;

        if (lowRes) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes every 16th pixel in each direction, so 4096x3072 comes out as 256x192 and
            // uses 1/256 of the memory.
            options.inSampleSize = LO_RES_THUMBNAIL_SAMPLE_SIZE;
            options.inPreferQualityOverSpeed = false;

            bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
        } else {
            bitmap = BitmapFactory.decodeFile(fileUri.getPath());
        }

        if (null == bitmap) {
            return null;
        }

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        // Only tall images are cropped; wide ones come back at their full aspect ratio.
        if (bitmapHeight > bitmapWidth) {
            bitmap = centerCrop(bitmap);
        }

        return bitmap;
    }

    public static Bitmap makeThumbnailFromBitmap(Uri fileUri) {

        Bitmap bitmap = null;


        bitmap = BitmapFactory.decodeFile(fileUri.getPath());

        if (null == bitmap) {
            return null;
        }

        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        if (bitmapHeight > bitmapWidth) {
            bitmap = centerCrop(bitmap);
        }

        return bitmap;
    }

    /**
     * Scales both sides in place so the chosen side equals the target, e.g. 2048x1536 to 1024
     * gives 1024x768. Returns false and leaves the dimension untouched if either side already
     * equals the target.
     */
    public static boolean adjustDimension(Dimension dimension,
                                          int targetDimension, boolean forceWidth) {
        boolean scaled = true;

        if (dimension.width == targetDimension || dimension.height == targetDimension) {
            scaled = false;
        } else if (dimension.width > dimension.height || forceWidth) {
            double ratio = ((double) targetDimension) / (double) dimension.width;
            dimension.width = targetDimension;
            dimension.height = (int) (dimension.height * ratio);
            // Truncation can reach 0 on extreme ratios, e.g. 3000x2 to 1024 gives 0.68; a side is
            // kept at least 1.
            if (dimension.height < 1) {
                dimension.height = 1;
            }
        } else {
            double ratio = ((double) targetDimension) / (double) dimension.height;
            dimension.height = targetDimension;
            dimension.width = (int) (dimension.width * ratio);
            if (dimension.width < 1) {
                dimension.width = 1;
            }
        }
        return scaled;
    }


    /**
     * Only shrinks; returns false when both sides already fit.
     */
    public static boolean capDimension(Dimension dimension, int maxDimension) {
        if (dimension.width <= maxDimension && dimension.height <= maxDimension) {
            return false;
        }

        double ratio = ((double) maxDimension) / Math.max(dimension.width, dimension.height);
        if (dimension.width > dimension.height) {
            dimension.width = maxDimension;
            dimension.height = Math.max(1, (int) (dimension.height * ratio));
        } else {
            dimension.height = maxDimension;
            dimension.width = Math.max(1, (int) (dimension.width * ratio));
        }
        return true;
    }

    /**
     * Caps the bitmap to a maximum allowed width or height
     *
     * @param bitmap The bitmap to cap.
     * @return The scaled bitmap.
     */
    public static Bitmap capBitmapSize(Bitmap bitmap) {
        Dimension dimension = new Dimension(bitmap.getWidth(),
                bitmap.getHeight());
        if (capDimension(dimension, MAX_BITMAP_WIDTH_HEIGHT)) {
            Bitmap cappedBitmap = Bitmap
                    .createScaledBitmap(bitmap, dimension.width,
                            dimension.height, false);
            bitmap.recycle();
            bitmap = cappedBitmap;
        }

        // Convert to RGB_565 to reduce memory usage.
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
        bitmap.recycle();
        bitmap = newBitmap;

        return bitmap;
    }

    public static final int GIF_LOOP_COUNT = 3;
}
