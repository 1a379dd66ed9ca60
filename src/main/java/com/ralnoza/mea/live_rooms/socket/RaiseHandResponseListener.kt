/*
 * Handles responses to raise-hand requests: each JSON string becomes a LiveRoomRaisedHandStatus
 * that is passed to LiveRoomSocket.onRaiseHandRequestResponse.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomRaisedHandStatus
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class RaiseHandResponseListener(private val handler: SocketHandler, private val socket: LiveRoomSocket): Emitter.Listener {

    override fun call(vararg args: Any?) {
        for (data in args) {
            try {
                data as String

                val requestStatus = handler.mapper.readValue(data, object : TypeReference<LiveRoomRaisedHandStatus>() {})
                socket.onRaiseHandRequestResponse(requestStatus)

            } catch (e: Exception) {
                // The stack trace is printed before onError, so it is logged even when no
                // stateListener is set. Exceptions from this payload do not propagate out of call.
                e.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }

        }
    }
}
