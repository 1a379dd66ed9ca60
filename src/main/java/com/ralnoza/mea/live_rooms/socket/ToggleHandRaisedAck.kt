/*
 * Handles the server's reply to a hand-raise toggle. It reads the first ack argument as a JSON
 * string, parses it with the handler's shared mapper into a LiveRoomRaisedHandStatus, and passes
 * the result to the live-room socket.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomRaisedHandStatus
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler

import io.socket.client.Ack

class ToggleHandRaisedAck(private val handler: SocketHandler, private val socket: LiveRoomSocket) :
    Ack {
    override fun call(vararg args: Any) {
        // If the ack has no arguments, or its first one is not a String, an error goes to the
        // state listener instead.
        if (args.isEmpty())
            handler.stateListener?.onError(SocketError.InvalidDataReceived)
        else {
            val dataReceived = args.first() as? String

            if (null != dataReceived) {
                val ack: LiveRoomRaisedHandStatus = handler.mapper.readValue(
                    dataReceived, ToggleHandRaisedTypeReference()
                )

                socket.toggleHandRaisedAck(status = ack)
            } else
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
        }
    }

}
