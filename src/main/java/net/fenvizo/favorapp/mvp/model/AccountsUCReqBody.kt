package net.fenvizo.favorapp.mvp.model

/**
 * usercenter request body
 */
data class AccountsUCReqBody(
    val mbrid: String,
    val offacc_svr_uuid: String
)
