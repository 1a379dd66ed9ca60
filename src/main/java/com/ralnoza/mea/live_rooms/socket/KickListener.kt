/*
 * Parses every kick event argument as a LiveRoomExpelReason JSON string with the handler's shared
 * mapper and passes the result to LiveRoomSocket.onKick.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.emitter.Emitter

/**
 * Parses a kick event and passes the reason on to the socket
 */
internal class KickListener(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
): Emitter.Listener {
    override fun call(vararg args: Any?) {
        for (arg in args) {
            try {
                val message = handler.mapper.readValue(arg as String, object: TypeReference<LiveRoomExpelReason>(){})
                socket.onKick(message)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // stateListener is optional; when it is null, a failure shows up only as the
                // printed stack trace.
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
