/*
 * Parcelable ticket record passed between screens: writeToParcel writes the sixteen constructor
 * fields in declaration order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the entry point Android uses to rebuild an instance from a Parcel. The underscore
 * properties are plain aliases over the forwarding and package fields, so either name reads or
 * writes the same data.
 */
package net.fenvizo.favorapp.mvp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One ticket as the booking screens show it: TicketsData plus the forwardee's name, the package
 * and the attendee read from the ticket's remark. Forwarding a ticket changes its forwarded_to
 * fields and its stat in place.
 */
data class TicketsDetails(
    val token_svr_uuid: String?,
    val ticket_no: String?,
    val ticket_price: Double,
    val owner_name: String?,
    val owner_id: String?,
    var ticket_stat: Int,
    val ticket_created_on: Long,
    val attendance_stat: Int,
    val attendance_updated_on: Long,
    val forwarded_by: String?,
    val forwarded_by_on: Long,
    var forwarded_to: String?,
    var forwarded_to_on: Long,
    var forwarded_to_name: String?,
    val package_name: String?,
    val attendee_name: String?
) : Parcelable {

    // Alias accessors over the fields, as in EventListsEvents
    var _forwarded_to: String?
        get() = forwarded_to
        set(value) {
            forwarded_to = value
        }

    /**
     * Writes go straight to forwarded_to_on, so setting the alias changes the field that equals,
     * hashCode and writeToParcel see.
     */
    var _forwarded_to_on: Long
        get() = forwarded_to_on
        set(value) {
            forwarded_to_on = value
        }

    val _package_name: String?
        get() = package_name

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order must match the Parcel constructor exactly: a field added or moved on one side only
     * shifts every later read, e.g. a String read where a Long was written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token_svr_uuid)
        parcel.writeString(ticket_no)
        parcel.writeDouble(ticket_price)
        parcel.writeString(owner_name)
        parcel.writeString(owner_id)
        parcel.writeInt(ticket_stat)
        parcel.writeLong(ticket_created_on)
        parcel.writeInt(attendance_stat)
        parcel.writeLong(attendance_updated_on)
        parcel.writeString(forwarded_by)
        parcel.writeLong(forwarded_by_on)
        parcel.writeString(forwarded_to)
        parcel.writeLong(forwarded_to_on)
        parcel.writeString(forwarded_to_name)
        parcel.writeString(package_name)
        parcel.writeString(attendee_name)
    }

    /**
     * 0 means none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class a static field of that name, which is where
     * Parcel looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<TicketsDetails> {
        override fun createFromParcel(parcel: Parcel): TicketsDetails {
            return TicketsDetails(parcel)
        }

        /**
         * Parcel fills the null array of the requested size afterwards.
         */
        override fun newArray(size: Int): Array<TicketsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
