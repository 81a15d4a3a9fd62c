/*
 * Immutable request body carrying two strings, mbrid and friend.
 */
package net.fenvizo.favorapp.mvp.model

data class PairContactReqBody(val mbrid: String, val friend: String)
