/*
 * Pairs one media toggle with a user id, which ToggleMediaStatusAck returns to the socket.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

data class LiveRoomMediaToggleContainer(
    val liveRoomMediaToggle: LiveRoomMediaToggle,
    val userId: Int
) : SocketRequest
