package net.fenvizo.favorapp.db

/**
 * The descriptive columns of one stored chat window.
 */
data class GroupDetails(
    val group_id: String?,
    val title: String?,
    val image_url: String?,
    val thumb_url: String?,
    val tnc: String?
)
