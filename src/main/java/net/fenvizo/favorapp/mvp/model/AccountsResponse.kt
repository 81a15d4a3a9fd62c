/*
 * Jackson binds a reply holding mbrs, an Int stat and svrid, all non-nullable.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AccountsResponse(
    @JsonProperty("mbrs") val mbrs: List<MembersAccountsResponse>,
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("svrid") val svrid: String,
)
