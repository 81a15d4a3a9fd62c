/*
 * Jackson binds a pair of non-null id and name strings.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AccountsUCData (
    @JsonProperty("id") val id : String,
    @JsonProperty("name") val name: String,
)
