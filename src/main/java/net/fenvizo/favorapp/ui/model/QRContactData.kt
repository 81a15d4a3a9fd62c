/*
 * Holds one contact's profile fields and business-card fields together, every one as a String,
 * with data-class equality and copy.
 */
package net.fenvizo.favorapp.ui.model

data class QRContactData(
    val profileImageUrl: String,
    val profileName: String,
    val profileFavorAPPId: String,
    val profileGender: String,
    val profileCountry: String,
    val profileAbout: String,
    val BCProfileImageUrl:String,
    val BCCompany: String,
    val BCPosition: String,
    val BCAddress: String,
    val BCEmail: String,
    val BCMobile: String
)
