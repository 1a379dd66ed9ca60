/*
 * Decodes each event argument, a JSON string, into a list of LiveRoomUserProfile and forwards the
 * whole list to LiveRoomSocket.onStreamingUsersUpdate.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import io.socket.emitter.Emitter

internal class StreamingUsersListener(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
): Emitter.Listener {
    override fun call(vararg args: Any?) {
        for (arg in args) {
            try {
                // This cast only checks that the result is a List; element types are erased at
                // runtime.
                val user = handler.mapper.readValue(arg as String, LiveRoomSocketGetStreamingUsersUpdateTypeRef()) as List<LiveRoomUserProfile>
                socket.onStreamingUsersUpdate(user)
            } catch (ex: Exception) {
                ex.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
