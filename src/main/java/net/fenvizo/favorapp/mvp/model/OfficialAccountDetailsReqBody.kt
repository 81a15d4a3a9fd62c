/*
 * Immutable request body holding a single offacc_svr_uuid string value.
 */
package net.fenvizo.favorapp.mvp.model

data class OfficialAccountDetailsReqBody(val offacc_svr_uuid: String)
