/*
 * Hang-up request naming both parties, the room and a numeric hang-up type.
 */
package net.fenvizo.favorapp.mvp.model

data class VOIPHangUpReqBody(
    val sender_uuid : String,
    val rcpt_uuid : String,
    val room_id : String,
    val hangup_type : Int
)
