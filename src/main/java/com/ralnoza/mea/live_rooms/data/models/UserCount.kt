/*
 * Socket payload carrying a user count held as a string.
 */
package com.ralnoza.mea.live_rooms.data.models

import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest

data class UserCount(val count:String): SocketRequest
