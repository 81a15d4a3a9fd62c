/*
 * Holds a server reply that groups event lists and survey lists under string map keys, alongside a
 * status code and an optional message.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.HashMap

/**
 * Only stat lacks a default, so it must be passed when the object is built directly.
 */
data class EventListsWithCategoriesResponse(
        @JsonProperty("svrid") val svrid: String? = null,
        @JsonProperty("events") val events: HashMap<String, MutableList<EventListsEvents>>? = null,
        @JsonProperty("survey_list") val survey_list: HashMap<String, MutableList<SurveyList>>? = null,
        @JsonProperty("stat") val stat: Int,
        @JsonProperty("msg") val msg: String? = null
)
