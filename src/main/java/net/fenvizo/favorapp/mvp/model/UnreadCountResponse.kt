package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The unread counts behind the main screen's badges.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UnreadCountResponse(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("member_page_unread_count") val member_page_unread_count: Int,
    @JsonProperty("discovery_unread_count") val discovery_unread_count: Int,
    @JsonProperty("display_circle_badge") val display_circle_badge: Int,
    @JsonProperty("circle_unread_notification_count") val circleUnreadNotificationCount: Int
)
