/*
 * Holds image bytes, height, type, URL and width, all as nullable strings.
 */
package net.fenvizo.favorapp.mvp.model

data class ProfileImgData(
    val bytes: String?=null,
    val height: String?=null,
    val type: String?=null,
    val url: String?=null,
    val width: String?=null)
