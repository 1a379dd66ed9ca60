/*
 * SocketRequest model that turns one media kind on or off.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

data class LiveRoomMediaToggle(
    val media: LiveRoomMedia,
    val isOn: Boolean
) : SocketRequest
