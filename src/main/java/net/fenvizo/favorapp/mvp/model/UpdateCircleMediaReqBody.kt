package net.fenvizo.favorapp.mvp.model

/**
 * Sent with is_draft as an Int, not a Boolean, so keep the numeric type.
 */
data class UpdateCircleMediaReqBody (
    val sender : String,
    val svruuid : String,
    val is_draft : Int
)
