/*
 * Function object that calls LiveRoomSocket.replyToCoHostInvitationRejectedAck each time it is
 * invoked.
 */
package com.ralnoza.mea.live_rooms.socket

internal class LiveRoomSocketReplyToCoHostInvitationRejectedCallback(
    private val receiver: LiveRoomSocket
) : () -> Unit {
    override fun invoke() {
        receiver.replyToCoHostInvitationRejectedAck()
    }
}
