/*
 * One company group in a member list: its name, a separately sent member count, and the member
 * records.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class CompanyListMemberData(
    @JsonProperty("company_name")
    val companyName: String,
    @JsonProperty("members_count")
    val members_count: Int,
    @JsonProperty("members")
    val members: List<CompanyMemberData>
)
