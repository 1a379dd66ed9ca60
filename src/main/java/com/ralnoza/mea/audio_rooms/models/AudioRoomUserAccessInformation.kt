/*
 * Holds the two tokens returned for a user, one for the audio channel and one for the messages
 * channel, parsed from JSON with unknown fields skipped.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomUserAccessInformation(
    @JsonProperty("audioChannelToken") val audioChannelToken: String,
    @JsonProperty("messagesChannelToken") val messagesChannelToken: String,
)
