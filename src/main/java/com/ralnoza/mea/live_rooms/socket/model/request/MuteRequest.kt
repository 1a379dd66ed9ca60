/*
 * SocketRequest model carrying a single muted flag.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

data class MuteRequest(val isMuted: Boolean) : SocketRequest
