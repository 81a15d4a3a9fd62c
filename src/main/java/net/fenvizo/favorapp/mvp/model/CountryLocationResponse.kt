/*
 * Wraps an integer status and a list of CountryData records decoded from JSON.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped when reading, and null properties are left out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CountryLocationResponse(
    @JsonProperty("stat"   ) val stat  : Int,
    @JsonProperty("data"   ) val data  : List<CountryData>
)
