/*
 * Jackson maps a contact search result, and every field is nullable with a null default.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The stat, svrid and msg reply fields share this class with the contact fields, so one object
 * holds both the found contact and the reply status.
 */
data class SearchFavorContactData(
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("phoneno") val phoneno: String? = null,
    @JsonProperty("profile_id") val profile_id: String? = null,
    @JsonProperty("profile_img_url") val profile_img_url: String? = null,
    @JsonProperty("stat") val stat: Int? = null,
    @JsonProperty("svrid") val svrid: String? = null,
    @JsonProperty("version") val version: Int? = null,
    @JsonProperty("msg") val msg: String? = null
)
