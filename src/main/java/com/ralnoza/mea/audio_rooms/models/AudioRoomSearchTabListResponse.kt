/*
 * Describes one room in a search tab list, nesting its statistics and schedule objects so that one
 * JSON entry decodes into a full room summary.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is non-null and has no default, and schedule decodes through AudioRoomSchedule,
 * which also skips unknown keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomSearchTabListResponse(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("userName")
    val userName: String,
    @JsonProperty("photoURL")
    val photoURL: String,
    @JsonProperty("topic")
    val topic: String,
    @JsonProperty("category")
    val category: String,
    @JsonProperty("points")
    val points: Int,
    @JsonProperty("hasJoinedRoomBefore")
    val hasJoinedRoomBefore: Boolean,
    @JsonProperty("roomStatistics")
    val roomStatistics: AudioRoomStatistics,
    @JsonProperty("schedule")
    val schedule: AudioRoomSchedule
    )
