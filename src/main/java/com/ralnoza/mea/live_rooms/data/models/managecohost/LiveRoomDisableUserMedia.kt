/*
 * Names one media kind and a target user profile as a SocketRequest.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMedia
import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest

/**
 * Without JsonIgnoreProperties, the mapper's defaults decide how unknown properties are handled.
 */
data class LiveRoomDisableUserMedia(
    val media: LiveRoomMedia,
    val target: LiveRoomUserProfile
) : SocketRequest
