/*
 * Carries one key and its string value to save for mbrid.
 */
package net.fenvizo.favorapp.mvp.model

data class KeyValueSaveReqBody(
    val mbrid: String,
    val key: String,
    val value: String
)
