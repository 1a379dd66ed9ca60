/*
 * Finishes a co-host status change once the server acknowledges it: the reply is only parsed, and
 * the association given at construction is what reaches LiveRoomSocket.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.client.Ack

internal class ChangeHostUserStatusAck(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket,
    private val coHostUserStatusAssociation: CoHostUserStatusAssociation
) : Ack {
    override fun call(vararg args: Any?) {
        if (args.isNotEmpty()) {
            (args.first() as String?)?.let {
                val response = handler.mapper.readValue(it, object : TypeReference<Unit>() {})
                socket.onChangeCoHostUserStatusAck(coHostUserStatusAssociation)
            } ?: handler.stateListener?.onError(SocketError.DataTypeMismatch)
        } else {
            // An ack with no arguments is reported as InvalidDataReceived, unlike the
            // DataTypeMismatch raised for a null first argument.
            handler.stateListener?.onError(SocketError.InvalidDataReceived)
        }
    }
}
