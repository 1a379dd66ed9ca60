/*
 * Holds one search tab as an id and a display name.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped when decoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomSearchTabResponse(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("name")
    val name: String
    )
