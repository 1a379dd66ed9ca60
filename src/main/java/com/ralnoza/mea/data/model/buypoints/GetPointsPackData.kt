/*
 * Describes one purchasable points pack: icon link, description, product id, availability and
 * price.
 */
package com.ralnoza.mea.data.model.buypoints

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable and defaults to null; price stays text rather than a number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GetPointsPackData(

        @JsonProperty("iconURL")
        val iconURL: String? = null,

        @JsonProperty("description")
        val description: String? = null,

        @JsonProperty("productId")
        val productId: String? = null,

        @JsonProperty("isAvailable")
        val isAvailable: Boolean? = null,

        @JsonProperty("price")
        val price: String? = null


)
