/*
 * Turns room-terminated events into LiveRoomTerminatedInfo and forwards each one to
 * LiveRoomSocket.onRoomTerminated.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomTerminatedInfo
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class RoomTerminatedListener(private val handler: SocketHandler, private val socket: LiveRoomSocket) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        for (data in args) {
            try {
                // Each argument must be a String. Any other type, such as a map or a number, fails
                // this cast and is reported as DataTypeMismatch instead of being parsed.
                data as String
                val roomTerminatedInfo = handler.mapper.readValue(data, object : TypeReference<LiveRoomTerminatedInfo>() {})
                socket.onRoomTerminated(roomTerminatedInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
