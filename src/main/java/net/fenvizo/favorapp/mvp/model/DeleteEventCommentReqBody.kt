/*
 * Immutable triple of required strings; no field has a default value.
 */
package net.fenvizo.favorapp.mvp.model

data class DeleteEventCommentReqBody(
        val sender: String,
        //uuid
        val entity_svruuid: String,
        val cltmsgid: String
)
