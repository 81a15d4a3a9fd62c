package net.fenvizo.favorapp.db

/**
 * The id of one stored chat window, as listed by GroupDao.loadAllGroups.
 */
data class GroupData(
    val group_id: String?
)
