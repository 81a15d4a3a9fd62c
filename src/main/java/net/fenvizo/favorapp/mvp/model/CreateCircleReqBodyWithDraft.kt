/*
 * Immutable holder of seven values; only isdraft has a default, 1, so callers may omit it.
 */
package net.fenvizo.favorapp.mvp.model

data class CreateCircleReqBodyWithDraft(
        val sender: String,
        //msg_id
        val cltmsgid: String,
        //用户输入的内容
        val msg: String,
        val place: String,
        val is_friends_only: Int,
        val isdraft: Int = 1,
        val fus: String
)
