/*
 * Holds the fields of a social-media signup request and lets Android pass it between components as
 * a Parcelable. writeToParcel writes the twelve fields in one fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, with provider as the only Int.
 */
package net.fenvizo.favorapp.mvp.model

import android.os.Parcel
import android.os.Parcelable

data class SocialMediaSignupReqBody (
    val signature          : String,
    val social_unique_id   : String,
    val email              : String,
    val provider           : Int,
    val app_code           : String,
    var phone              : String,
    val pushtoken          : String,
    val profile_id         : String,
    val platform           : String,
    val name               : String,
    val profile_img_url    : String,
    val device_uuid        : String
): Parcelable
{
    // Reads must follow writeToParcel's order exactly; each string is asserted non-null with !!,
    // so a null in the parcel throws NullPointerException here.
    constructor (parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

    override fun writeToParcel (parcel: Parcel, flags: Int)
    {
        parcel.writeString (signature)
        parcel.writeString (social_unique_id)
        parcel.writeString (email)
        // provider sits between email and app_code; moving it would shift every later field on
        // read.
        parcel.writeInt (provider)
        parcel.writeString (app_code)
        parcel.writeString (phone)
        parcel.writeString (pushtoken)
        parcel.writeString (profile_id)
        parcel.writeString (platform)
        parcel.writeString (name)
        parcel.writeString (profile_img_url)
        parcel.writeString (device_uuid)
    }

    override fun describeContents(): Int
    {
        // Zero means the contents hold no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SocialMediaSignupReqBody>
    {
        override fun createFromParcel (parcel: Parcel): SocialMediaSignupReqBody
        {
            return SocialMediaSignupReqBody(parcel)
        }

        override fun newArray(size: Int): Array<SocialMediaSignupReqBody?>
        {
            // Slots start out null, as the nullable array type allows.
            return arrayOfNulls (size)
        }
    }
}
