/*
 * Immutable pair of strings with data-class equality, hashing and copy.
 */
package net.fenvizo.favorapp.mvp.model

data class DeleteCircleReqBody (
        val sender: String,
        //uuid
        val svruuid: String
)
