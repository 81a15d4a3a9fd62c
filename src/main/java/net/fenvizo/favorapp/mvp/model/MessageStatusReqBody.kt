/*
 * Request body holding three required, non-null strings with no JSON annotations.
 */
package net.fenvizo.favorapp.mvp.model

data class MessageStatusReqBody(val mbrid: String,
                                val dl: String,
                                val rl: String
)
