/*
 * Groups a media item's caption and file path with its size as a Long.
 */
package net.fenvizo.favorapp.ui.model

data class MediaDataToForward(
    val caption: String,
    val mediaPath:String,
    val mediaSize: Long
)
