/*
 * Carries the three strings member_uuid, newemail and password as one immutable value.
 */
package net.fenvizo.favorapp.mvp.model

data class ChangeEmailReqBody (
        val member_uuid: String,
        val newemail: String,
        val password: String
)
