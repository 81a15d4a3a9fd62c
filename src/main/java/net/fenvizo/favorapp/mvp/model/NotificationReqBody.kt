/*
 * Plain data holder: member id, circle uuid, and an integer update status.
 */
package net.fenvizo.favorapp.mvp.model

data class NotificationReqBody(

    val mbrid: String,
    val circle_uuid: String,
    val update_status: Int
)
