package net.fenvizo.favorapp.mvp.model

/**
 * REQUEST INFO   addGroupAdmin
 */
data class AddGroupAdminRequestBody(
        val admin_uuid : String,
        val group_uuid : String,
        val new_admin_uuids : String
)
