/*
 * A mutable JSON-bound group record like GroupInfo, plus an optional tnc string that defaults to
 * null. It is not Serializable and has no underscore accessors.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class GroupInfoV2(
    @JsonProperty("groupid") var groupid: String,
    @JsonProperty("title") var title: String,
    @JsonProperty("group_img_url") var group_img_url: String,
    @JsonProperty("group_img_thumbnail_url") var group_img_thumbnail_url: String,
    @JsonProperty("group_img_type") var group_img_type: String,
    @JsonProperty("cltmsgid") var cltmsgid: String,
    @JsonProperty("tnc") var tnc: String? = null
)
