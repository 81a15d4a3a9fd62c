/*
 * Immutable value of four non-null strings; equality and copy cover all four fields.
 */
package net.fenvizo.favorapp.mvp.model

data class MetaInfoChats(
        val host: String,
        val title: String,
        val desc: String,
        val imgurl: String
)
