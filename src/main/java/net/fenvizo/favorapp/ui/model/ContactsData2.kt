/*
 * Immutable contact row: type code, name, type label, thumbnail URL and number.
 */
package net.fenvizo.favorapp.ui.model

data class ContactsData2(
        val contact_type : Int,
        val Name : String,
        val Type : String,
        val thumb_url: String,
        val Number : String
)
