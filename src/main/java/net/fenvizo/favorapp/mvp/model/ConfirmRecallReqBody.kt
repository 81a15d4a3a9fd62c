/*
 * Request body of two required Strings; unlike the response models, it has no @JsonProperty
 * annotations.
 */
package net.fenvizo.favorapp.mvp.model

data class ConfirmRecallReqBody(
    val sender: String,
    val svruuid: String
)
