/*
 * Two immutable strings, mbrid and histkey, both required at construction.
 */
package net.fenvizo.favorapp.mvp.model

data class DeleteLastMessageReqBody(
        val mbrid: String,
        val histkey: String
)
