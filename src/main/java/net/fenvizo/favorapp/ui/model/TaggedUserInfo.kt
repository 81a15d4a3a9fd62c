/*
 * Pairs an mbrid with a startIndex and endIndex range.
 */
package net.fenvizo.favorapp.ui.model

data class TaggedUserInfo(
    val mbrid: String,
    val startIndex: Int,
    val endIndex: Int
)
