/*
 * Request body pairing mbrid with event_ids, both carried as single strings.
 */
package net.fenvizo.favorapp.mvp.model

data class EventsStatusReqBody(
    val mbrid : String,
    val event_ids: String
)
