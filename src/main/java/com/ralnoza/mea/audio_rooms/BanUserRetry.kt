/*
 * Wraps a ban call as a no-argument function for rerunning; each run passes the shared IntRef's
 * value at call time, not construction time.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import kotlin.jvm.internal.Ref

internal class BanUserRetry(
    private val imp: RoomHandlerImp,
    private val userDetails: AudioRoomUserDetails,
    private val reason: String,
    private val count: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        imp.audioRoomBanUser(userDetails, reason, count.element)
    }
}
