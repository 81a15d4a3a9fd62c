/*
 * Holds one message search row with its sender, recipient and group fields; status flags are Ints,
 * while iRead and msg_sent are Longs.
 */
package net.fenvizo.favorapp.ui.model

data class SearchMessageListData(
    val localMessageId: String,
    val groupId: String,
    val senderId: String,
    val recptId: String,
    val group_title: String,
    val is_group: Int,
    val msg: String,
    val isSent: Int,
    val recalled: Int,
    val delivered: Int,
    val iRead: Long,
    val isReadByGroup: Int,
    val msg_sent: Long,
    val unreadMessagesCount: Int
)
