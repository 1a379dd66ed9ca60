/*
 * Holds a decoded list of participant details plus an error code, on top of what BaseResponse
 * provides.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and errorCode is nullable with a Kotlin default of 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomParticipantsResponse(
    @JsonProperty("errorCode")
    val errorCode: Int? = 0,
    @JsonProperty("data")
    val data: List<AudioRoomUserDetails>
    ) : BaseResponse()
