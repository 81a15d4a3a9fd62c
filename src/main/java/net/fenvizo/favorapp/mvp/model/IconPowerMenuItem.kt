package net.fenvizo.favorapp.mvp.model

/**
 * A row of the tagging menu: the picture URL (or null for the placeholder) and the shown name.
 */
data class IconPowerMenuItem(val icon: String?, val title: String)
