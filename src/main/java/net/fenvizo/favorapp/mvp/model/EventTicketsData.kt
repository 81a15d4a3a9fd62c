/*
 * Jackson binds one event's JSON object to read-only properties, matching each one to its
 * snake_case @JsonProperty key; timestamps, time-zone offset and version arrive as Long values,
 * and the "tickets" and "booklet_info" arrays become TicketsData and BookletInfo lists.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, equals and hashCode compare all fourteen properties, including both lists.
 */
data class EventTicketsData(
    @JsonProperty("event_svr_uuid")
    val event_svr_uuid : String,
    @JsonProperty("event_name")
    val event_name : String,
    @JsonProperty("event_venue")
    val event_venue : String,
    @JsonProperty("event_datetime_from")
    val event_datetime_from: Long,
    @JsonProperty("event_datetime_to")
    val event_datetime_to: Long,
    @JsonProperty("event_tz_offset")
    val event_tz_offset: Long,
    @JsonProperty("event_tz_abbr")
    val event_tz_abbr: String,
    @JsonProperty("event_version")
    val event_version: Long,
    @JsonProperty("offacc_svr_uuid")
    val offacc_svr_uuid: String,
    @JsonProperty("event_image_url")
    val event_image_url: String,
    @JsonProperty("tickets")
    val tickets: List<TicketsData>,
    @JsonProperty("booklet_info")
    val booklet_info : List<BookletInfo>,
    @JsonProperty("survey_url")
    val survey_url: String,
    @JsonProperty("poll_url")
    val poll_url: String
    )
