/*
 * Holds one account or profile record read from JSON, with each property bound to the key in its
 * annotation. Every JSON field is nullable and defaults to null, so an instance can be built with
 * no arguments at all.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The is_ fields are Int rather than Boolean. isChecked has no JsonProperty annotation and is the
 * only var, so it can change after construction; it starts false.
 */
data class MembersAccountsResponse (
    @JsonProperty("offacc_svr_uuid") val offacc_svr_uuid: String? = null,
    @JsonProperty("phone") val phone: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("acc_name") val acc_name: String? = null,
    @JsonProperty("acc_other_lang_name") val acc_other_lang_name: String? = null,
    @JsonProperty("profile_id") val profile_id: String? = null,
    @JsonProperty("profile_img_thumbnail_url") val profile_img_thumbnail_url: String? = null,
    @JsonProperty("profile_img_url") val profile_img_url: String? = null,
    @JsonProperty("is_account") val is_account: Int? = null,
    @JsonProperty("is_official") val is_official: Int? = null,
    @JsonProperty("is_member_of") val is_member_of: Int? = null,
    @JsonProperty("is_premium") val is_premium: Int? = null,
    @JsonProperty("member_profile_url") val member_profile_url: String? = null,
    @JsonProperty("intro") val intro: String? = null,
    @JsonProperty("desc") val desc: String? = null,
    @JsonProperty("website_link") val website_link: String? = null,
    var isChecked: Boolean = false,
)
