/*
 * Company-group list reply with stat, total_count and state_token; data is nullable and defaults
 * to null, so readers must null-check it.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class CompanyListMemberResponse(
    @JsonProperty("stat")
    val stat: Int,
    @JsonProperty("total_count")
    val total_count: Int,
    @JsonProperty("data")
    val data: List<CompanyListMemberData>? = null,
    @JsonProperty("state_token")
    val state_token: String
)
