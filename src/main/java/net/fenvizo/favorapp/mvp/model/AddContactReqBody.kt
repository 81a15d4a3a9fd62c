/*
 * Request body of three strings: requestor, profile_id and msg.
 */
package net.fenvizo.favorapp.mvp.model

data class AddContactReqBody(
        val requestor : String,
        val profile_id : String,
        val msg : String
)
