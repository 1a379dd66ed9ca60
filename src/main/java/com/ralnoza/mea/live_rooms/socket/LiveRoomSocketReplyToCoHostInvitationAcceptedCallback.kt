/*
 * Function object that calls LiveRoomSocket.replyToCoHostInvitationAcceptedAck each time it is
 * invoked.
 */
package com.ralnoza.mea.live_rooms.socket

internal class LiveRoomSocketReplyToCoHostInvitationAcceptedCallback(
    private val receiver: LiveRoomSocket
) : () -> Unit {
    override fun invoke() {
        receiver.replyToCoHostInvitationAcceptedAck()
    }
}
