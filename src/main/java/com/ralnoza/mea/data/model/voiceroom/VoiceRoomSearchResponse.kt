/*
 * Wraps an error code, whose constructor default is 0, and a list of search data, on top of
 * BaseResponse.
 */
package com.ralnoza.mea.data.model.voiceroom

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

data class VoiceRoomSearchResponse(
    @JsonProperty("errorCode")
    val errorCode: Int? = 0,
    @JsonProperty("data")
    val data: List<VoiceRoomSearchData>) : BaseResponse()
