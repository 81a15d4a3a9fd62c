/*
 * Request body for phone validation; all five fields are non-null strings.
 */
package net.fenvizo.favorapp.mvp.model

data class ValidatePhonesReqBody(
        val phone:String,
        val actcode:String,
        val pushtoken:String,
        val platform:String,
        val app_code:String
)
