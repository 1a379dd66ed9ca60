/*
 * Declares the operations on a room: joining and leaving, moderating participants, muting, hand
 * raising, reactions, gifts and termination. Most methods return Unit. fetchBannedUsersList
 * instead returns LiveData wrapping a Resource. getRoomEarnings takes an optional callback with
 * the same shape as the listener's earnings callback.
 */
package com.ralnoza.mea.audio_rooms.interfaces

import androidx.lifecycle.LiveData
import com.ralnoza.mea.audio_rooms.enums.ChangeRoleMethod
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails
import com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.audio_rooms.models.RoomReaction
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.utils.Resource
import org.json.JSONException

interface RoomHandler {
    /**
     * Puts JSONException in the Java signature, so Java callers must handle it; Kotlin callers are
     * not forced to catch it.
     */
    @Throws(JSONException::class)
    fun sendReaction(reaction: RoomReaction)

    /**
     * Accepting null lets a caller detach the current listener.
     */
    fun setAudioRoomListener(roomListener: AudioRoomListener?)

    fun join()

    fun leave(isNewRoom: Boolean)

    fun fetchBannedUsersList(roomId: Int): LiveData<Resource<List<AudioRoomBannedUserDetails>?>>

    fun muteUser(participant: AudioRoomUserDetails)

    fun muteSelf(shouldMute: Boolean)

    fun updateUserRole(participant: AudioRoomUserDetails, userRole: Role, changeRoleMethod: ChangeRoleMethod)

    fun raiseHand()

    fun userLoweredHand()

    fun getUserDetails()

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun getRoomDetails(audioRoomId: Int)

    suspend fun getRoomEarnings(audioRoomId: Int, callback: ((AudioRoomEarnings) -> Unit)? = null)

    fun kickUser(participant: AudioRoomUserDetails, removalReason: String)

    fun banUser(participant: AudioRoomUserDetails, removalReason: String )

    fun unBanUser(participant: AudioRoomBannedUserDetails) // unban a user

    fun broadcastSentGift(giftsResponse: GiftsResponse, earningDetails: AudioRoomEarnings)

    fun terminateRoom()
}
