/*
 * Parses the room-feedback ack's first argument as a JSON RoomFeedback and forwards it to
 * LiveRoomSocket.onGetRoomFeedbackAck. Empty or null arguments become socket errors instead.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import io.socket.client.Ack

class LiveRoomSocketGetRoomFeedbackAck(
    private val socketHandler: SocketHandler,
    private val liveRoomSocket: LiveRoomSocket
) : Ack {

    override fun call(vararg args: Any) {
        // With no arguments the error goes to stateListener. If that listener is null, nothing is
        // reported and the ack is dropped.
        if (args.isEmpty()) {
            socketHandler.stateListener?.onError(SocketError.InvalidDataReceived)
            return
        }

        val data = args.first() as String?
        if (data != null) {
            val parsedData = socketHandler.mapper.readValue(
                data,
                LiveRoomSocketGetRoomFeedbackTypeRef()
            )
            liveRoomSocket.onGetRoomFeedbackAck(parsedData)
        } else {
            socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
        }
    }
}
