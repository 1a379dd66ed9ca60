/*
 * Room creation details read from JSON, where the cost arrives as a string rather than a number.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonProperty

data class AudioRoomCreationDetails(

    @JsonProperty("cost")
    val cost: String
)
