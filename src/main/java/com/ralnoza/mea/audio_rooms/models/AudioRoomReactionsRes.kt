/*
 * Holds a list of room reactions and an integer error code read from a response body.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the participants response, errorCode here is non-null and has no default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomReactionsRes(
    @JsonProperty("data")
    val data: List<RoomReaction>,
    @JsonProperty("errorCode")
    val errorCode: Int
    ) : BaseResponse()
