/*
 * Contact-list request body carrying mbrid plus two Int values, only_fav and param.
 */
package net.fenvizo.favorapp.mvp.model

data class ContactListReqBody(
    val mbrid: String,
    val only_fav: Int,
    val param: Int
)
