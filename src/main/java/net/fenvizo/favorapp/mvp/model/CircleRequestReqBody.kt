/*
 * Carries two strings: a requestor and a profile_id.
 */
package net.fenvizo.favorapp.mvp.model

data class CircleRequestReqBody(
    val requestor: String,
    val profile_id: String
)
