/*
 * Describes one stored message record that Jackson binds from JSON. Each @JsonProperty key matches
 * its property name exactly, so snake_case keys such as media_url keep their written form. The
 * nested media_data and media_thumbnail_data are MediaData values, while the flags and counters
 * are plain Int or Long fields.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only msg is nullable, and only it has a default: an empty string when a Kotlin call leaves it
 * out. secret_expiry is the single var, so it alone can be reassigned after construction.
 */
data class HistoricalMessages(
        @JsonProperty("svruuid")
        val svruuid:String,
        @JsonProperty("sender")
        val sender: String,
        @JsonProperty("cltmsgid")
        val cltmsgid: String,
        @JsonProperty("msg")
        val msg: String? = "",
        @JsonProperty("msgtype")
        val msgtype: Int,
        @JsonProperty("sent")
        val sent:Long,
        @JsonProperty("rcpt")
        val rcpt:String,
        @JsonProperty("group")
        val group:Int,
        @JsonProperty("media_url")
        val media_url:String,
        @JsonProperty("media_data")
        val media_data:MediaData,
        @JsonProperty("media_thumbnail_url")
        val media_thumbnail_url:String,
        @JsonProperty("media_thumbnail_data")
        val media_thumbnail_data:MediaData,
        @JsonProperty("latlong")
        val latlong:String,
        @JsonProperty("linkdesc")
        val linkdesc:String,
        @JsonProperty("contacts")
        val contacts:String,
        @JsonProperty("reply_to")
        val reply_to:String,
        @JsonProperty("media_type")
        val media_type:String,
        @JsonProperty("recalled")
        val recalled:Int,
        @JsonProperty("delivered")
        val delivered:Int,
        @JsonProperty("rcpt_read")
        val rcpt_read:Long,
        @JsonProperty("read")
        val read:Int,
        @JsonProperty("secret_expiry")
        var secret_expiry:Int,
        @JsonProperty("modified")
        val modified:Int,
        @JsonProperty("version")
        val version:Int,
        @JsonProperty("is_forward")
        val is_forward:Int
        )
