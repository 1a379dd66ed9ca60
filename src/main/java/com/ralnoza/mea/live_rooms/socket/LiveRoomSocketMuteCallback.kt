/*
 * Wraps LiveRoomSocket.muteAck as a no-argument function value.
 */
package com.ralnoza.mea.live_rooms.socket

internal class LiveRoomSocketMuteCallback(
    private val receiver: LiveRoomSocket
) : () -> Unit {
    override fun invoke() {
        receiver.muteAck()
    }
}
