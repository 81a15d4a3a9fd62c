/*
 * Bundles sender, phones and flag, with phones as a single String and no JsonProperty annotations.
 */
package net.fenvizo.favorapp.mvp.model

data class MembersByPhoneReqBody (
    val sender: String,
    val phones: String,
    val flag: Int
)
