/*
 * Reads co-host user status payloads as CoHostUserStatusAssociation objects and delivers them to
 * LiveRoomSocket.onCoHostUserStatusChange, with one call per string argument.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class CoHostUserStatusListener(private val handler: SocketHandler, private val socket: LiveRoomSocket): Emitter.Listener  {
    override fun call(vararg args: Any?) {
        for (data in args) {
            try {
                data as String

                // The anonymous TypeReference subclass gives the target type to the handler's
                // shared Jackson mapper. JSON that does not match that type throws, and the
                // callback is skipped.
                val statuses = handler.mapper.readValue(data, object : TypeReference<CoHostUserStatusAssociation>() {})
                socket.onCoHostUserStatusChange(statuses)

            } catch (e: Exception) {
                e.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
