/*
 * Carries one member or contact record as eighteen strings so it can be handed between Android
 * components through a Parcel. writeToParcel writes the fields in declaration order. The secondary
 * constructor reads them back in that same order, and the CREATOR companion lets the platform
 * rebuild instances and arrays from a Parcel. A Jackson-mapped MeetingResponse is nested inside
 * the class, unrelated to the parcel path.
 */
package net.fenvizo.favorapp.mvp.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class AccountsUCMembersDataParcelable(
    val name: String,
    val mbrid : String ,
    val photo_user : String ,
    val product_photo_user : String ,
    val contact_profile_id: String,
    val server_code: String ,
    val mbr_pgid: String,
    val contact_mbrid: String,
    val photo: String,
    val company_name: String,
    val company_address: String,
    val phoneno: String,
    val faxno: String,
    val email: String,
    val website: String,
    val business: String,
    val position: String,
    val jobTitle: String
) : Parcelable {
    /**
     * Parcel values carry no names, so each readString() takes the next value in the order
     * writeToParcel used. The !! throws NullPointerException if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    /**
     * This order must match the Parcel constructor. Reordering a line, or adding a field on only
     * one side, shifts every later value into the wrong property without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(mbrid)
        parcel.writeString(photo_user)
        parcel.writeString(product_photo_user)
        parcel.writeString(contact_profile_id)
        parcel.writeString(server_code)
        parcel.writeString(mbr_pgid)
        parcel.writeString(contact_mbrid)
        parcel.writeString(photo)
        parcel.writeString(company_name)
        parcel.writeString(company_address)
        parcel.writeString(phoneno)
        parcel.writeString(faxno)
        parcel.writeString(email)
        parcel.writeString(website)
        parcel.writeString(business)
        parcel.writeString(position)
        parcel.writeString(jobTitle)
    }

    /**
     * Zero means none of the contents are file descriptors, which holds because every field is a
     * String.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the outer class a static field with that name, which is
     * where the Parcelable machinery looks for its factory.
     */
    companion object CREATOR : Parcelable.Creator<AccountsUCMembersDataParcelable> {
        override fun createFromParcel(parcel: Parcel): AccountsUCMembersDataParcelable {
            return AccountsUCMembersDataParcelable(parcel)
        }

        /**
         * Every slot starts as null, so the callers that use this array fill it themselves.
         */
        override fun newArray(size: Int): Array<AccountsUCMembersDataParcelable?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Meeting response
     */

    data class MeetingResponse(
        @JsonProperty("stat")
        val stat: Int,
        @JsonProperty("errmsg")
        val errmsg: String? = null,
        @JsonProperty("allow_access")
        val allow_access: Int,
        @JsonProperty("attendance_marking_url")
        val attendance_marking_url: String,
        @JsonProperty("attendance_analysis_url")
        val attendance_analysis_url: String

    )
}
