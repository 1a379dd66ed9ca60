/*
 * Handles the server's acknowledgement of a room activation: the first argument is parsed as JSON
 * with the handler's mapper and passed to LiveRoomSocket, and a null or missing argument becomes
 * an error for the state listener.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.client.Ack

internal class ActivateRoomAck(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
) : Ack {
    override fun call(vararg args: Any?) {
        if (args.isNotEmpty()) {
            (args.first() as String?)?.let {
                val response = handler.mapper.readValue(it, object : TypeReference<Unit>() {})
                socket.activateRoomAck(response)
            } ?: handler.stateListener?.onError(SocketError.DataTypeMismatch)
        } else {
            // If no state listener is set, the safe call drops this error without notice.
            handler.stateListener?.onError(SocketError.InvalidDataReceived)
        }
    }
}
