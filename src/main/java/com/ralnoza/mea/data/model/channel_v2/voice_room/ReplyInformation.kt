/*
 * Names what a voice-room message replies to by a replyTo string and an id, and the constructor
 * requires both.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReplyInformation(
    @JsonProperty("replyTo")
    var replyTo: String,
    @JsonProperty("id")
    var id: Int
)
