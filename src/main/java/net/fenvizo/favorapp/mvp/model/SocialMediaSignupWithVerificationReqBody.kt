/*
 * Bundles twelve request fields (eleven strings and the Int provider) so Android can pass them
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so any added,
 * removed or reordered field must change both together. phone and actcode are var and can be
 * reassigned after construction; every other field is fixed.
 */
package net.fenvizo.favorapp.mvp.model

import android.os.Parcel
import android.os.Parcelable

data class SocialMediaSignupWithVerificationReqBody(val signature:String, val social_unique_id:String, val email:String, val provider:Int, val app_code:String, var phone:String, val pushtoken: String,
                                     val profile_id:String, val platform:String, val name:String ,var actcode:String, val profile_img_url:String):Parcelable{
    /**
     * Reads each value in the order writeToParcel wrote it; each readString() result is asserted
     * with !!, so a null string entry throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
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
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(signature)
        parcel.writeString(social_unique_id)
        parcel.writeString(email)
        // provider is the only non-string field, so the constructor must read it with readInt at
        // this same fourth position.
        parcel.writeInt(provider)
        parcel.writeString(app_code)
        parcel.writeString(phone)
        parcel.writeString(pushtoken)
        parcel.writeString(profile_id)
        parcel.writeString(platform)
        parcel.writeString(name)
        parcel.writeString(actcode)
        parcel.writeString(profile_img_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialMediaSignupWithVerificationReqBody> {

        override fun createFromParcel(parcel: Parcel): SocialMediaSignupWithVerificationReqBody {
            return SocialMediaSignupWithVerificationReqBody(parcel)
        }

        /**
         * Returns a size-length array filled with nulls.
         */
        override fun newArray(size: Int): Array<SocialMediaSignupWithVerificationReqBody?> {
            return arrayOfNulls(size)
        }
    }
}
