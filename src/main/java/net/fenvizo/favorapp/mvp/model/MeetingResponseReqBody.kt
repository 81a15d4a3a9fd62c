/*
 * Request body carrying member uuid, attendance and QR-scan flags, QR token, and lat/lng
 * coordinates.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Reading ignores unknown JSON keys, and writing omits any property whose value is null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class MeetingResponseReqBody(
    val mbr_uuid: String,
    val attendance_flag: Int,
    val from_qr_scan: Int,
    val qr_token: String,
    val lat: Float,
    val lng: Float
)
