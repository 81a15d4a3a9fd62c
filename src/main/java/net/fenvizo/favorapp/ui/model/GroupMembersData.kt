/*
 * Holds one group member's ids, name, optional phone, profile image URLs and integer admin and
 * contact flags. Only isAdmin can change.
 */
package net.fenvizo.favorapp.ui.model

data class GroupMembersData(
    val id: String,
    val phone: String? = null,
    val name: String,
    val profile_id: String,
    val profile_img_thumbnail_url: String,
    val profile_img_url: String,
    var isAdmin: Int,
    val isMyContact: Int
){
    // Alias accessor for isAdmin
    var _isAdmin: Int
        get() = isAdmin
        set(value) {
            // The setter writes to isAdmin, so changing it also changes equals and hashCode.
            isAdmin = value
        }
}
