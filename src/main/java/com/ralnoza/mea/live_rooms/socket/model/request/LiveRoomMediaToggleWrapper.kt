/*
 * SocketRequest model carrying several media toggles in one list.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

data class LiveRoomMediaToggleWrapper(
    val mediaToggle: List<LiveRoomMediaToggle>
) : SocketRequest
