/*
 * Request body carrying event and member ids, a response string and a package id.
 */
package net.fenvizo.favorapp.mvp.model

data class RSVPRspondReqBody(
    val event_svr_uuid: String,
    val member_svr_uuid: String,
    val rsvp_response: String,
    val package_id : String
)
