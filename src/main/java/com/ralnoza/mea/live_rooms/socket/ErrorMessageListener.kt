/*
 * Decodes each JSON string argument into LiveRoomErrorMessage using the handler's mapper and
 * forwards it to LiveRoomSocket.onErrorReceived. Arguments that fail to cast or parse are reported
 * as DataTypeMismatch.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomErrorMessage
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.emitter.Emitter

internal class ErrorMessageListener(
    private val handler: SocketHandler,
    private val socket: LiveRoomSocket
): Emitter.Listener {
    override fun call(vararg args: Any?) {
        for (arg in args) {
            try {
                val message = handler.mapper.readValue(arg as String, object: TypeReference<LiveRoomErrorMessage>(){})
                socket.onErrorReceived(message)
            } catch (ex: Exception) {
                // One bad payload does not stop the loop from delivering the other arguments.
                ex.printStackTrace()
                handler.stateListener?.onError(SocketError.DataTypeMismatch)
            }
        }
    }
}
