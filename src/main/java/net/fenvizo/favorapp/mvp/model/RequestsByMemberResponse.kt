/*
 * Jackson maps a reply that carries one member's request data, a numeric stat code and an error
 * message.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class RequestsByMemberResponse(
  @JsonProperty("requests") val requests: RequestsByMemberData,
  @JsonProperty("stat") val stat: Int,
  @JsonProperty("errmsg") val errmsg: String
)
