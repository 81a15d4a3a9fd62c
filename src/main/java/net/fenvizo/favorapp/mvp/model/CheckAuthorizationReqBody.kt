/*
 * Wraps a single mbr_uuid string as one immutable value.
 */
package net.fenvizo.favorapp.mvp.model

data class CheckAuthorizationReqBody (
        val mbr_uuid: String
)
