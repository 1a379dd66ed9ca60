/*
 * Converts expel notifications from the socket into ExpelInformation and passes each one to
 * LiveRoomSocket.onExpel.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.ExpelInformation
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class ExpelListener(private val handler: SocketHandler, private val socket: LiveRoomSocket): Emitter.Listener  {
    override fun call(vararg args: Any?) {
        for (data in args) {
            try {
                data as String

                val expelInformation = handler.mapper.readValue(data, object : TypeReference<ExpelInformation>() {})
                socket.onExpel(expelInformation)

            } catch (e: Exception) {
                e.printStackTrace()
                // stateListener is optional. When it is null, the failure is only printed, nothing
                // else is told, and the loop moves on to the next argument.
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
