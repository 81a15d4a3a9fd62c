package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

import net.fenvizo.favorapp.ui.adapter.ListItemView

/*
 * This data class is used to receive PUSH Notifications Grouped sender-wise
 */
data class NotificationDataGrouped(

    @JsonProperty("last_msg_sender_uuid")
    val last_msg_sender_uuid: String,
    @JsonProperty("last_msg_sender_name")
    var last_msg_sender_name: String,
    @JsonProperty("last_msg_sender_image")
    val last_msg_sender_image: String,
    @JsonProperty("unread_count")
    var unread_count: Int,
    @JsonProperty("delivery_status")
    val delivery_status: Int,
    @JsonProperty("circle_uuid")
    val circle_uuid: String,
    @JsonProperty("msg")
    val msg: String,
    var selected: Int? = 0
) : ListItemView()
