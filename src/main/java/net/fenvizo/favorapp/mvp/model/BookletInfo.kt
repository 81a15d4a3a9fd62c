package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One file attached to an event: its name, MIME type and URL. Serializable because
 * EventTicketsDetails writes its booklets with Parcel.writeList.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BookletInfo(
    @JsonProperty("name") val name: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("path") val path: String
) : Serializable
