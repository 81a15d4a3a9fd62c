/*
 * Maps a status reply with a message, optional error text and an optional
 * enable_next_request_after value.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class CommonMessageResponse(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("msg") val msg: String,
    @JsonProperty("errmsg") val errmsg: String? = null,
    @JsonProperty("enable_next_request_after") val enable_next_request_after: Int? = null
)
