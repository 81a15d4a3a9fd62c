/*
 * Describes a shared contact and makes it Parcelable so Android can pass it between components.
 * The Parcel constructor and writeToParcel must keep the same field order, with contact_type read
 * and written as the only int.
 */
package net.fenvizo.favorapp.mvp.model

import android.os.Parcel
import android.os.Parcelable

data class SharedContactInfo(val Name: String? = "", val Number: String? = "", val ServerID: String? = "", val Type: String? = "",
                             val UUID: String? = "", val contact_type: Int, val thumb_url: String? = "") : Parcelable {
    /**
     * readString can return null, which the nullable String fields accept.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeString(Number)
        parcel.writeString(ServerID)
        parcel.writeString(Type)
        parcel.writeString(UUID)
        parcel.writeInt(contact_type)
        parcel.writeString(thumb_url)
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Android to find it when rebuilding objects from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SharedContactInfo> {
        override fun createFromParcel(parcel: Parcel): SharedContactInfo {
            return SharedContactInfo(parcel)
        }

        override fun newArray(size: Int): Array<SharedContactInfo?> {
            return arrayOfNulls(size)
        }
    }
}
