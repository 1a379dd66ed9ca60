/*
 * Response wrapper pairing the list of banned users with an error code on top of BaseResponse, and
 * unknown JSON keys are ignored.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomBannedUsersResponse(

    @JsonProperty("data")
    val data: List<AudioRoomBannedUserDetails>,

    @JsonProperty("errorCode")
    val errorCode: Int,

    ) : BaseResponse()
