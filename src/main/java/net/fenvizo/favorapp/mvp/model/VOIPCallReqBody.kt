/*
 * Call request: sender, recipient, room, title and numeric call type.
 */
package net.fenvizo.favorapp.mvp.model

data class VOIPCallReqBody(
    val sender_uuid : String,
    val rcpt_uuid : String,
    val room_id : String,
    val title : String,
    val voip_type : Int
)
