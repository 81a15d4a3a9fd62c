/*
 * Names a member uuid and the group uuid that member leaves.
 */
package net.fenvizo.favorapp.mvp.model

data class LeaveGroupRequestBody(
    val member_uuid: String,
    val group_uuid: String
)
