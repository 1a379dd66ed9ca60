/*
 * Handles the server's reply to a media toggle. Once the first ack argument is a JSON string that
 * the shared mapper reads as Unit, it hands the container back to the live-room socket. A missing
 * or non-string argument is reported to the state listener as an error.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggleContainer
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler

import io.socket.client.Ack

/**
 * The container is passed in when the toggle is sent, because the reply is read as Unit and
 * carries no toggle data.
 */
class ToggleMediaStatusAck(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket,
    private val container: LiveRoomMediaToggleContainer
) : Ack {
    override fun call(vararg args: Any) {
        if (args.isEmpty())
            handler.stateListener?.onError(SocketError.InvalidDataReceived)
        else {
            val dataReceived = args.first() as? String

            if (null != dataReceived) {
                val ack: Unit = handler.mapper.readValue(
                    dataReceived, ToggleMediaStatusTypeReference()
                )

                socket.toggleMediaStatusAck(container)
            } else
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
        }
    }
}
