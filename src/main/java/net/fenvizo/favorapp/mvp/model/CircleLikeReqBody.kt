/*
 * Carries a sender, a moment id and an Int like value.
 */
package net.fenvizo.favorapp.mvp.model

data class CircleLikeReqBody(
    val sender: String,
    val moment_id: String,
    val like: Int
)
