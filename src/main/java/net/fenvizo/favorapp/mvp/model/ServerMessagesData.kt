/*
 * Holds a record's svruuid with integer delivered and read fields, mapped from JSON keys of the
 * same names.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ServerMessagesData(
        @JsonProperty("svruuid")
        val svruuid: String,
        @JsonProperty("delivered")
        val delivered: Int,
        @JsonProperty("read")
        val read: Int)
