/*
 * Holds one chat list row: ids, title and picture, last message, delivery and read counters, and
 * mute, star and block flags. It is Java-serializable. Equality and hashing rest only on groupId,
 * svruuid and recptId, so two rows for the same chat compare equal even when their message state
 * differs.
 */
package net.fenvizo.favorapp.ui.model

import java.io.Serializable

import net.fenvizo.favorapp.mvp.model.GroupInfo

data class ChatListData(
    val groupId: String,
    var svruuid: String,
    val recptId: String,
    var group_title: String? = null,
    var group_picture: String,
    val is_group: Int,
    val profileInfo: GroupInfo? = null,
    var msg: String,
    var sender_profile_info: ProfileInfo? = null,
    val rcpt_profile_info: ProfileInfo? = null,
    val reply_to: String,
    var isSent: Int,
    val recalled: Int,
    var delivered: Int,
    var muted: Int,
    var starred: Int,
    var blocked: Int,
    var iRead: Long,
    var isReadByGroup: Int,
    val secret_expiry: Long,
    val modified: Int,
    var msgtype: Int,
    var msg_sent: Long,
    val show_in_home: Int,
    var unreadMessagesCount: Int,
    var timeStampValue: String,
    var lastMessageSender: String
) : Serializable {
    /**
     * Declared in the body, so it stays out of the data-class copy, toString and component
     * functions, and out of equality.
     */
    var isChecked = false

    // Identity is based on group, server uuid and recipient only
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null) {
            return false
        }
        if (javaClass != o.javaClass) {
            return false
        }
        // The exact-class check above makes this cast succeed.
        val other = o as ChatListData
        if (groupId != other.groupId) {
            return false
        }
        if (svruuid != other.svruuid) {
            return false
        }
        if (recptId != other.recptId) {
            return false
        }
        return true
    }

    /**
     * Uses the same three fields as equals, e.g. hashes 1, 2, 3 give 31*(31*1+2)+3 = 1026. svruuid
     * is a var, so changing it while the row is a set or map key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + svruuid.hashCode()
        result = 31 * result + recptId.hashCode()
        return result
    }
    //Custom setter
    var _delivered: Int
        get() = delivered
        set(value) {delivered = value}

    /**
     * These underscored properties read and write straight through to the constructor properties,
     * with no checks.
     */
    var _unreadMessagesCount: Int
        get() = unreadMessagesCount
        set(value) {unreadMessagesCount = value}

    var _isSent: Int
        get() = isSent
        set(value) {isSent = value}

    var _group_title: String?
        get() = group_title
        set(value) {group_title = value}

    var _group_picture: String
        get() = group_picture
        set(value) {group_picture = value}

    var _msg: String
        get() = msg
        set(value) {msg = value}

    var _muted: Int
        get() = muted
        set(value) {muted = value}

    var _starred: Int
    get() = starred
    set(value) {starred = value}

    var _blocked: Int
        get() = blocked
        set(value) {blocked = value}

    var _msg_sent: Long
        get() = msg_sent
        set(value) {msg_sent = value}
}
