/*
 * Jackson reply model for call requests; unknown JSON fields are ignored.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class VOIPCallResponse(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("msg") val msg: String? = null
)
