/*
 * Plain value holder of six string fields describing one sponsor entry.
 */
package net.fenvizo.favorapp.mvp.model

data class SponsorsData(val name: String, val imageUrl: String, val type: String, val profile: String, val website: String, val fileType: String)
