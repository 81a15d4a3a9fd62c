/*
 * Pairs a member uuid with its api_token, the same fields LoginResponse returns.
 */
package net.fenvizo.favorapp.mvp.model

data class LogoutReqBody(
    val member_uuid: String,
    val api_token: String
)
