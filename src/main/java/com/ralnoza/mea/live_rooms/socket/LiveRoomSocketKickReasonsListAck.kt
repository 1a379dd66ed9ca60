/*
 * Parses the kick-reasons ack's first argument as a JSON list of LiveRoomExpelReason and delivers
 * it to LiveRoomSocket.kickReasonsListAck.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import io.socket.client.Ack

class LiveRoomSocketKickReasonsListAck(
    private val socketHandler: SocketHandler,
    private val liveRoomSocket: LiveRoomSocket
) : Ack {

    override fun call(vararg args: Any) {
        if (args.isEmpty()) {
            socketHandler.stateListener?.onError(SocketError.InvalidDataReceived)
            return
        }

        // A null first argument is reported as DataTypeMismatch, while a missing argument is
        // reported as InvalidDataReceived, so listeners can tell the two apart.
        val data = args.first() as String?
        if (data != null) {
            val parsedData = socketHandler.mapper.readValue(
                data,
                LiveRoomSocketKickReasonsListTypeRef()
            )
            liveRoomSocket.kickReasonsListAck(parsedData)
        } else {
            socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
        }
    }
}
