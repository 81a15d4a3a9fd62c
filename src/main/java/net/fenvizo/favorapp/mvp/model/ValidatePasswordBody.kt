/*
 * Request body pairing a candidate password with an app code.
 */
package net.fenvizo.favorapp.mvp.model

data class ValidatePasswordBody(
    val password: String,
    val app_code: String
)
