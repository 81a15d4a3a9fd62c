/*
 * Holds one account's display values, where only isChecked is mutable.
 */
package net.fenvizo.favorapp.mvp.model

data class AccountsData(val name : String, val uuid : String, val image : String, val memberProfileUrl : String, var isChecked : Boolean)
