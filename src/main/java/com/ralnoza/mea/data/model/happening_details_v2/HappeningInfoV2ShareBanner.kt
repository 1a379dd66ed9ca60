/*
 * Holds a share banner's optional title and description parsed from JSON, with unknown keys
 * ignored; field visibility ANY lets Jackson bind the backing fields directly.
 */
package com.ralnoza.mea.data.model.happening_details_v2

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class HappeningInfoV2ShareBanner(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("description") val description: String? = null
)
