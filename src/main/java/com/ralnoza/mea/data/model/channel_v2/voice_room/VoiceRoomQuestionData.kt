/*
 * Immutable JSON model of one voice-room question. As a data class it gets value-based equals,
 * hashCode, copy and toString, and only nextQuestion may be null.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VoiceRoomQuestionData(
    @JsonProperty("id") val id: Int,
    @JsonProperty("tag") val tag: String,
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String,
    @JsonProperty("nextQuestion") val nextQuestion: Long?
)
