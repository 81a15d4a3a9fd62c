package net.fenvizo.favorapp.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An event's attached file (BookletInfo) in the form that travels in intents and arguments.
 */
data class BookletInfoParcelable(val name: String, val type: String, val path: String) : Parcelable {

    /**
     * Reads the three strings in the order writeToParcel writes them.
     */
    constructor(source: Parcel) : this(
        name = source.readString()!!,
        type = source.readString()!!,
        path = source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(type)
        writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<BookletInfoParcelable> {
        override fun createFromParcel(source: Parcel): BookletInfoParcelable = BookletInfoParcelable(source)
        override fun newArray(size: Int) = arrayOfNulls<BookletInfoParcelable?>(size)
    }
}
