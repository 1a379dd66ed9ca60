/*
 * Holds per-role participant counts for an audio room, read from JSON by Jackson with unknown JSON
 * properties skipped instead of failing.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomStatistics(
    @JsonProperty("hostCount") val hostCount: Int,
    @JsonProperty("moderatorCount") val moderatorCount: Int,
    @JsonProperty("speakerCount") val speakerCount: Int,
    @JsonProperty("listenerCount") val listenerCount: Int
)
