/*
 * Jackson-mapped social login result; only stat is required, member_uuid, api_token and msg
 * default to null.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SocialMediaLoginResponse(
        @JsonProperty("member_uuid") val member_uuid: String?=null,
        @JsonProperty("api_token") val api_token: String?=null,
        @JsonProperty("msg") val msg: String? = null,
        @JsonProperty("stat") val stat: Int

)
