/*
 * Immutable record of five non-null strings for sign-up.
 */
package net.fenvizo.favorapp.mvp.model

data class SignUpReqBody(
        val phone: String,
        val name: String,
        val password: String,
        val email: String,
        val profile_id: String
)
