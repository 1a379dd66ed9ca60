/*
 * Holds one voice room search entry decoded from JSON by Jackson, and every field is nullable, so
 * a missing key leaves null.
 */
package com.ralnoza.mea.data.model.voiceroom

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped, and title is read from the key results.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VoiceRoomSearchList(
    @JsonProperty("id") val id: Int? = null,
    @JsonProperty("results") val title: String? = null,
    @JsonProperty("pointsDescription") val pointsDescription: String? = null,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("coverImageURL") val coverImageURL: String? = null)
