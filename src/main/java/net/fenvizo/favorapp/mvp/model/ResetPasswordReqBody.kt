/*
 * Request body that carries a single credential string for a password reset.
 */
package net.fenvizo.favorapp.mvp.model

data class ResetPasswordReqBody(
  val credential: String
)
