/*
 * Parses each JSON string argument into a LiveRoomUserProfile with the handler's mapper and
 * reports it through LiveRoomSocket.onUserExited, one call per argument.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.emitter.Emitter

internal class UserExitedListener(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
): Emitter.Listener {
    override fun call(vararg args: Any?) {
        for (arg in args) {
            try {
                val user = handler.mapper.readValue(arg as String, object: TypeReference<LiveRoomUserProfile>(){})
                socket.onUserExited(user)
            } catch (ex: Exception) {
                // Errors are caught per argument and raised as DataTypeMismatch, so the loop
                // continues.
                ex.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
