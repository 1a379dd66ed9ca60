/*
 * Parses the streaming-users ack's first argument as a JSON list of LiveRoomUserProfile and passes
 * it to LiveRoomSocket.onGetStreamingUsersUpdateAck.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import io.socket.client.Ack

class LiveRoomSocketGetStreamingUsersUpdateAck(
    private val socketHandler: SocketHandler,
    private val liveRoomSocket: LiveRoomSocket
) : Ack {

    override fun call(vararg args: Any) {
        if (args.isEmpty()) {
            socketHandler.stateListener?.onError(SocketError.InvalidDataReceived)
            return
        }

        val data = args.first() as String?
        if (data != null) {
            // Anything thrown by readValue is not caught here, so a parse failure propagates out
            // of call rather than reaching stateListener.
            val parsedData = socketHandler.mapper.readValue(
                data,
                LiveRoomSocketGetStreamingUsersUpdateTypeRef()
            )
            liveRoomSocket.onGetStreamingUsersUpdateAck(parsedData)
        } else {
            socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
        }
    }
}
