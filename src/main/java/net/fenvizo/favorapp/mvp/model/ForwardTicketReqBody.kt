/*
 * Carries two server identifiers together as one read-only request body value.
 */
package net.fenvizo.favorapp.mvp.model

data class ForwardTicketReqBody (
        val token_svr_uuid: String,
        val mbr_svr_uuid: String
)
