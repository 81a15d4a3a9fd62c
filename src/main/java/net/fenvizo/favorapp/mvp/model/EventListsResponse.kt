package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

// ignore unknown property
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventListsResponse(
    @JsonProperty("svrid") val svrid: String,
    @JsonProperty("events") val events: List<EventListsEvents>,
    // optional, null when absent
    @JsonProperty("survey_list") val survey_list: List<SurveyList>? = null,
    @JsonProperty("stat") val stat: Int
)
