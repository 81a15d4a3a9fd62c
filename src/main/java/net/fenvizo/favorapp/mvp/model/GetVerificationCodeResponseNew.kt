/*
 * Unlike GetVerificationCodeResponse, every field but stat is nullable with a null default, and
 * svrid and the Int enable_next_request_after are added.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class GetVerificationCodeResponseNew(@JsonProperty("stat") val stat: Int
                                          , @JsonProperty("phone") val phone: String? = null
                                          , @JsonProperty("svrid") val svrid: String? = null
                                          , @JsonProperty("enable_next_request_after") val enable_next_request_after: Int? = null
                                          , @JsonProperty("msg") val msg: String? = null)
