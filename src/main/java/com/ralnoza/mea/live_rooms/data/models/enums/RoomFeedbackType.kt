/*
 * Feedback values that can be sent over the socket as "positive" or "neutral".
 */
package com.ralnoza.mea.live_rooms.data.models.enums

import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.fasterxml.jackson.annotation.JsonProperty

enum class RoomFeedbackType : SocketRequest {
    @JsonProperty("positive")
    POSITIVE,

    @JsonProperty("neutral")
    NEUTRAL
}
