/*
 * Response wrapper holding a single AudioRoomCreationDetails object and an error code, extending
 * BaseResponse like the other response types.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

data class AudioRoomCreationDetailsRes(

    @JsonProperty("data")
    val data: AudioRoomCreationDetails,

    @JsonProperty("errorCode")
    val errorCode: Int,

    ) : BaseResponse()
