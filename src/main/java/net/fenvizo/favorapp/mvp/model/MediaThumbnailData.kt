/*
 * Thumbnail record like MediaDataV2 without thumb; bytes and dimensions are Any.
 */
package net.fenvizo.favorapp.mvp.model

data class MediaThumbnailData(
    val bytes: Any,
    val height: Any,
    val type: String,
    val url: String,
    val width: Any
)
