/*
 * Jackson fills this room description from JSON and Parcelize makes it Parcelable, so it can
 * travel in a Bundle or Intent.
 */
package com.ralnoza.mea.audio_rooms.models

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Unknown JSON keys are skipped. The JSON key "host" fills hostUser. Only giftPromptMessage may be
 * null, and the nested types must be parcelable too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class AudioRoomDetails(
    @JsonProperty("category") val category: String,
    @JsonProperty("id") val id: Int,
    @JsonProperty("joinCost") val joinCost: Int,
    @JsonProperty("title") val title: String,
    @JsonProperty("schedule") val schedule: RoomSchedule,
    @JsonProperty("host") val hostUser: HostUser,
    @JsonProperty("roomStatistics") val roomStatistics: RoomStatistics,
    @JsonProperty("giftPromptMessage") val giftPromptMessage: GiftPromptMessage?,
) : Parcelable
