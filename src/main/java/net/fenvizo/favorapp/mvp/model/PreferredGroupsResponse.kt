/*
 * Binds a response's stat, svrid, key and value to fields by their JsonProperty names.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class PreferredGroupsResponse(
    @JsonProperty("stat")
    val stat: Int,
    @JsonProperty("svrid")
    val svrid: String,
    @JsonProperty("key")
    val key: String,
    @JsonProperty("value")
    val value: String? = null
)
