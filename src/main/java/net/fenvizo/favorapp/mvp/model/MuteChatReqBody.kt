/*
 * Immutable value pairing two string identifiers with an integer mute setting.
 */
package net.fenvizo.favorapp.mvp.model

data class MuteChatReqBody(
        val mbrid: String,
        val sender: String,
        val mute: Int
)
