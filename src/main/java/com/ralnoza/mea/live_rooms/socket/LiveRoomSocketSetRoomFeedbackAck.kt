/*
 * Parses the set-room-feedback ack's first argument into RoomFeedback and forwards it to
 * LiveRoomSocket.onSetRoomFeedbackAck. Empty or null data is reported to the state listener.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import io.socket.client.Ack

class LiveRoomSocketSetRoomFeedbackAck(
    private val socketHandler: SocketHandler,
    private val liveRoomSocket: LiveRoomSocket
) : Ack {

    override fun call(vararg args: Any) {
        // An if/else takes the place of an early return, with the same outcome: no arguments means
        // InvalidDataReceived and no parsing.
        if (args.isEmpty()) {
            socketHandler.stateListener?.onError(SocketError.InvalidDataReceived)
        } else {
            val data = args.first() as String?
            if (data != null) {
                val parsedData = socketHandler.mapper.readValue(
                    data,
                    LiveRoomSocketSetRoomFeedbackTypeRef()
                )
                liveRoomSocket.onSetRoomFeedbackAck(parsedData)
            } else {
                socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
