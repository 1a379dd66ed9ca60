/*
 * Turns the server's ack for the co-host management list into an array of
 * CoHostUserStatusAssociation. It parses the first argument's JSON with the handler's mapper and
 * passes the result to the callback given to the constructor.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import io.socket.client.Ack

class LiveRoomSocketGetCoHostManagementListAck(
    private val socketHandler: SocketHandler,
    private val callback: (Array<CoHostUserStatusAssociation>) -> Unit
) : Ack {

    override fun call(vararg args: Any) {
        if (args.isEmpty()) {
            socketHandler.stateListener?.onError(SocketError.InvalidDataReceived)
            return
        }

        // Only the first argument is read. The cast accepts a String or null, and any other type
        // throws ClassCastException here instead of reporting DataTypeMismatch.
        val data = args.first() as String?
        if (data != null) {
            callback.invoke(
                socketHandler.mapper.readValue(
                    data,
                    LiveRoomSocketGetCoHostManagementListTypeRef()
                )
            )
        } else {
            socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
        }
    }
}
