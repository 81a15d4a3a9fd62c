/*
 * Token-check reply: unknown JSON keys are skipped rather than failing, and NON_NULL drops null
 * properties when writing JSON; all four fields are required.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ValidateTokenResponse(
        @JsonProperty("stat") val stat:Int,
        @JsonProperty("msg") val msg:String,
        @JsonProperty("valid_token") val valid_token:Int,
        @JsonProperty("svrid") val svrid:String
)
