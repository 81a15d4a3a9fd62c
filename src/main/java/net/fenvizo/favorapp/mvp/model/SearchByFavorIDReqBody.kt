/*
 * Request body that carries the profile_id of the contact to search for.
 */
package net.fenvizo.favorapp.mvp.model

data class SearchByFavorIDReqBody(
  val profile_id:String
)
