/*
 * Pairs a description with an icon URL, bound from JSON by Jackson, which skips unknown fields.
 */
package com.ralnoza.mea.data.model.challenges

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Status(
    @JsonProperty("description") val description: String,
    @JsonProperty("iconURL") val iconURL: String
)
