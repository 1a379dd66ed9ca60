/*
 * Confirms a cancelled broadcast for one user once the server acknowledges with a non-null string,
 * which is parsed as Unit; LiveRoomSocket then learns which user through the userId captured when
 * the ack was built.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.client.Ack

internal class CancelBroadcastAck(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket,
    private val userId: Int
) : Ack {
    override fun call(vararg args: Any?) {
        if (args.isNotEmpty()) {
            (args.first() as String?)?.let {
                val response = handler.mapper.readValue(it, object : TypeReference<Unit>() {})
                // The user passed on comes from the constructor, so each cancel request needs its
                // own ack instance.
                socket.cancelBroadcastAck(userId)
            } ?: handler.stateListener?.onError(SocketError.DataTypeMismatch)
        } else {
            handler.stateListener?.onError(SocketError.InvalidDataReceived)
        }
    }

}
