/*
 * Jackson envelope pairing a numeric stat with the required, non-null sales analysis payload.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class EventSalesAnalysisResponse(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("data") val data: EventSalesAnalysisData
)
