/*
 * Carries a svruuid and a title together as one immutable, value-equal data holder.
 */
package net.fenvizo.favorapp.mvp.model

data class GroupTitleRequestBody(val svruuid: String, val title: String)
