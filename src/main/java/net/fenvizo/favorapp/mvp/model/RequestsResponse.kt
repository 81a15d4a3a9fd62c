/*
 * Jackson maps a reply that lists request members with a numeric stat code and a server id string.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When reading, unknown JSON keys are skipped; when writing, NON_NULL leaves out null properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RequestsResponse(
  @JsonProperty("mbrs") val mbrs: List<RequestMember>,
  @JsonProperty("stat") val stat: Int,
  @JsonProperty("svrid") val svrid: String
)
