/*
 * Only msg is nullable and defaults to null; stat and phone have no defaults.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class GetVerificationCodeResponse(@JsonProperty("stat") val stat: Int, @JsonProperty("phone") val phone: String, @JsonProperty("msg") val msg: String? = null)
