/*
 * Request body pairing a survey's server UUID with the member's UUID.
 */
package net.fenvizo.favorapp.mvp.model

data class SurveyDetailsReqBody(
        val survey_svr_uuid: String,
        val member_uuid:String)
