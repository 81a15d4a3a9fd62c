/*
 * Holds mbrid, a page_size count and a page_token string for requesting one chat-list page.
 */
package net.fenvizo.favorapp.mvp.model

data class ChatListReqBody (
        val mbrid: String,
        val page_size: Int,
        val page_token: String
)
