/*
 * Packs a pending media upload's local message id, is_group flag and file name into a Parcel so it
 * can be passed between Android components, then rebuilds it by reading the fields back in the
 * same order.
 */
package net.fenvizo.favorapp.ui.model

import android.os.Parcel
import android.os.Parcelable

data class ChatWithMediaToUploadData(
    val localMessageId: String, val is_group: Int,
    val filename: String
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and the !! throws if either
     * string slot holds null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localMessageId)
        parcel.writeInt(is_group)
        parcel.writeString(filename)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static field Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ChatWithMediaToUploadData> {
        override fun createFromParcel(parcel: Parcel): ChatWithMediaToUploadData {
            return ChatWithMediaToUploadData(parcel)
        }

        override fun newArray(size: Int): Array<ChatWithMediaToUploadData?> {
            return arrayOfNulls(size)
        }
    }

}
