/*
 * Jackson-mapped statistics for one event; every field is required, with headcount nested as an
 * EventAttendees object.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class EventStatisticsData(
    @JsonProperty("event_code") val event_code: String,
    @JsonProperty("event_name") val event_name: String,
    @JsonProperty("event_dt_fr") val event_dt_fr: Long,
    @JsonProperty("headcount") val headcount: EventAttendees
)
