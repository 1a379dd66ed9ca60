package com.ralnoza.mea.live_rooms.data.models

import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The request that stops the broadcast of the user with this id.
 */
data class CancelBroadcast(
    @JsonProperty("uid") val uid: Int
) : SocketRequest
