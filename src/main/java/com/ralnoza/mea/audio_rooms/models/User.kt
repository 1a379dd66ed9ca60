/*
 * Describes one audio room user decoded from JSON: details, access information, and tokens for the
 * audio and messages channels. Either token may be null.
 */
package com.ralnoza.mea.audio_rooms.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class User(
    @JsonProperty("userDetails")
    val userDetails: AudioRoomUserDetails,
    @JsonProperty("userAccessInformation")
    val userAccessInformation: AudioRoomUserAccessInformation,
    @JsonProperty("audioChannelToken")
    val audioChannelToken: String?,
    @JsonProperty("messagesChannelToken")
    val messagesChannelToken: String?
)
