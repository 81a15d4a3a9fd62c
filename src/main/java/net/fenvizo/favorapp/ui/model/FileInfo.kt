/*
 * Describes a file by name, extension, MIME type and byte length, with a path and File that may be
 * null and can be reassigned later.
 */
package net.fenvizo.favorapp.ui.model

import java.io.File

data class FileInfo(
    var path: String? = null,
    var file: File? = null,
    val name: String,
    val extension: String,
    val mimeType: String,
    val length: Long
) {
    // Alias accessors for path and file
    var _path: String?
        get() = path
        set(value) {
            // The setter writes to path, so path and _path always read the same value.
            path = value
        }

    var _file: File?
        get() = file
        set(value) {
            file = value
        }
}
