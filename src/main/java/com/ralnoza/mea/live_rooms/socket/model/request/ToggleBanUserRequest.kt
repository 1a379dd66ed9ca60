/*
 * SocketRequest model with a user id and a reason id for toggling a ban.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

data class ToggleBanUserRequest(val userId: Int, val reasonId: Int) : SocketRequest
