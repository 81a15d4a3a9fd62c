/*
 * Session-check reply read by Jackson; it is a plain class, so it gets no generated equals,
 * hashCode or copy.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

class ValidateSession (
        @JsonProperty("valid_token") val valid_token:Int,
        @JsonProperty("stat") val stat:Int,
        @JsonProperty("msg") val msg:String,
        @JsonProperty("svrid") val svrid:String
)
