/*
 * Carries five required, non-null string fields with no defaults.
 */
package net.fenvizo.favorapp.mvp.model

data class ContactListReqBodyV2(
    val mbrid: String,
    val only_fav: String,
    val param: String,
    val country: String,
    val state: String
)
