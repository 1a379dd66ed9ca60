/*
 * Describes media being turned off in a live room. The initiator may be absent, and unknown JSON
 * keys are ignored.
 */
package com.ralnoza.mea.live_rooms.data.models

import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMedia
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveRoomMediaDisable(
    val media: LiveRoomMedia,
    val initiator: LiveRoomUserProfile?
)
