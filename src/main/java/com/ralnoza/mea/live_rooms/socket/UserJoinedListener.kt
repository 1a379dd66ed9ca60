/*
 * Turns each argument of the join event into a LiveRoomUserProfile using the handler's shared
 * mapper and delivers it to LiveRoomSocket.onUserJoined.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.emitter.Emitter

internal class UserJoinedListener(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
): Emitter.Listener {
    override fun call(vararg args: Any?) {
        for (arg in args) {
            try {
                val user = handler.mapper.readValue(arg as String, object: TypeReference<LiveRoomUserProfile>(){})
                socket.onUserJoined(user)
            } catch (ex: Exception) {
                // A cast or parse failure affects only its own argument and is reported as
                // DataTypeMismatch.
                ex.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
