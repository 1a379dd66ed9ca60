/*
 * Pairs a sent gift with the resulting audio room earnings as one room message payload, read from
 * JSON with unknown keys skipped.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessageData
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GiftSentMessage(
    @JsonProperty("sentGift")
    val sentGift: GiftsResponse,
    @JsonProperty("earnings")
    val earnings: AudioRoomEarnings
) : AudioRoomMessageData
