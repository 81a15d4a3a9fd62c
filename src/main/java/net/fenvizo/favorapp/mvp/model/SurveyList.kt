/*
 * Holds one survey record as the server sends it in JSON, with names, version, category and
 * account identifiers and date fields, deserialized with Jackson.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SurveyList (
               @JsonProperty("survey_svr_uuid") val survey_svr_uuid: String,
               @JsonProperty("survey_name") val survey_name: String,
               @JsonProperty("version") val version: Int,
               @JsonProperty("read")  val read : Int,
               @JsonProperty("survey_dt_fr") val survey_dt_fr: Long,
               @JsonProperty("survey_dt_to") val survey_dt_to: Long,
               @JsonProperty("survey_tz_offset") val survey_tz_offset : Int,
               @JsonProperty("survey_tz_abbr") val survey_tz_abbr: String,
               @JsonProperty("display_end_date") val display_end_date : Long,
               @JsonProperty("survey_cat") val survey_cat : Int,
               @JsonProperty("survey_category_id") val survey_category_id : Int,
               @JsonProperty("survey_sub_category_id") val survey_sub_category_id: Int,
               @JsonProperty("survey_category_name") val survey_category_name: String,
               @JsonProperty("survey_sub_category_name") val survey_sub_category_name: String,
               @JsonProperty("offacc_svr_uuid") val offacc_svr_uuid: String
)
