/*
 * Serializable profile record where phone defaults to null and only mbrid can be reassigned.
 */
package net.fenvizo.favorapp.ui.model

import java.io.Serializable

data class ProfileInfo(
    var mbrid: String,
    val phone: String? = null,
    val name: String?,
    val profile_id: String,
    val profile_img_thumbnail_url: String,
    val profile_img_url: String
) : Serializable
