package net.fenvizo.favorapp.ui.model

/**
 * An option of the More tab's grid: a drawable id, a title, whether it is shown, and a badge
 * count (shown only when positive).
 */
data class ThirdPartyOptionsData(val icon: Int, val title: String, val status: Boolean, val badgeCount: Int)
