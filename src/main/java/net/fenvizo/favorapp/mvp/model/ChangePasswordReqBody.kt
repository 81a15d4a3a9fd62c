/*
 * Carries member_uuid with the old and new password strings as one immutable value.
 */
package net.fenvizo.favorapp.mvp.model

data class ChangePasswordReqBody (
        val member_uuid: String,
        val old_password: String,
        val new_password: String
)
