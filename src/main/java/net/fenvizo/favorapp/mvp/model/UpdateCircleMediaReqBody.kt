/*
 * Request body for updating circle media, with a numeric draft flag.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateCircleMediaReqBody (
    val sender : String,
    val svruuid : String,
    @get:JsonProperty("is_draft") val is_draft : Int
)
