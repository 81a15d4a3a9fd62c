/*
 * Immutable record of member id, push token, platform and app version details.
 */
package net.fenvizo.favorapp.mvp.model

data class FCMTokenRegBody(
        val mbrid: String,
        val pushtoken: String,
        val platform: String,
        val version_name: String,
        val app_code: String
)
