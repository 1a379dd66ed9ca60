/*
 * Reply details nested in VoiceRoom.replyInformation: a required type and id and an optional
 * description, bound from JSON with unknown keys ignored.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VoiceRoomReplyInformation(
    @JsonProperty("replyDescription") var replyDescription:String? = null,
    @JsonProperty("replyType") var replyType: String,
    @JsonProperty("id") var id:Int
)
