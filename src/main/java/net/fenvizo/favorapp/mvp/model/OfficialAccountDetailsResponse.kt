/*
 * Jackson maps the stat, msg and data keys onto fields; data holds one AccountData.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class OfficialAccountDetailsResponse(
    @JsonProperty("stat")
    val stat: Int,
    @JsonProperty("msg")
    val msg:String,
    @JsonProperty("data")
    val data: AccountData
)
