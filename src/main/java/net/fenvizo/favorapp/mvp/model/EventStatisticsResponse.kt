/*
 * Jackson maps a JSON object's "stat" integer and nested "data" object onto read-only properties.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class EventStatisticsResponse(
    @JsonProperty("stat")
    val stat: Int,
    @JsonProperty("data")
    val data: EventStatisticsData
)
