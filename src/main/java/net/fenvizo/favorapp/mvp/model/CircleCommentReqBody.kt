/*
 * Carries a comment to post on a moment, with get_last_comment defaulting to 1.
 */
package net.fenvizo.favorapp.mvp.model

data class CircleCommentReqBody(
    val sender: String,
    val cltmsgid: String,
    val moment_id: String,
    val msg: String,
    val reply_to: String,
    val parent_comment_uuid: String,
    val get_last_comment: Int = 1
)
