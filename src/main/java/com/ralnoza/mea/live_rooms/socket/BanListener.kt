/*
 * Decodes each ban event argument from a JSON string into LiveRoomExpelReason with the handler's
 * shared Jackson mapper, then hands it to LiveRoomSocket.onBan.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.emitter.Emitter

/**
 * Parses a ban event and passes the reason on to the socket
 */
internal class BanListener(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
): Emitter.Listener {
    override fun call(vararg args: Any?) {
        for (arg in args) {
            try {
                // A null or non-string argument makes this cast throw, and the catch below handles
                // it.
                val message = handler.mapper.readValue(arg as String, object: TypeReference<LiveRoomExpelReason>(){})
                socket.onBan(message)
            } catch (ex: Exception) {
                // Failures are caught per argument, so the remaining arguments are still
                // delivered.
                ex.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
