package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * preferred_accounts binds to the "personal_accounts" key. The annotation, not the property name,
 * decides which key binds, and no field has a default.
 */
data class GetAccountResponse(@JsonProperty("data") val data:List<Any>
                              ,@JsonProperty("msg") val msg:String
                              , @JsonProperty("stat") val stat: Int
                              , @JsonProperty("followed_account") val followed_account: List<MembersAccountsResponse>
                              , @JsonProperty("official_accounts") val official_accounts: List<MembersAccountsResponse>
                              , @JsonProperty("personal_accounts") val preferred_accounts: List<MembersAccountsResponse>)
