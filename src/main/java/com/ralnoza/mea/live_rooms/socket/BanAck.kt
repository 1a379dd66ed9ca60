/*
 * Parses the server's acknowledgement of a ban into a nullable string and hands it to
 * LiveRoomSocket.banAck; a null first argument or an empty argument list goes to the state
 * listener as an error instead.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.client.Ack

internal class BanAck(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
) : Ack {
    override fun call(vararg args: Any?) {
        if (args.isNotEmpty()) {
            (args.first() as String?)?.let {
                val response = handler.mapper.readValue(it, object : TypeReference<String?>() {})
                socket.banAck(response)
            } ?: handler.stateListener?.onError(SocketError.DataTypeMismatch)
        } else {
            handler.stateListener?.onError(SocketError.InvalidDataReceived)
        }
    }
}
