/*
 * Holds one chat group's identifiers, name, image, members, terms text and the current member's
 * admin and left flags.
 */
package net.fenvizo.favorapp.ui.model

data class ChatGroupDetails(
    val groupId: String,
    val serverId: String,
    val groupName: String,
    val groupImage: String,
    val groupMembers: List<GroupMembersData>,
    val tnc: String,
    val memberIsAdmin: Boolean,
    val isLeft: Boolean
)
