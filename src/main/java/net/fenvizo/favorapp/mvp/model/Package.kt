/*
 * Jackson maps a name string plus a who list of Who entries.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Package(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("who")
    val who: List<Who>
)
