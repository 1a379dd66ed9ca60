/*
 * Receives the acknowledgement that carries ban reasons, turns its first argument into a list of
 * LiveRoomExpelReason and delivers it to LiveRoomSocket.banReasonsListAck.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.client.Ack

internal class BanReasonsListAck(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
) : Ack {
    override fun call(vararg args: Any?) {
        if (args.isNotEmpty()) {
            (args.first() as String?)?.let {
                // The anonymous TypeReference keeps the generic element type at runtime, so
                // Jackson builds LiveRoomExpelReason objects rather than plain maps.
                val response = handler.mapper.readValue(it, object : TypeReference<List<LiveRoomExpelReason>>() {})
                socket.banReasonsListAck(response)
            } ?: handler.stateListener?.onError(SocketError.DataTypeMismatch)
        } else {
            handler.stateListener?.onError(SocketError.InvalidDataReceived)
        }
    }
}
