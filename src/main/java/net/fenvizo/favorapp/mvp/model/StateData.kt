/*
 * One state record that Jackson fills from the keys id, st_code, st_desc and st_ordering, with id
 * and st_ordering held as Int and the other two as String.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class StateData(@JsonProperty("id") val id:Int,
                     @JsonProperty("st_code") val st_code:String,
                     @JsonProperty("st_desc") val st_desc:String,
                     @JsonProperty("st_ordering") val st_ordering:Int)
