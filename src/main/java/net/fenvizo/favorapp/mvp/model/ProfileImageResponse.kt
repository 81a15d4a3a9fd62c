/*
 * Holds a JSON reply with a server id, an integer status, and an image URL and message that may be
 * null.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ProfileImageResponse(
    @JsonProperty("svrid")
    val svrid: String,
    @JsonProperty("stat")
    val stat: Int,
    @JsonProperty("profile_img_url")
    var profile_img_url: String?=null,
    @JsonProperty("msg")
    var msg: String?=null)
