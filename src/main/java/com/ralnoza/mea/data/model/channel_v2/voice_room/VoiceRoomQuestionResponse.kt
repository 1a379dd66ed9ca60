/*
 * Wraps a single VoiceRoomQuestionData under the data key, together with an optional errorCode, on
 * top of the shared BaseResponse type.
 */
package com.ralnoza.mea.data.model.channel_v2.voice_room

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VoiceRoomQuestionResponse(
    @JsonProperty("errorCode") var errorCode:Int? = null,
    @JsonProperty("data") var data: VoiceRoomQuestionData
):BaseResponse()
