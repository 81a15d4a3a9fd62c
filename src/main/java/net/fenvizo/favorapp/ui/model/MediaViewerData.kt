/*
 * Describes one media item by URL, thumbnail string, thumbnail Uri, path and an image flag.
 */
package net.fenvizo.favorapp.ui.model

import android.net.Uri

data class MediaViewerData(
    val mediaUrl: String,
    val mediaThumb: String,
    val mediaPath: String,
    val isImage: Boolean,
    val mediaThumbUri: Uri
    )
