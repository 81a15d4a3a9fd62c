/*
 * Carries the same two values as ValidateSessionReqBody, but the member field is named mbrid.
 */
package net.fenvizo.favorapp.mvp.model

data class ValidateTokenReqBody(
        val mbrid:String,
        val api_token:String
)
