package com.ralnoza.mea.live_rooms.socket.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Why a user was kicked or banned from a live room, as the kick and ban events and the reason
 * lists send it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomExpelReason(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("description") val description: String? = null
)
