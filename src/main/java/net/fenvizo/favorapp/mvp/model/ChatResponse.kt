/*
 * Maps a JSON chat payload onto a list of Messages plus four optional keys.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped. msgs has no default and is not nullable, unlike count, stat, token
 * and svrid, which fall back to null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChatResponse (

   @JsonProperty("msgs") val msgs: List<Messages>,
   @JsonProperty("count") val count: Int? =null,
   @JsonProperty("stat") val stat: Int? = null,
   @JsonProperty("token") val token: String? = null,
   @JsonProperty("svrid") val svrid: String? = null

)
