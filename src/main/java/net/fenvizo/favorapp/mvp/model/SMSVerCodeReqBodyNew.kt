/*
 * Same credential as the SMS code body, plus a device_uuid string.
 */
package net.fenvizo.favorapp.mvp.model

data class SMSVerCodeReqBodyNew(
  val credential: String,
  val device_uuid: String
)
