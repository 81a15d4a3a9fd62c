package net.fenvizo.favorapp.mvp.model

/**
 * Used to login by user register phone-number
 */
data class PhoneLoginReqBody( val phone: String,
                              val password: String,
                              val pushtoken: String,
                              val platform: String,
                              val app_code: String )
