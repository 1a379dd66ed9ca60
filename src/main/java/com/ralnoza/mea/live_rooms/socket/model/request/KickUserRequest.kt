/*
 * SocketRequest model naming the user to kick and a reason id.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

data class KickUserRequest(val kickedUserId: Int, val reasonId: Int) : SocketRequest
