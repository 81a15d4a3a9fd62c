/*
 * Immutable value pairing a string identifier with a string option.
 */
package net.fenvizo.favorapp.mvp.model

data class NewCircleBadgeReqBody(
    val mbrid: String,
    val option: String
)
