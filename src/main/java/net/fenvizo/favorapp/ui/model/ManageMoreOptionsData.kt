/*
 * One options entry with an Int icon, a title and an on/off status.
 */
package net.fenvizo.favorapp.ui.model

data class ManageMoreOptionsData(val icon: Int, val title: String, val status: Boolean)
