/*
 * Jackson-decoded reply carrying a member list, status code and server id.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped; absent keys default to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MembersResponse(@JsonProperty("mbrs") val mbrs: List<MembersContactsResponse>? = null,
                           @JsonProperty("stat") val stat: Int? = null,
                           @JsonProperty("svrid") val svrid: String? = null
)
