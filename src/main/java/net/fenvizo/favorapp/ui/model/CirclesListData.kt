/*
 * Carries one moment as a flat immutable value: its text and place, one comment, media URLs and
 * sizes, a liker id and author display fields, with equality, copy and toString built from every
 * constructor property.
 */
package net.fenvizo.favorapp.ui.model

/**
 * Comment, media and liker fields may be omitted and default to empty strings or null, while media
 * width and height are kept as strings.
 */
data class CirclesListData(
    val id: Long,
    val serverId: String,
    val userId: String,
    val momentId: String,
    val text: String,
    val place: String,
    val time: Long,
    val fromMe: Int,
    val likeStatus: Int,//是否点赞
    val clientMomentId: String,
    val momentLink: String,
    val commentUserId: String? = "",
    val commentText: String? = "",
    val commentFromMe: String? = "",
    val commentTime: String? = null,
    val mediaPhotoUrl: String? = null,//服务器图片URL
    val mediaThumbUrl: String? = null,
    val mediaPhotoIntUrl: String? = "",
    val mediaThumbIntUrl: String? = "",
    val mediaDashUrl: String? = "",
    val mediaBinData: String? = "",
    val mediaTransferProgressIndex: String? = "",
    val mediaImageWidth: String? = "",
    val mediaImageHeight: String? = "",
    val momentLikeUserId: String? = "",
    val profilePicture: String? = "",
    val name: String,
    val title: String,
    val userProfilePicture: String? ,
    val momentTime: String,
    val momentInfo: String
)
