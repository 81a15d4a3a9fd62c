/*
 * Member record that carries a mutable selection flag, with phone and profile_id optional.
 */
package net.fenvizo.favorapp.mvp.model

data class MembersDataSelection(
    val id: String,
    val phone: String? = null,
    val name: String,
    val profile_id: String? = null,
    val profile_img_thumbnail_url: String,
    val profile_img_url: String,
    val isMyContact: Int,
    var isSelected: Boolean,
) {
    /**
     * Alias of isSelected; because isSelected is a constructor property, changing it through
     * either name also changes equals and hashCode.
     */
    var _isSelected: Boolean
        get() = isSelected
        set(selected) {
            isSelected = selected
        }
}
