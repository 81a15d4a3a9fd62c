/*
 * Jackson maps a paged member-list reply into this class. Only data has a default, which is null
 * when the key is absent.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AccountsUCMembersResponse(
        @JsonProperty("stat") val stat : Int,
        @JsonProperty("total_count") val total_count : Int,
        @JsonProperty("data") val data: List<AccountsUCMembersData>? = null,
        @JsonProperty("state_token") val state_token : String
)
