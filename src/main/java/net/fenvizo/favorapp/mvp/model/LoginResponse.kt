/*
 * Maps a login reply; Jackson skips unknown JSON keys and drops null fields when it writes this
 * object.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only svrid and stat are non-null, so callers must null-check member_uuid, api_token, errmsg and
 * msg.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class LoginResponse(
    @JsonProperty("svrid")
    val svrid: String,

    @JsonProperty("member_uuid")
    val member_uuid: String? = null,

    @JsonProperty("api_token")
    val api_token: String? = null,
    @JsonProperty("errmsg")
    val errmsg: String? = null,
    @JsonProperty("msg")
    val msg: String? = null,
    @JsonProperty("stat")
    val stat: Int,
)
