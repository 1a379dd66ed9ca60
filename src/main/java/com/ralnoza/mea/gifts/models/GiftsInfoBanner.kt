/*
 * Holds a banner's title, description and icon URL, all read from JSON; unknown properties in the
 * payload are ignored.
 */
package com.ralnoza.mea.gifts.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GiftsInfoBanner(
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("iconURL") val iconURL: String,
)
