/*
 * API response that carries one voice room's details under data, plus status and message from
 * BaseResponse.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class VoiceRoomDetailsResponse : BaseResponse() {
    @JsonProperty("data")
    var data: VoiceRoomDetails? = null
}
