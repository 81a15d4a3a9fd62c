/*
 * Bundles one chat's ids, title, picture, group flag, profile data, message text, starred value
 * and a selection flag. Only msg, starred and isSelected can change after construction.
 */
package net.fenvizo.favorapp.ui.model

import java.io.Serializable

import net.fenvizo.favorapp.mvp.model.GroupInfo

/**
 * Java-serializable, its profileInfo and profile info fields included.
 */
data class ForwardChatListData(
    val groupId: String,
    val svruuid: String,
    val recptId: String,
    val group_title: String? = null,
    val group_picture: String,
    val is_group: Int,
    val profileInfo: GroupInfo? = null,
    var msg: String,
    val sender_profile_info: ProfileInfo? = null,
    val rcpt_profile_info: ProfileInfo? = null,
    var starred: Int,
    var isSelected: Boolean
) : Serializable {

    // Alias accessor for isSelected
    var _isSelected: Boolean
        get() = isSelected
        set(value) {
            // The setter writes to isSelected, which is a constructor property. A change therefore
            // alters equals and hashCode results. The alias has no backing field, so serialization
            // stores the flag only once.
            isSelected = value
        }
}
