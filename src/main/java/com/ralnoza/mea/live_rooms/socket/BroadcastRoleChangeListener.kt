/*
 * Turns each broadcast-role-change socket payload, a JSON string, into a BroadcastRoleChange with
 * the handler's shared mapper and hands it to LiveRoomSocket.onBroadcastRoleChange.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.BroadcastRoleChange
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class BroadcastRoleChangeListener(private val handler: SocketHandler, private val socket: LiveRoomSocket): Emitter.Listener  {
    override fun call(vararg args: Any?) {
        for (data in args) {
            try {
                // The cast smart-casts data to String for readValue; a non-string or null argument
                // throws here and goes to the catch.
                data as String

                val broadcastRoleChange = handler.mapper.readValue(data, object : TypeReference<BroadcastRoleChange>() {})
                socket.onBroadcastRoleChange(broadcastRoleChange)

            } catch (e: Exception) {
                e.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
