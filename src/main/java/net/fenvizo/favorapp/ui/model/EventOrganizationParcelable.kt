/*
 * Carries six organization text fields between Android components by flattening them into a Parcel
 * and rebuilding them from one. writeToParcel writes the strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package net.fenvizo.favorapp.ui.model

import android.os.Parcel
import android.os.Parcelable

data class EventOrganizationParcelable(val org_name: String,
                                       val img_url: String,
                                       val org_type_name: String,
                                       val sp_profile: String,
                                       val sp_website: String,
                                       val profileFileType: String )
    :Parcelable {

    /**
     * The reads must follow writeToParcel's order exactly. A null string at any position makes its
     * !! throw NullPointerException.
     */
    constructor(source:Parcel): this(
        org_name = source.readString()!!,
        img_url = source.readString()!!,
        org_type_name = source.readString()!!,
        sp_profile = source.readString()!!,
        sp_website = source.readString()!!,
        profileFileType = source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with (dest) {
        writeString(org_name)
        writeString(img_url)
        writeString(org_type_name)
        writeString(sp_profile)
        writeString(sp_website)
        writeString(profileFileType)
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents()  = 0

    companion object CREATOR : Parcelable.Creator<EventOrganizationParcelable> {
        override fun createFromParcel(source: Parcel): EventOrganizationParcelable = EventOrganizationParcelable(source)
        override fun newArray(size: Int): Array<EventOrganizationParcelable?> = arrayOfNulls(size)

    }
}
