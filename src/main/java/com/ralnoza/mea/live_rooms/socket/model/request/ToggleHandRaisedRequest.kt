/*
 * SocketRequest model carrying whether the hand is raised.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

data class ToggleHandRaisedRequest(val handRaised: Boolean) : SocketRequest
