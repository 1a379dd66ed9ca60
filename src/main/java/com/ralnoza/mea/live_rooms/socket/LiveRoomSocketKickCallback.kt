/*
 * Adapts LiveRoomSocket.kickAck to a no-argument function that callers can invoke.
 */
package com.ralnoza.mea.live_rooms.socket

internal class LiveRoomSocketKickCallback(
    private val receiver: LiveRoomSocket
) : () -> Unit {
    override fun invoke() {
        receiver.kickAck()
    }
}
