package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One line of business and the members who work in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LOBData(
    @JsonProperty("business") val business: String,
    @JsonProperty("members") val members: List<AccountsUCMembersData>
)
