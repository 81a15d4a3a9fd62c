/*
 * Request body naming a member; only_img_urls is "0" unless a caller passes another string.
 */
package net.fenvizo.favorapp.mvp.model

data class ProfileDetailsReqBody (
    val member_uuid : String,
    val only_img_urls : String = "0"
)
