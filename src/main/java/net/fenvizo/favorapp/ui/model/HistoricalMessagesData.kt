/*
 * Holds one chat message record for display, with fixed sender, content and media fields alongside
 * mutable delivery, read, upload, download and playback state that later code updates in place.
 * The explicit get_ and set_ methods read and write the same constructor properties, so a change
 * made through either path is seen by both.
 */
package net.fenvizo.favorapp.ui.model

import net.fenvizo.favorapp.mvp.model.MediaData
import net.fenvizo.favorapp.mvp.model.MetaInfo

/**
 * Because every constructor property takes part in the generated equals and hashCode, changing a
 * var such as delivered or progressSize changes the hash, so an instance kept in a hash-based
 * collection can no longer be found after such an update.
 */
data class HistoricalMessagesData(
    val groupId: String,
    var serverMessageId:String,
    val sender: String,
    val senderName: String,
    val senderImage: String,
    val localMessageId:String,
    var msg:String,
    val msgtype: Int,
    val sent: Long,
    val rcpt: String,
    val group: Int,
    val media_url:String,
    val media_data: MediaData?=null,
    val media_thumbnail_url:String,
    val media_thumbnail_data: MediaData?=null,
    var media_path:String,
    var mediaSize:Long,
    var progressSize:Long,
    val metaInfo: MetaInfo?=null,
    val latlong:String,
    val linkdesc: String,
    val contacts: String,
    var reply_to:String,
    val media_type:String,
    var recalled:Int,
    var is_sent:Int,
    var delivered:Int,
    var iRead:Long,
    var isReadByGroup:Int,
    val secret_expiry:Long,
    val modified:Int,
    val version:Int,
    var uploaded_status:Int,
    var download_status:Int,
    var dateChat:String,
    var recalledByName:String,
    var isAudioPlaying:Boolean,
    val isForwarded: Int,
    var isSearchedWord:Boolean = false
){
    /**
     * Each accessor pair works on the backing var directly, with no conversion or checks.
     */
    fun get_msg():String{
        return msg
    }
    fun set_msg(value:String){
        msg = value
    }
    fun get_serverMessageId():String{
        return serverMessageId
    }
    fun set_serverMessageId(value:String){
        serverMessageId = value
    }
    fun get_media_path():String{
        return media_path
    }
    fun set_media_path(value:String){
        media_path = value
    }
    fun get_is_sent():Int{
        return is_sent
    }
    fun set_is_sent(value:Int){
        is_sent = value
    }
    fun get_delivered():Int{
        return delivered
    }
    fun set_delivered(value:Int){
        delivered = value
    }
    fun get_isReadByGroup():Int{
        return isReadByGroup
    }
    fun set_isReadByGroup(value:Int){
        isReadByGroup = value
    }
    fun get_iRead():Long{
        return iRead
    }
    fun set_iRead(value:Long){
        iRead = value
    }
    fun get_progressSize():Long{
        return progressSize
    }
    fun set_progressSize(value:Long){
        progressSize = value
    }
    fun get_uploaded_status():Int{
        return uploaded_status
    }
    fun set_uploaded_status(value:Int){
        uploaded_status = value
    }
    fun get_download_status():Int{
        return download_status
    }
    fun set_download_status(value: Int){
        download_status = value
    }
    /**
     * Declared in the body, these flags are left out of equals, hashCode, toString and copy, and a
     * copy starts with both false.
     */
    var isChecked:Boolean = false
    var replyClicked:Boolean = false

}
