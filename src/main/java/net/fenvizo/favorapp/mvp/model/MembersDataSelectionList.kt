/*
 * Wraps a list of selectable member records in a single object.
 */
package net.fenvizo.favorapp.mvp.model

data class MembersDataSelectionList(
    val members: List<MembersDataSelection>
)
