/*
 * Jackson maps the reply to a password reset request.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When the JSON omits email or msg, they default to null; svrid and stat have no defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ResetPasswordResponse(
  @JsonProperty("svrid") val svrid: String,
  @JsonProperty("email") val email: String? = null,
  @JsonProperty("msg") val msg: String? = null,
  @JsonProperty("stat") val stat: Int
)
