/*
 * Maps a minimal status reply: a status code and an optional message.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class CommonStatusMessageResponse(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("msg") val msg: String? = null

)
