/*
 * Holds the shop header's text and image URLs from JSON; the Kotlin names differ from the JSON
 * keys, and every field may be null.
 */
package com.ralnoza.mea.data.model.shop

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class HeaderItem(
    @JsonProperty("name") val title: String?, @JsonProperty("description") val desc: String?,
    @JsonProperty("imageURL") val image: String?, @JsonProperty("backgroundImageURL") val bgimage: String?
)
