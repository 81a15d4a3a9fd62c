/*
 * Request body carrying one member UUID for a last-seen update.
 */
package net.fenvizo.favorapp.mvp.model

data class UpdateLastSeenReqBody (
    val member_uuid : String
)
