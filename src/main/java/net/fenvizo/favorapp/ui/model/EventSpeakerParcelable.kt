/*
 * Packs one speaker's eight string fields into a Parcel so they can be passed between Android
 * components, for example as list elements inside EventSubAgendaParcelable. The Parcel
 * constructor, called by CREATOR.createFromParcel, reads the strings back in the order
 * writeToParcel writes them. Any field that is added, removed or moved must be changed in both
 * places together.
 */
package net.fenvizo.favorapp.ui.model

import android.os.Parcel
import android.os.Parcelable

data class EventSpeakerParcelable(val speaker_name : String,
                                        val speaker_position : String,
                                        val speaker_organisation : String,
                                        val speaker_profile : String,
                                        val speaker_web_link : String,
                                        val img_name : String,
                                        val img_path : String,
                                        val profileFileType : String) :Parcelable {


    /**
     * Each readString()!! throws NullPointerException if the parcel holds null at that position.
     */
    constructor(source:Parcel): this(
        speaker_name = source.readString()!!,
        speaker_position = source.readString()!!,
        speaker_organisation = source.readString()!!,
        speaker_profile = source.readString()!!,
        speaker_web_link = source.readString()!!,
        img_name = source.readString()!!,
        img_path = source.readString()!!,
        profileFileType = source.readString()!!
    )


    override fun describeContents()  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(speaker_name)
        writeString(speaker_position)
        writeString(speaker_organisation)
        writeString(speaker_profile)
        writeString(speaker_web_link)
        writeString(img_name)
        writeString(img_path)
        writeString(profileFileType)
    }

companion object CREATOR : Parcelable.Creator<EventSpeakerParcelable> {
    override fun createFromParcel(source: Parcel): EventSpeakerParcelable = EventSpeakerParcelable(source)
    /**
     * Android calls this to size typed arrays, and every slot starts as null.
     */
    override fun newArray(size: Int) = arrayOfNulls<EventSpeakerParcelable?>(size)
        }
    }
