/*
 * Bundles a server code, mbr_pgid and user_data, all plain non-null strings.
 */
package net.fenvizo.favorapp.mvp.model

data class MMSUserDataReqBody(
    val server_code: String ,
    val mbr_pgid: String,
    val user_data: String)
