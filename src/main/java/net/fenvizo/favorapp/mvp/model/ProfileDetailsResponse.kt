/*
 * Holds one profile record decoded from JSON by Jackson, covering personal details, image data and
 * URLs, business-card fields and status numbers. Jackson builds it in a single pass through the
 * constructor, matching each parameter to its JSON key, and the class adds no behaviour beyond
 * what a Kotlin data class provides.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, so extra server fields do not make decoding fail. Each key is
 * bound explicitly, so renaming a property leaves its JSON key unchanged. The Any-typed image and
 * icon data fields accept any JSON value, whether string, object or array. Only svrid and
 * social_media_profile_img are nullable, so the other fields need non-null values to satisfy
 * Kotlin's types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfileDetailsResponse (
        @JsonProperty("svrid"                        ) val svrid:String?,
        @JsonProperty("name"                         ) val name:String,
        @JsonProperty("phoneno"                      ) val phoneno:String,
        @JsonProperty("email"                        ) val email:String,
        @JsonProperty("profile_id"                   ) val profile_id:String,
        @JsonProperty("profile_img_data"             ) val profile_img_data:Any,
        @JsonProperty("profile_img_thumbnail_data"   ) val profile_img_thumbnail_data:Any,
        @JsonProperty("cover_img_url"                ) val cover_img_url:String,
        @JsonProperty("cover_img_data"               ) val cover_img_data:Any,
        @JsonProperty("gender"                       ) val gender:String,
        @JsonProperty("country"                      ) val country:String,
        @JsonProperty("about"                        ) val about:String,
        @JsonProperty("bc_title"                     ) val bc_title:String,
        @JsonProperty("bc_comp_name"                 ) val bc_comp_name:String,
        @JsonProperty("bc_address"                   ) val bc_address:String,
        @JsonProperty("bc_phoneno"                   ) val bc_phoneno:String,
        @JsonProperty("bc_email"                     ) val bc_email:String,
        @JsonProperty("bc_icon_data"                 ) val bc_icon_data:Any,
        @JsonProperty("is_account"                   ) val is_account:String,
        @JsonProperty("member_uuid"                  ) val member_uuid:String,
        @JsonProperty("profile_img_url"              ) val profile_img_url:String,
        @JsonProperty("social_media_profile_img"     ) val social_media_profile_img:String? ="",
        @JsonProperty("profile_img_thumbnail_url"    ) val profile_img_thumbnail_url:String,
        @JsonProperty("bc_icon_url"                  ) val bc_icon_url:String,
        @JsonProperty("last_seen_timestamp"          ) val last_seen_timestamp:Long,
        @JsonProperty("id_editable"                  ) val id_editable:Int,
        @JsonProperty("ecard_url"                    ) val ecard_url:String,
        @JsonProperty("version"                      ) val version:Int,
        @JsonProperty("stat") val  stat:Int

) {
}
