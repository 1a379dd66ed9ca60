/*
 * Function object whose invocation simply forwards to LiveRoomSocket.stopCoHostAck.
 */
package com.ralnoza.mea.live_rooms.socket

internal class StopCoHostCallback(
    private val socket: LiveRoomSocket
): () -> Unit {
    override fun invoke() {
        socket.stopCoHostAck()
    }

}
