/*
 * Holds a comment-list reply read by Jackson; every field is nullable with a null default, and
 * list entries may be null.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class CircleCommentsResponse(
    @JsonProperty("stat")
    val stat: Int? = null,
    @JsonProperty("comments")
    val comments: List<CirclesComments?>? = null,
    @JsonProperty("msg")
    val msg: String? = null,
    @JsonProperty("errmsg")
    val errmsg: String? = null
)
