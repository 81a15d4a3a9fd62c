/*
 * Combines mbrid, friend and an integer block flag into one immutable value.
 */
package net.fenvizo.favorapp.mvp.model

data class CircleBlockReqBody (
        val mbrid: String,
        val friend: String,
        val block: Int
)
