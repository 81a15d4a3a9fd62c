/*
 * Holds the same post fields as CirclesDataList, except that meta_info is typed MetaInfoJson;
 * comments and no_of_comments stay mutable, but without the alias properties.
 */
package net.fenvizo.favorapp.mvp.model

data class CirclesDataModified(val sender:String, val cltmsgid:String, val svruuid:String, val msg:String, val place:String, val moment_photos_json:List<CirclesPhotos>, val sent:Long,
                               val meta_info: MetaInfoJson?=null, val sender_name:String, val sender_thumbnail_url:String,
                               val sender_profile_id:String, val last_update:Long, var comments:List<CirclesComments>, val likes:List<String>, val no_of_likes:Int, var no_of_comments:Int, val disable_comments:Int
)
