/*
 * Jackson maps the JSON keys "currency" and "gifts" into this earnings value.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonProperty

data class AudioRoomEarnings(
    @JsonProperty("currency") val currency : Currency,
    @JsonProperty("gifts") val gifts : Int,
)
