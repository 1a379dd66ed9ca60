/*
 * Describes a related shop decoded from JSON: id, name, image, background image and description,
 * all declared as non-null strings, with unknown keys ignored.
 */
package com.ralnoza.mea.data.model.happeningdetails

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RelatedShop(
    @JsonProperty("id") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("imageURL") val imageUrl: String,
    @JsonProperty("backgroundImageURL") val bg: String,
    @JsonProperty("description") val desc: String,
)
