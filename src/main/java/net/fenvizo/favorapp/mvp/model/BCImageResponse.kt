package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The answer to a business-card picture upload: stat 0 with the URL the picture is served at.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BCImageResponse(
    @JsonProperty("stat")
    val stat: Int,
    @JsonProperty("bc_icon_url")
    val bc_icon_url: String? = null,
    @JsonProperty("msg")
    val msg: String? = null)
