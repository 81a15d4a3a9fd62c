package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The member's unread circle notifications; either count is null when the answer leaves it out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationCountModel(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("circle_unread_notification_count") val circleUnreadNotificationCount: Int? = null,
    @JsonProperty("display_circle_badge") val displayCircleBadge: Int? = null
)
