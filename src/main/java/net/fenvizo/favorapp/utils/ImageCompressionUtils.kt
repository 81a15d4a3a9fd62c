/*
 * Decodes the file at a power-of-two sample size chosen from its bounds, then scales and rotates
 * it with one matrix and writes it as a JPEG at quality 80 to a new file in the cache directory.
 * compressImageFile does this work on the calling thread and passes the result straight to the
 * listener before it returns.
 */
package net.fenvizo.favorapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/** Scales an image down to fit given bounds, upright by its EXIF orientation, as a JPEG in the cache. */
object ImageCompressionUtils {

    interface OnCompressionInterface {
        /** The compressed file, or null when the image can't be read. */
        fun onDone(file: File?)
    }

    fun compressImageFile(maxWidth: Int, maxHeight: Int, context: Context, file: File, listener: OnCompressionInterface) {
        listener.onDone(compress(maxWidth, maxHeight, context, file))
    }

    private fun compress(maxWidth: Int, maxHeight: Int, context: Context, file: File): File? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        val decoded = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val scale = minOf(1f, maxWidth.toFloat() / decoded.width, maxHeight.toFloat() / decoded.height)
        val matrix = Matrix().apply {
            postScale(scale, scale)
            // Any orientation other than the three rotations, including the mirrored ones, leaves
            // the image unrotated. The bounds apply to the stored, unrotated sides.
            when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
            }
        }
        val result = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        // The millisecond timestamp gives each run on the same source file its own output name.
        val out = File(context.cacheDir, "compressed_" + System.currentTimeMillis() + "_" + file.nameWithoutExtension + ".jpg")
        FileOutputStream(out).use { result.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return out
    }
}
