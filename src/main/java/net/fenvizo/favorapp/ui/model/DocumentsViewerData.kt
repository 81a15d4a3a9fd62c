/*
 * Immutable description of one document: name, type, size, remote URL and local path.
 */
package net.fenvizo.favorapp.ui.model

data class DocumentsViewerData(
        val fileName: String,
        val fileType: String,
        val fileSize: Long,
        val mediaUrl: String,
        val mediaPath: String

)
