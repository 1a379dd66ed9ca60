/*
 * Wraps an unban call as a no-argument function; count is fixed at construction, unlike
 * BanUserRetry's shared counter.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails

internal class RetryUnBanUser(
    private val imp: RoomHandlerImp,
    private val userDetails: AudioRoomBannedUserDetails,
    private val count: Int
) : () -> Unit {
    override fun invoke() {
        imp.audioRoomUnBanUser(userDetails, count)
    }
}
