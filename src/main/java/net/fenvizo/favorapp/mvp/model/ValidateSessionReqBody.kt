/*
 * Request body pairing mbr_id with api_token; both are required non-null strings.
 */
package net.fenvizo.favorapp.mvp.model

data class ValidateSessionReqBody(
        val mbr_id:String,
        val api_token:String
)
