/*
 * Holds one request entry; isCirclesRequest is its only non-String field.
 */
package net.fenvizo.favorapp.ui.model

data class RequestsListData(
    val mbrid: String,
    val name: String,
    val profile_id: String,
    val profile_img_thumbnail_url: String,
    val msg: String,
    val isCirclesRequest: Boolean
)
