/*
 * Maps a JSON reply with a status code, a server id and one key-value pair onto fields.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class keyValueResponse(
        @JsonProperty("stat")
        val stat: Int,
        @JsonProperty("svrid")
        val svrid: String,
        @JsonProperty("key")
        val key: String,
        @JsonProperty("value")
        val value: String
)
