/*
 * Describes one account as a ListItemView, and as a data class its equality and copy cover every
 * constructor field.
 */
package net.fenvizo.favorapp.mvp.model

import net.fenvizo.favorapp.ui.adapter.ListItemView

data class AdvertisingAccount(
    val cst_code: String,
    val desc: String,
    val followed_on: String,
    var following: Int,
    val intro: String,
    val is_allowed_follow: Int,
    val is_member: Int,
    var is_preferred: Int,
    var name: String,
    val acc_name: String,
    val acc_other_lang_name: String,
    val offacc_svr_uuid: String,//公共云公众号id
    val profile_id: String,//公开账号id
    val profile_img_thumbnail_url: String,
    val profile_img_url: String,
    val server_code: String,
    val sort_order: Int,
    val website_link: String,
    var actionType: Int? = -1
) : ListItemView()
