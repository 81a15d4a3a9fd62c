/*
 * Holds five optional image fields, all strings defaulting to null.
 */
package net.fenvizo.favorapp.mvp.model

data class CoverImgData(
    val bytes: String? = null,
    val height: String? = null,
    val type: String? = null,
    val url: String? = null,
    val width: String? = null
)
