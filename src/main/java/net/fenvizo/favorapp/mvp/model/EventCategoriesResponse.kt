/*
 * Wraps the list of EventCategories found under the event_categories JSON key.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class EventCategoriesResponse(

    @JsonProperty("event_categories") val event_categories: List<EventCategories>
)
