/*
 * Groups three non-null strings, with remove_admin_uuids held as one String.
 */
package net.fenvizo.favorapp.mvp.model

data class RemoveGroupAdminRequestBody(
        val admin_uuid: String,
        val group_uuid: String,
        val remove_admin_uuids: String
)
