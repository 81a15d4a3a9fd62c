package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

/**
 * preferred_accounts binds to the "personal_accounts" key, for Jackson and for Gson. The
 * annotations, not the property name, decide which key binds, and no field has a default.
 */
data class GetAccountResponse(@JsonProperty("data") val data:List<Any>
                              ,@JsonProperty("msg") val msg:String
                              , @JsonProperty("stat") val stat: Int
                              , @JsonProperty("followed_account") val followed_account: List<MembersAccountsResponse>
                              , @JsonProperty("official_accounts") val official_accounts: List<MembersAccountsResponse>
                              , @SerializedName("personal_accounts") @JsonProperty("personal_accounts") val preferred_accounts: List<MembersAccountsResponse>)
