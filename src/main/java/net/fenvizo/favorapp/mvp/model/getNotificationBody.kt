/*
 * Paged notification query body: module, status and grouping are Ints, and page_token is a String.
 */
package net.fenvizo.favorapp.mvp.model

data class getNotificationBody(
        val mbrid: String,
        val module: Int,
        val notification_status: Int,
        val page_size: Int,
        val group_by_module_record: Int,
        val page_token: String

)
