/*
 * Immutable record of a member id, a svruuid and an integer flag.
 */
package net.fenvizo.favorapp.mvp.model

data class FollowOfficialAccountReqBody(
        val mbrid: String,
        val svruuid: String,
        val flag: Int
)
