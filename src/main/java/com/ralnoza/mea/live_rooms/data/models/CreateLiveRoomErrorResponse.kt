package com.ralnoza.mea.live_rooms.data.models

import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Why a live room could not be created or updated, in the form the join screen shows an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateLiveRoomErrorResponse(
    @JsonProperty("type") var type: LiveRoomErrorTypes,
    @JsonProperty("title") var title: String? = null,
    @JsonProperty("message") var message: String? = null,
    @JsonProperty("iconURL") var iconURL: String? = null
)
