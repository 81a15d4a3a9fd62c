/*
 * Jackson-bound holder for the post_options and user_options lists, either possibly null.
 */
package net.fenvizo.favorapp.utils.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Data(

	@JsonProperty("post_options")
	val postOptions: List<PostOption>?,

	@JsonProperty("user_options")
	val userOptions: List<UserOption>?
)
