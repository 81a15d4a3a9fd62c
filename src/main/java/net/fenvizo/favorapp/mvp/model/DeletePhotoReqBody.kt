/*
 * Same three fields as DeleteCommentReqBody, yet a distinct, non-interchangeable type.
 */
package net.fenvizo.favorapp.mvp.model

data class DeletePhotoReqBody(
        //发送人的id
        val sender: String,
        val moment_id: String,
        val svruuid: String
)
