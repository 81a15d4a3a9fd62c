/*
 * Returns an event's average rating with a status code.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class EventRateResponse(
        @JsonProperty("event_rate_average") var event_rate_average: Float,
        @JsonProperty("stat") val stat: Int

)
