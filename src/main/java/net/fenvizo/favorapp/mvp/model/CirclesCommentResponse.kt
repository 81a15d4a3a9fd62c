package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * errmsg and errMsg differ only in case but come from different keys.
 */
data class CirclesCommentResponse(
    @JsonProperty("stat")
    val stat: Int,
    @JsonProperty("comment")
    val comment: CirclesComments? = null,
    @JsonProperty("errmsg")
    val errmsg: String? = null,
    // Filled from the "msg" key of the response
    @JsonProperty("msg")
    val errMsg: String? = null
)
