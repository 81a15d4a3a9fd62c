/*
 * Jackson-mapped reply holding only the integer read from the "stat" key.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class CommonStatusResponse(
    @JsonProperty("stat")
    val stat: Int
)
