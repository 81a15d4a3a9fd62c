/*
 * Jackson maps "stat" and "sub_categories", a map from string keys to lists of sub-categories.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class EventsSubCategorisResponse(
    @JsonProperty("stat")
    val stat : Int,
    @JsonProperty("sub_categories")
    val sub_categories : Map<String, List<SubCategories>>
)
