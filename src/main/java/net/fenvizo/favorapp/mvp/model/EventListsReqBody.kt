/*
 * Bundles the parameters of an event-list request; only member_svr_uuid, event_type, public and
 * include_survey lack defaults, and every other field defaults to zero except group_by_category,
 * which defaults to 1.
 */
package net.fenvizo.favorapp.mvp.model

data class EventListsReqBody(
    val member_svr_uuid: String,
    val version: Int = 0,
    val event_type: Int,
    val public: Int,
    val include_survey: Int,
    // lat and lng
    val event_lat: Float = 0f,
    val event_lng: Float = 0f,
    val country_id: Int = 0,
    val state_id: Int = 0,
    val group_by_category: Int = 1
)
