/*
 * Pairs a member id and name with a mutable checked flag.
 */
package net.fenvizo.favorapp.mvp.model

data class FilterAccountsData(
    val mbrid: String,
    val name: String,
    var isChecked: Boolean
)
