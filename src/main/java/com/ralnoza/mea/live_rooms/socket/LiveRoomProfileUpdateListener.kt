/*
 * Decodes profile update payloads into LiveRoomUserProfile and forwards each one to
 * LiveRoomSocket.onProfileUpdate. A payload that fails to decode is reported through the handler's
 * stateListener.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class LiveRoomProfileUpdateListener(private val handler: SocketHandler, private val socket: LiveRoomSocket): Emitter.Listener  {
    override fun call(vararg args: Any?) {
        // With no arguments the loop body never runs, so neither the callback nor onError is
        // called.
        for (data in args) {
            try {
                data as String

                val profileUpdate = handler.mapper.readValue(data, object : TypeReference<LiveRoomUserProfile>() {})
                socket.onProfileUpdate(profileUpdate)

            } catch (e: Exception) {
                e.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
