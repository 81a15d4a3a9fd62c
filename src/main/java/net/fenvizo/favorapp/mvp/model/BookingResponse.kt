package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The member's event tickets, split into events that are over and events still to come.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingResponse(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("past_events") val past_events: List<EventTicketsData>,
    @JsonProperty("upcoming_events") val upcoming_events: List<EventTicketsData>,
    @JsonProperty("msg") val msg: String? = null
)
