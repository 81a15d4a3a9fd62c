/*
 * Member record in which only phone may be null and every other field must be supplied.
 */
package net.fenvizo.favorapp.mvp.model

data class MembersData(
    val id: String,
    val phone: String? = null,
    val name: String,
    val profile_id: String,
    val profile_img_thumbnail_url: String,
    val profile_img_url: String,
    val isMyContact: Int,
    val contactLinked: Int
)
