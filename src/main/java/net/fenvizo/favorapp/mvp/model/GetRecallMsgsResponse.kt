/*
 * Jackson maps the msgs array to a list of RecalledMsg, beside stat and svrid.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class GetRecallMsgsResponse(    @JsonProperty("msgs") val msgs: List<RecalledMsg>,
                                     @JsonProperty("stat") val stat: Int,
                                     @JsonProperty("svrid") val svrid: String)
