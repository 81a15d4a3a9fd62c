/*
 * Jackson binds a summary whose total text and pkgs list may both be null.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Summary(
    @JsonProperty("total")
    val total: String?,
    @JsonProperty("pkgs")
    val pkgs: List<SummaryPackage>?
)
