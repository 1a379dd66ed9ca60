/*
 * Reads the raised-hand-status ack. The first argument's JSON is parsed into
 * LiveRoomRaisedHandStatus and handed to LiveRoomSocket.onGetRaisedHandStatusAck.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import io.socket.client.Ack

class LiveRoomSocketOnGetRaisedHandStatusAck(
    private val socketHandler: SocketHandler,
    private val liveRoomSocket: LiveRoomSocket
) : Ack {

    override fun call(vararg args: Any) {
        // The early return keeps args.first() from throwing NoSuchElementException when the server
        // acks with no arguments.
        if (args.isEmpty()) {
            socketHandler.stateListener?.onError(SocketError.InvalidDataReceived)
            return
        }

        val data = args.first() as String?
        if (data != null) {
            val parsedData = socketHandler.mapper.readValue(
                data,
                LiveRoomSocketOnGetRaisedHandStatusTypeRef()
            )
            // No thread switching happens here, so the receiver runs on whichever thread invokes
            // call.
            liveRoomSocket.onGetRaisedHandStatusAck(parsedData)
        } else {
            socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
        }
    }
}
