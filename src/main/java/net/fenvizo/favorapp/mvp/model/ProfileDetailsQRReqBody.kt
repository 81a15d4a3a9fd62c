/*
 * Wraps one QR string as the whole body of a request.
 */
package net.fenvizo.favorapp.mvp.model

data class ProfileDetailsQRReqBody (
    val qrstring : String
)
