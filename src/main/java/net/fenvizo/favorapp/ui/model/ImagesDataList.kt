/*
 * Wraps a mutable list of ImagesData so it can be passed as one value.
 */
package net.fenvizo.favorapp.ui.model

data class ImagesDataList (
    val data: ArrayList<ImagesData>
)
