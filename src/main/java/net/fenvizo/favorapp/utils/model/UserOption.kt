/*
 * One user option, with the same four nullable JSON-mapped fields as PostOption but kept as its
 * own type.
 */
package net.fenvizo.favorapp.utils.model

import com.fasterxml.jackson.annotation.JsonProperty

data class UserOption(

	@JsonProperty("display_order")
	val displayOrder: Int?,

	@JsonProperty("icon_url")
	val iconUrl: String?,

	@JsonProperty("id")
	val id: Int?,

	@JsonProperty("name")
	val name: String?
)
