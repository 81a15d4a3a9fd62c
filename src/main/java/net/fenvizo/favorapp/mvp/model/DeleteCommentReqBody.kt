/*
 * Three required strings held immutably; generated equality compares all three fields.
 */
package net.fenvizo.favorapp.mvp.model

data class DeleteCommentReqBody(
        val sender: String,
        val moment_id: String,
        val svruuid: String
)
