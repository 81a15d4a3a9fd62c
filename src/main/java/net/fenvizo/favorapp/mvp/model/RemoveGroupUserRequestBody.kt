/*
 * Groups three non-null strings, with mbrids held as one String.
 */
package net.fenvizo.favorapp.mvp.model

data class RemoveGroupUserRequestBody(
        val sender: String,
        val svruuid: String,
        val mbrids: String
)
