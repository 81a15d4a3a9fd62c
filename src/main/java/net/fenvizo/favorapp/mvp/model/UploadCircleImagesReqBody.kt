/*
 * Groups sender, moment id and OkHttp multipart parts for one upload.
 */
package net.fenvizo.favorapp.mvp.model

import okhttp3.MultipartBody

data class UploadCircleImagesReqBody(
    val sender: String,
    val moment_id: String,
    val userfile : List<MultipartBody.Part>
)
