/*
 * Jackson binds one sub-category; ref_category_id is read as a String, unlike the Int id.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SubCategories(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("ref_category_id")
    val ref_category_id: String
)
