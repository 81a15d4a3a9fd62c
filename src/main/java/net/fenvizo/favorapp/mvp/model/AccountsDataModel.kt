/*
 * Jackson maps a member or account JSON object onto read-only nullable properties, each defaulting
 * to null, so any key missing from the payload stays null instead of failing. Extending
 * ListItemView lets the same object serve as a row in list adapters.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty
import net.fenvizo.favorapp.ui.adapter.ListItemView

/**
 * Flags such as is_account arrive as Int, not Boolean. The JSON keys is_member and is_preferred
 * bind to is_member_of and is_premium, so renaming a property must leave its annotation key
 * unchanged.
 */
data class AccountsDataModel (
    @JsonProperty("mbrid") val mbrid : String? = null,
    @JsonProperty("phone") val phone: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("profile_id") val profile_id: String? = null,
    @JsonProperty("profile_img_thumbnail_url") val profile_img_thumbnail_url: String? = null,
    @JsonProperty("profile_img_url") val profile_img_url: String? = null,
    @JsonProperty("is_account") val is_account: Int? = null,
    @JsonProperty("is_official") val is_official: Int? = null,
    @JsonProperty("is_member") val is_member_of: Int? = null,
    @JsonProperty("is_preferred") val is_premium: Int? = null,
    @JsonProperty("member_profile_url") val member_profile_url: String? = null,
    @JsonProperty("intro") val intro: String? = null,
    @JsonProperty("desc") val desc: String? = null,
    @JsonProperty("website_link") val website_link: String? = null,
    @JsonProperty("offacc_svr_uuid") val offacc_svr_uuid: String? = null,
    @JsonProperty("is_allowed_follow") val is_allowed_follow: String? = null,
    @JsonProperty("cst_code") val cst_code: String? = null,
    @JsonProperty("server_code") val server_code: String? = null
) : ListItemView()
