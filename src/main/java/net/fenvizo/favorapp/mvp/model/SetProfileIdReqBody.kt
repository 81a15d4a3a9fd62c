/*
 * Pairs a member_uuid with a profile_id, both required non-null strings.
 */
package net.fenvizo.favorapp.mvp.model

data class SetProfileIdReqBody
(
        val member_uuid: String,
        val profile_id: String
)
