/*
 * Carries an event's ticket details, including its booklet list, and implements Parcelable so an
 * instance can be written to an Android Parcel and rebuilt from one. writeToParcel writes the
 * fields in declaration order. The Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in that same order.
 */
package net.fenvizo.favorapp.mvp.model

import android.os.Parcel
import android.os.Parcelable

data class EventTicketsDetails(
    val event_svr_uuid : String,
    val event_name : String,
    val event_venue : String,
    val event_datetime_from : Long,
    val event_datetime_to : Long,
    val event_tz_offset : Long,
    val event_tz_abbr : String,
    val event_version : Long,
    val offacc_svr_uuid : String,
    val event_image_url : String,
    val booklet_info : List<BookletInfo>,
    val survey_url : String,
    val poll_url : String
):Parcelable {
    /**
     * Reads must mirror writeToParcel exactly, because reordering or inserting one field shifts
     * every later value. Each !! throws if the Parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<BookletInfo>().apply { parcel.readList(this, BookletInfo::class.java.classLoader) },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(event_svr_uuid)
        parcel.writeString(event_name)
        parcel.writeString(event_venue)
        parcel.writeLong(event_datetime_from)
        parcel.writeLong(event_datetime_to)
        parcel.writeLong(event_tz_offset)
        parcel.writeString(event_tz_abbr)
        parcel.writeLong(event_version)
        parcel.writeString(offacc_svr_uuid)
        parcel.writeString(event_image_url)
        parcel.writeList(booklet_info)
        parcel.writeString(survey_url)
        parcel.writeString(poll_url)
    }

    /**
     * Zero means the Parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * unparcel this class.
     */
    companion object CREATOR : Parcelable.Creator<EventTicketsDetails> {
        override fun createFromParcel(parcel: Parcel): EventTicketsDetails {
            return EventTicketsDetails(parcel)
        }

        override fun newArray(size: Int): Array<EventTicketsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
