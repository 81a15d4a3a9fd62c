package net.fenvizo.favorapp.mvp.model

// Stores profile info for a recipient
data class RcptProfileInfo (
    val mbrid: String,
    val name: String,
    val phone: String,
    val profile_id: String,
    val profile_img_thumbnail_url: String,
    val profile_img_url: String)
