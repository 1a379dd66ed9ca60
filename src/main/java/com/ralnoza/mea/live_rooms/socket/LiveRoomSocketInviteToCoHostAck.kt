/*
 * Handles the invite-to-co-host ack. A non-null first argument is run through the mapper, then
 * LiveRoomSocket.onInviteToCoHostAck is called with the userId captured at construction.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import io.socket.client.Ack

class LiveRoomSocketInviteToCoHostAck(
    private val socketHandler: SocketHandler,
    private val liveRoomSocket: LiveRoomSocket,
    private val userId: Int
) : Ack {

    override fun call(vararg args: Any) {
        if (args.isEmpty()) {
            socketHandler.stateListener?.onError(SocketError.InvalidDataReceived)
            return
        }

        val data = args.first() as String?
        if (data != null) {
            val parsedData = socketHandler.mapper.readValue(
                data,
                LiveRoomSocketInviteToCoHostTypeRef()
            )
            // The callback gets the userId stored in this Ack, not anything from the payload. One
            // instance therefore always reports the same user.
            liveRoomSocket.onInviteToCoHostAck(userId)
        } else {
            socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
        }
    }
}
