/*
 * Jackson maps the JSON "stat" and "main_categories" keys onto this response's two fields.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class EventsMainCategorisResponse(
    @JsonProperty("stat")
    val stat : Int,
    @JsonProperty("main_categories")
    val main_categories : List<MainCategories>
)
