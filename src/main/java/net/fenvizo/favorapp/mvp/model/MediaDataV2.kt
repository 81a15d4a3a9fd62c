/*
 * Media record whose bytes, width and height are typed Any, unlike MediaData.
 */
package net.fenvizo.favorapp.mvp.model

data class MediaDataV2(
    val bytes: Any,
    val height: Any,
    val thumb: String,
    val type: String,
    val url: String,
    val width: Any
)
