/*
 * Maps the JSON keys svrid, stat and groups onto non-null fields. Unknown keys are not ignored
 * here, so they fail under Jackson's default settings.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ChatGroupsParticipantsResponse (

        @JsonProperty("svrid") val svrid: String,
        @JsonProperty("stat") val stat: Int,
        @JsonProperty("groups") val groups: List<Groups>
)
