/*
 * Flattens a sub-agenda entry (a title, three Long times and its speakers) into a Parcel and
 * rebuilds it. Each EventSpeakerParcelable is nested through that class's own parcelling code. The
 * write order and the read order must match field for field.
 */
package net.fenvizo.favorapp.ui.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class EventSubAgendaParcelable(val sub_agenda_title : String,
                                    val sub_agenda_start_time : Long,
                                    val sub_agenda_end_time : Long,
                                    val sub_agenda_created_on: Long,
                                    val event_speaker : List<EventSpeakerParcelable>) : Parcelable {

    constructor(source:Parcel) : this(
        sub_agenda_title = source.readString()!!,
        sub_agenda_start_time = source.readLong(),
        sub_agenda_end_time = source.readLong(),
        sub_agenda_created_on = source.readLong(),
        event_speaker = ArrayList<EventSpeakerParcelable>().apply { source.readList(this, EventSpeakerParcelable::class.java.classLoader) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sub_agenda_title)
        writeLong(sub_agenda_start_time)
        writeLong(sub_agenda_end_time)
        writeLong(sub_agenda_created_on)
        // The list is written last, after the three longs, to match the constructor's read order.
        writeList(event_speaker)

    }
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EventSubAgendaParcelable> {
        override fun createFromParcel(source: Parcel): EventSubAgendaParcelable = EventSubAgendaParcelable(source)
        override fun newArray(size: Int): Array<EventSubAgendaParcelable?> = arrayOfNulls(size)
    }
}
