/*
 * Holds one authorized account whose read-only fields Jackson binds by their @JsonProperty names.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AuthorizedAccountsData(
    @param:JsonProperty("offacc_svr_uuid") val offacc_svr_uuid: String,
    @param:JsonProperty("name") val name: String,
    @param:JsonProperty("acc_name") val acc_name: String? = null,
    @param:JsonProperty("acc_other_lang_name") val acc_other_lang_name: String? = null
)
