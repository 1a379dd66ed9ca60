/*
 * Reports a successful media disable after the server's acknowledgement, passing on the media and
 * target id from the LiveRoomDisableUserMedia captured at construction and nothing from the reply.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomDisableUserMedia
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.client.Ack

internal class DisableMediaForUserAck(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket,
    private val disableUserMedia: LiveRoomDisableUserMedia,
) : Ack {
    override fun call(vararg args: Any?) {
        if (args.isNotEmpty()) {
            (args.first() as String?)?.let {
                val response = handler.mapper.readValue(it, object : TypeReference<Unit>() {})
                // Only the media field and the target's id reach LiveRoomSocket; other fields of
                // the request are not passed on.
                socket.disableMediaForUserAck(disableUserMedia.media, disableUserMedia.target.id)
            } ?: handler.stateListener?.onError(SocketError.DataTypeMismatch)
        } else {
            handler.stateListener?.onError(SocketError.InvalidDataReceived)
        }
    }
}
