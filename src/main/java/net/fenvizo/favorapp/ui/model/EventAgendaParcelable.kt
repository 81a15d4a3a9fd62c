/*
 * Carries one agenda item across Android Parcel boundaries: a title, a description, five Long time
 * values and an optional sub-agenda list. writeToParcel writes the fields in a fixed order, and
 * the secondary constructor reads them back in that same order. CREATOR routes unmarshalling to
 * that constructor. A Parcel stores no field names, so the write sequence and the read sequence
 * must stay aligned field for field. Adding or reordering a field in only one of them corrupts
 * every value after it.
 */
package net.fenvizo.favorapp.ui.model

import android.os.Parcel
import android.os.Parcelable

data class EventAgendaParcelable(
        val agenda_title: String,
        val agenda_description: String,
        val agenda_date: Long,
        val agenda_start_time: Long,
        val agenda_end_time: Long,
        val agenda_created_on: Long,
        val timeZone: Long,
        val event_sub_agenda: List<EventSubAgendaParcelable>? = null
) : Parcelable{
    /**
     * Reads two strings and then five longs in write order. Each !! throws a NullPointerException
     * if the parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            // A list written as null is read back as an empty list
            ArrayList<EventSubAgendaParcelable>().apply {
                parcel.readList(this, EventSubAgendaParcelable::class.java.classLoader)
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agenda_title)
        parcel.writeString(agenda_description)
        parcel.writeLong(agenda_date)
        parcel.writeLong(agenda_start_time)
        parcel.writeLong(agenda_end_time)
        parcel.writeLong(agenda_created_on)
        parcel.writeLong(timeZone)
        parcel.writeList(event_sub_agenda)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventAgendaParcelable> {
        override fun createFromParcel(parcel: Parcel): EventAgendaParcelable {
            return EventAgendaParcelable(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<EventAgendaParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
