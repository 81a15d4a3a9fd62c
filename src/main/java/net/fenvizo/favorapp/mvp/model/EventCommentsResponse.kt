/*
 * Wraps a status code, a server id and a list of comment records in one Jackson-bound reply.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class EventCommentsResponse(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("svrid") val svrid: String,
    @JsonProperty("comments") val comments: List<EventCommentsData>
)
