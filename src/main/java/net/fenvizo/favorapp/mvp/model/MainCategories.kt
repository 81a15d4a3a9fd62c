/*
 * Immutable Jackson-mapped category record holding its numeric id, name and image URL.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class MainCategories(

    @JsonProperty("id")
    val id: Int,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("img_url")
    val img_url: String
)
