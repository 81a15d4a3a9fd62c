/*
 * Jackson binds one package line: sku_code, sold and remaining are Ints, while price and amt are
 * Strings.
 */
package net.fenvizo.favorapp.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty

data class SummaryPackage(
    @JsonProperty("sku_code")
    val sku_code: Int,
    @JsonProperty("price")
    val price: String,
    @JsonProperty("sold")
    val sold: Int,
    @JsonProperty("amt")
    val amt: String,

    @JsonProperty("name")
    val name: String,
    @JsonProperty("remaining")
    val remaining: Int)
