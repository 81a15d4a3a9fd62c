/*
 * Pairs a sender string with a groups string in one immutable value.
 */
package net.fenvizo.favorapp.mvp.model

data class ChatGroupParticipantsReqBody (
    val sender: String, val groups: String
)
