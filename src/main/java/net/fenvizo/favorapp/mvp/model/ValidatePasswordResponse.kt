/*
 * Jackson model for the password-validation reply: a stat code plus one integer per length or
 * character-class rule, each mapped from its snake_case key; unknown keys are ignored and null
 * properties are omitted when written.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ValidatePasswordResponse(
    @JsonProperty("stat") val stat: Int,
    @JsonProperty("is_min_length") val is_min_length : Int ,
    @JsonProperty("is_max_length") val is_max_length : Int,
    @JsonProperty("is_min_lowercase_length") val is_min_lowercase_length : Int,
    @JsonProperty("is_min_uppercase_length") val is_min_uppercase_length : Int,
    @JsonProperty("is_min_num_length") val is_min_num_length : Int,
    @JsonProperty("is_min_spec_char_length") val is_min_spec_char_length : Int
)
