/*
 * Parses user count updates into UserCount and passes each one to
 * LiveRoomSocket.onUserCountUpdate.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.UserCount
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class UserCountListener(private val handler: SocketHandler, private val socket: LiveRoomSocket) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        for (data in args) {
            try {
                data as String
                val userCount = handler.mapper.readValue(data, object : TypeReference<UserCount>() {})
                // This is called once per successfully parsed argument, so several payloads in one
                // event produce several updates in argument order.
                socket.onUserCountUpdate(userCount)
            } catch (e: Exception) {
                e.printStackTrace()
                // Every failure uses the same DataTypeMismatch code, whether parsing threw or
                // onUserCountUpdate threw.
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
