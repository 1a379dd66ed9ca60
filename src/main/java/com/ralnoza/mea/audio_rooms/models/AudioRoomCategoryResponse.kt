/*
 * Response wrapper pairing a list of AudioRoomCategory entries with an error code, with no
 * annotation to ignore unknown JSON keys.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonProperty

data class AudioRoomCategoryResponse(

    @JsonProperty("data")
    val data: List<AudioRoomCategory>,

    @JsonProperty("errorCode")
    val errorCode: Int,

    ) : BaseResponse()
