/*
 * Immutable request payload holding a social login's identifiers, push token, platform and email.
 */
package net.fenvizo.favorapp.mvp.model

data class SocialMediaReqBody(
    val signature: String,
    val social_unique_id: String,
    val provider: Int,
    val app_code: String,
    val pushtoken: String,
    val platform: String,
    val email: String
)
