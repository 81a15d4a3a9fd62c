/*
 * Holds a response whose JSON keys stat, errmsg and uc map through Jackson annotations.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AccountsUCResponse(
        @JsonProperty("stat") val stat : Int,
        @JsonProperty("errmsg") val errmsg : String,
        @JsonProperty("uc") val uc : List<AccountsUCData>
)
