/*
 * Five required strings, all immutable, with generated equality over every field.
 */
package net.fenvizo.favorapp.mvp.model

data class EmailLoginReqBody(
        val profile_id_email: String,
        val password: String,
        val pushtoken: String,
        val platform: String,
        val app_code: String
)
