/*
 * Top-level response that wraps a Data payload with msg and stat, all nullable.
 */
package net.fenvizo.favorapp.utils.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ReportListModel(

	@JsonProperty("data")
	val data: Data?,

	@JsonProperty("msg")
	val msg: String?,

	@JsonProperty("stat")
	val stat: Int?
)
