/*
 * Jackson binds a response envelope: a stat code, an errmsg text and a list of StateData entries.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class StateLocationResponse(
    @JsonProperty("stat")
    val stat: Int,
    @JsonProperty("errmsg")
    val errmsg: String,
    @JsonProperty("data")
    val data: List<StateData>
)
