/*
 * Exposes LiveRoomSocket.raisedHandResponseReceivedAck as a no-argument function object.
 */
package com.ralnoza.mea.live_rooms.socket

internal class LiveRoomSocketRaisedHandResponseReceivedCallback(
    private val receiver: LiveRoomSocket
) : () -> Unit {
    override fun invoke() {
        receiver.raisedHandResponseReceivedAck()
    }
}
