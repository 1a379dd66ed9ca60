/*
 * Acknowledgement callback that reads only the first argument, decodes it as LiveRoomErrorMessage
 * with the handler's mapper, and passes it to LiveRoomSocket.startBroadcastAck. Any further
 * arguments are ignored.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomErrorMessage
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.client.Ack

internal class StartBroadcastAckListener(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
): Ack {
    override fun call(vararg args: Any?) {
        // An empty argument list is reported as InvalidDataReceived, and a null first argument is
        // reported as DataTypeMismatch.
        if (args.isEmpty()) {
            handler.stateListener?.onError(SocketError.InvalidDataReceived)
        } else {
            val data = args.first() as String?
            if (data != null) {
                val failure = handler.mapper.readValue(data, object: TypeReference<LiveRoomErrorMessage>(){})
                socket.startBroadcastAck(failure)
            } else {
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }

}
