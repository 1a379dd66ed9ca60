/*
 * Parses each co-host invitation JSON string the socket emits and passes the resulting
 * CoHostInvitation to LiveRoomSocket.onCoHostInvitationUpdate.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.CoHostInvitation
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class CoHostInvitationListener(private val handler: SocketHandler, private val socket: LiveRoomSocket): Emitter.Listener  {
    override fun call(vararg args: Any?) {
        for (data in args) {
            try {
                data as String

                val invitation = handler.mapper.readValue(data, object : TypeReference<CoHostInvitation>() {})
                socket.onCoHostInvitationUpdate(invitation)

            } catch (e: Exception) {
                // This catches any exception, including one thrown inside
                // onCoHostInvitationUpdate, so both parse failures and handler failures reach
                // stateListener as DataTypeMismatch.
                e.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
