/*
 * Groups the fields of one circle post: sender identity and thumbnails, moment id, photo list,
 * optional meta info, place and sent time; only title and post_member_uuid can be reassigned, and
 * last_update falls back to -1 when omitted.
 */
package net.fenvizo.favorapp.ui.model

import net.fenvizo.favorapp.mvp.model.CirclesPhotos
import net.fenvizo.favorapp.mvp.model.MetaInfoJson

data class CircleData(
        val sender: String,
        val moment_id: String,
        val username: String,
        val profile_img_thumbnail_url: String,
        val sender_name: String,
        val sender_thumbnail_url: String,
        val moment_photos_json: List<CirclesPhotos>,
        val meta_info_json: MetaInfoJson? = null,
        val last_update: Long = -1,
        val place: String,
        val sent: Long,
        var title: String
        , var post_member_uuid: String
)
