/*
 * Holds one account record; only following is mutable, and is_official alone is nullable,
 * defaulting to null.
 */
package net.fenvizo.favorapp.mvp.model

data class FullAccountsData(
            val offacc_svr_uuid: String,
            val cst_code: String,
            val cst_ctrl_code: String,
            val name: String,
            val acc_name: String,
            val acc_other_lang_name: String,
            val media_url: String,
            val media_thumb_url: String,
            val is_official: Int? = null,
            val intro: String,
            val description: String,
            val website_link: String,
            val profile_id: String,
            var following: Int
        ) {

    /**
     * Both set_following and get_following just write and read the following property directly,
     * alongside its generated accessors.
     */
    fun set_following(following: Int) {
        this.following = following
    }

    fun get_following(): Int = this.following

}
