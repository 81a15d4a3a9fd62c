package net.fenvizo.favorapp.mvp.model

/**
 * An event category as the filter lists show it; isChecked is the filter's own selection.
 */
data class CategoryHeaderData(
    val name: String,
    val id: Int,
    val imageUrl: String?,
    var isChecked: Boolean = false
)
