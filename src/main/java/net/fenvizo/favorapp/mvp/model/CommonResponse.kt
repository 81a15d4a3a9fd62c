/*
 * Maps a generic status reply with optional svruuid, error and message fields.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped when reading, and null fields are left out when writing this class
 * to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CommonResponse(
    @JsonProperty("svruuid") val svruuid: String? = null,
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("errmsg") val errmsg: String? = null,
    @JsonProperty("msg") val msg: String? = null
)
