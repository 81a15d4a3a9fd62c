/*
 * Holds one event entry as read from JSON, with each constructor property bound to its JSON key by
 * @JsonProperty. Most properties are nullable and default to null, so a missing key leaves them
 * null. event_rate_average and event_commcount are non-null and have no default, so every instance
 * needs both values. The underscore-prefixed members below are views over the mutable read, rate
 * and rating properties, so callers can update them after construction.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, its equals, hashCode and copy cover only the constructor properties. Changing
 * read, rate, event_rate_count, event_rate_average, last_comment_info or event_commcount therefore
 * changes equality and hash. The property event_disable_comments maps to the JSON key
 * disable_comments.
 */
data class EventListsEvents(
    @JsonProperty("event_svr_uuid")         val event_svr_uuid: String? = null,
    @JsonProperty("event_name")             val event_name: String? = null,
    @JsonProperty("event_type")             val event_type: Int? = null,
    @JsonProperty("event_has_rsvp")         val event_has_rsvp: Int? = null,
    @JsonProperty("event_rate_average")     var event_rate_average: Float,
    @JsonProperty("event_rate_count")       var event_rate_count: Int? = null,
    @JsonProperty("rate")                   var rate: Int? = null,
    @JsonProperty("event_category_id")      val event_category_id: Int? = null,
    @JsonProperty("event_category_name")    val event_category_name: String? = null,
    @JsonProperty("event_sub_category_id")  val event_sub_category_id: Int? = null,
    @JsonProperty("event_sub_category_name")val event_sub_category_name: String? = null,
    @JsonProperty("event_version")          val event_version: Int? = null,
    @JsonProperty("event_createdon")        val event_createdon: Long? = null,
    @JsonProperty("event_status")           val event_status: Int? = null,
    @JsonProperty("event_venue")            val event_venue: String? = null,
    @JsonProperty("rsvp_access_flag")       val rsvp_access_flag: Int? = null,
    @JsonProperty("event_photos")           val event_photos: List<String>? = null,
    @JsonProperty("last_comment")           val last_comment: String? = null,
    @JsonProperty("last_comment_info")      var last_comment_info: LastCommentInfo? = null,
    @JsonProperty("event_commcount")        var event_commcount: Long,
    @JsonProperty("event_is_public")        val event_is_public: Int? = null,
    @JsonProperty("event_city")             val event_city: String? = null,
    @JsonProperty("distance_from_location") val distance_from_location: Int? = null,
    @JsonProperty("read")                   var read: Int? = null,
    @JsonProperty("event_member_reply")     val event_member_reply: Int? = null,
    @JsonProperty("event_tz_offset")        val event_tz_offset: Int? = null,
    @JsonProperty("event_location_address1")val event_location_address1: String? = null,
    @JsonProperty("event_location_address2")val event_location_address2: String? = null,
    @JsonProperty("event_location_city")    val event_location_city: String? = null,
    @JsonProperty("event_location_state")   val event_location_state: String? = null,
    @JsonProperty("event_location_country") val event_location_country: String? = null,
    @JsonProperty("event_location_postcode")val event_location_postcode: String? = null,
    @JsonProperty("event_dt_fr")            val event_dt_fr: Long? = null,
    @JsonProperty("event_dt_to")            val event_dt_to: Long? = null,
    @JsonProperty("booklet_info")           val booklet_info: List<BookletInfo>? = null,
    @JsonProperty("offacc_svr_uuid")        val offacc_svr_uuid: String? = null,
    @JsonProperty("disable_comments")       val event_disable_comments: Int? = null

) {
    // Alias accessors over the mutable fields
    var _read: Int?
        get() = read
        set(value) {
            // The alias has no field of its own, because the write lands in read, so _read and
            // read always hold the same value.
            read = value
        }

    var _rate: Int?
        get() = rate
        set(value) {
            rate = value
        }

    // Reads and writes event_rate_count directly, so the rating count and average can be updated
    // together through these aliases.
    var _event_rate_count: Int?
        get() = event_rate_count
        set(value) {
            event_rate_count = value
        }

    // Unlike the other aliases this one is a non-null Float, matching event_rate_average, so null
    // cannot be assigned.
    var _event_rate_average: Float
        get() = event_rate_average
        set(value) {
            event_rate_average = value
        }
}
