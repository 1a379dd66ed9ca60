/*
 * Parses media-disable events into LiveRoomMediaDisable and hands each one to
 * LiveRoomSocket.onMediaDisabled.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.LiveRoomMediaDisable
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference

import io.socket.emitter.Emitter

class MediaDisabledListener(private val handler: SocketHandler, private val socket: LiveRoomSocket): Emitter.Listener  {
    override fun call(vararg args: Any?) {
        for (data in args) {
            try {
                data as String

                // readValue runs only after the cast succeeds. If it throws, onMediaDisabled is
                // skipped for this payload and the catch below reports DataTypeMismatch.
                val disable = handler.mapper.readValue(data, object : TypeReference<LiveRoomMediaDisable>() {})
                socket.onMediaDisabled(disable)

            } catch (e: Exception) {
                e.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
