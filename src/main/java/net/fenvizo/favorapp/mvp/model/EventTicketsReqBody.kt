/*
 * Request body naming a member by mbrid, with event_svr_uuid defaulting to null when omitted.
 */
package net.fenvizo.favorapp.mvp.model

data class EventTicketsReqBody(
    val mbrid : String,
    val event_svr_uuid: String? = null
)
