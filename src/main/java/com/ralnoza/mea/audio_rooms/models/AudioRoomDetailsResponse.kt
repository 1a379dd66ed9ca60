/*
 * Jackson reads the room-details reply envelope into this class, and it extends the shared
 * BaseResponse.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The data field is null when the reply has no details, while errorCode is always required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomDetailsResponse(
    @JsonProperty("data") val data: AudioRoomDetails?,
    @JsonProperty("errorCode") val errorCode: Int
) : BaseResponse()
