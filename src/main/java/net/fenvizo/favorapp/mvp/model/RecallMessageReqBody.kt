/*
 * Request body naming a sender, a server id and an integer trail.
 */
package net.fenvizo.favorapp.mvp.model

data class RecallMessageReqBody(
    val sender: String,
    val svruuid: String,
    val trail: Int
)
