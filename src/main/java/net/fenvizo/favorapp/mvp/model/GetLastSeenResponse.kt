/*
 * Jackson binds each property to its same-named key; is_online is an Int, last_seen_timestamp a
 * Long, and nothing is nullable.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class GetLastSeenResponse(    @JsonProperty("stat") val stat: Int
                               , @JsonProperty("svrid") val svrid: String
                               , @JsonProperty("is_online") val is_online: Int
                               , @JsonProperty("last_seen_timestamp") val last_seen_timestamp: Long
)
