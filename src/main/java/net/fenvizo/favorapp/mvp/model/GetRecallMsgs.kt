/*
 * Wraps a single non-null rcpt string and carries no JSON annotations.
 */
package net.fenvizo.favorapp.mvp.model

data class GetRecallMsgs(val rcpt:String)
