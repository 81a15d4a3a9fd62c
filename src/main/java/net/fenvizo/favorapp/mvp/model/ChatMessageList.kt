/*
 * Maps a JSON payload whose five keys are all optional.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so any key missing from the JSON stays null and callers must
 * null-check before reading counts or messages.
 */
data class ChatMessageList (

        @JsonProperty("count") val count: Int? =null,
        @JsonProperty("msgs") val msgs: List<Msg>? = null,
        @JsonProperty("resp") val resp: String? = null,
        @JsonProperty("stat") val stat: Int? = null,
        @JsonProperty("svrid") val svrid: String? = null

)
