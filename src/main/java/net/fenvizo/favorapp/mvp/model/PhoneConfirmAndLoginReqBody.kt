/*
 * Carries a phone login request and its verification code together as one immutable value.
 */
package net.fenvizo.favorapp.mvp.model

/**
 * All six fields are non-null Strings, so callers must supply every value.
 */
data class PhoneConfirmAndLoginReqBody( val phone: String,
                                        val password: String,
                                        val pushtoken: String,
                                        val platform: String,
                                        val app_code: String,
                                        val verification_code: String )
