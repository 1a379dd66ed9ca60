/*
 * Decodes co-host management badge visibility payloads from the socket and forwards each one to
 * LiveRoomSocket.onCoHostManagementNotificationBadgeToggled.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.CoHostManagementNotificationBadgeVisibility
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class CoHostBadgeToggleListener(private val handler: SocketHandler, private val socket: LiveRoomSocket) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        // Arguments are handled one at a time, so if two payloads arrive and the first is
        // malformed, the first reports an error and the second is still delivered.
        for (data in args) {
            try {
                data as String

                val badgeVisibility = handler.mapper.readValue(data, object : TypeReference<CoHostManagementNotificationBadgeVisibility>() {})
                socket.onCoHostManagementNotificationBadgeToggled(badgeVisibility)

            } catch (e: Exception) {
                e.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }

        }
    }
}
