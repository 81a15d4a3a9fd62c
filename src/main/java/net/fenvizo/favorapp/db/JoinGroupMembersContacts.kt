package net.fenvizo.favorapp.db

/**
 * One group member joined with its contact row (GroupMembersDao.getMembersDetails).
 */
data class JoinGroupMembersContacts(
    val member_id: String?,
    val is_admin: Int,
    val name: String?,
    val profile_id: String?,
    val phone_number: String?,
    val image_url: String?,
    val thumb_url: String?,
    val is_my_contact: Int
)
