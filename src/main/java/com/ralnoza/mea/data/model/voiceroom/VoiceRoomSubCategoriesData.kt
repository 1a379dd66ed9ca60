/*
 * Groups subcategory results under one category name, which defaults to an empty string.
 */
package com.ralnoza.mea.data.model.voiceroom

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VoiceRoomSubCategoriesData(
    @JsonProperty("category") val category: String = "",
    @JsonProperty("results") val results: List<VoiceRoomSubCategoriesResults>
)
