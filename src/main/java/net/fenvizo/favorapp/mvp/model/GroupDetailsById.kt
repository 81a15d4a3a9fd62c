/*
 * Jackson binds a status code, a server id and a GroupInfo list from JSON.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class GroupDetailsById(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("svrid") val svrid: String,
    @JsonProperty("groups") val groups: List<GroupInfo>
)
