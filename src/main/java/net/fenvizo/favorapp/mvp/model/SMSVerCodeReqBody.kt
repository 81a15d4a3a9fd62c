/*
 * Request body that sends one credential string when asking for an SMS verification code.
 */
package net.fenvizo.favorapp.mvp.model

data class SMSVerCodeReqBody(
  val credential: String
)
