/*
 * Holds one group as a Serializable, mutable record that Jackson binds from JSON. Each
 * underscore-prefixed property reads and writes its matching constructor property, so both names
 * always show the same value.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class GroupInfo(
    @JsonProperty("groupid") var groupid: String,
    @JsonProperty("title") var title: String,
    @JsonProperty("group_img_url") var group_img_url: String,
    @JsonProperty("group_img_thumbnail_url") var group_img_thumbnail_url: String,
    @JsonProperty("group_img_type") var group_img_type: String,
    @JsonProperty("cltmsgid") var cltmsgid: String

) : Serializable {
    /**
     * This property has no backing field of its own, so setting _groupid changes groupid. equals,
     * hashCode and copy use only the constructor properties, so they see that change.
     */
    var _groupid: String
        get() = groupid
        set(value) {
            groupid = value
        }

    var _title: String
        get() = title
        set(value) {
            title = value
        }

    var _group_img_url: String
        get() = group_img_url
        set(value) {
            group_img_url = value
        }

    var _group_img_thumbnail_url: String
        get() = group_img_thumbnail_url
        set(value) {
            group_img_thumbnail_url = value
        }

    var _group_img_type: String
        get() = group_img_type
        set(value) {
            group_img_type = value
        }

    var _cltmsgid: String
        get() = cltmsgid
        set(value) {
            cltmsgid = value
        }
}
