/*
 * Pairs the mbrid and requestor strings in one immutable value.
 */
package net.fenvizo.favorapp.mvp.model

data class ApproveReqBody(val mbrid: String, val requestor: String)
