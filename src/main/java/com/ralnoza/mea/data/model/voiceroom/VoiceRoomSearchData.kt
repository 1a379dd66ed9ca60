/*
 * Search results grouped under one category name, read from JSON. The category defaults to empty
 * and unknown fields are ignored.
 */
package com.ralnoza.mea.data.model.voiceroom

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VoiceRoomSearchData(
        @JsonProperty("category") val category: String = "",
        @JsonProperty("results") val results: List<VoiceRoomSearchList>
)
