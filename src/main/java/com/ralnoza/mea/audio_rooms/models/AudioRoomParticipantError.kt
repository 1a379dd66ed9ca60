/*
 * Jackson reads a participant error into this class, and it extends BaseResponse.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.data.model.BaseResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored, and every field has a default. Missing keys become 0 for title and an
 * empty string for the others.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AudioRoomParticipantError(
    @JsonProperty("title") val title: Int? = 0,
    @JsonProperty("subtitle") val subtitle: String = "",
    @JsonProperty("description") val description: String = "",
    @JsonProperty("imageURL") val imageURL: String = "",
) : BaseResponse()
