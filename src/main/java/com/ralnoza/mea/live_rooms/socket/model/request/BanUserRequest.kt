/*
 * SocketRequest model naming the user to ban and a reason id.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

data class BanUserRequest(val bannedUserId: Int, val reasonId: Int) : SocketRequest
