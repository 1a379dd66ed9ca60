/*
 * Turns each event argument, a JSON string, into a LiveRoomAnnouncement through the handler's
 * mapper and delivers it to LiveRoomSocket.onRoomAnnouncement.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomAnnouncement
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.emitter.Emitter

internal class RoomAnnouncementListener(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
): Emitter.Listener {
    override fun call(vararg args: Any?) {
        for (arg in args) {
            try {
                // Null or non-string arguments throw at the cast, as malformed JSON does in
                // readValue, and both end as DataTypeMismatch.
                val announcement = handler.mapper.readValue(arg as String, object: TypeReference<LiveRoomAnnouncement>(){})
                socket.onRoomAnnouncement(announcement)
            } catch (ex: Exception) {
                ex.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
