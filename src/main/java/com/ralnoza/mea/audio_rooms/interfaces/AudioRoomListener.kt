/*
 * Declares the callbacks through which room events reach a listener: room details, earnings and
 * reactions, waiting-room state, participant joins, leaves, roles, kicks and bans, hand raises,
 * speaker volumes, mute and network quality, gifts and errors. An instance is registered with
 * RoomHandler.setAudioRoomListener, which also accepts null so the listener can be cleared. Every
 * method is abstract, so an implementer must override all of them, including ones it does not
 * need.
 */
package com.ralnoza.mea.audio_rooms.interfaces

import com.ralnoza.mea.audio_rooms.enums.AudioRoomError
import com.ralnoza.mea.audio_rooms.enums.AudioRoomNetworkQuality
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.ralnoza.mea.audio_rooms.enums.WaitingRoomStateEnum
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails
import com.ralnoza.mea.audio_rooms.models.AudioRoomDetails
import com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.audio_rooms.models.RoleUpdateData
import com.ralnoza.mea.audio_rooms.models.RoomReaction
import com.ralnoza.mea.audio_rooms.models.User
import com.ralnoza.mea.audio_rooms.models.UserReaction
import com.ralnoza.mea.audio_rooms.models.UserVolumeInfo
import com.ralnoza.mea.data.datasource.remote.EnvelopeWithError
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse

interface AudioRoomListener {

    fun onAudioRoomDetailsRetrieved(audioRoomDetails: AudioRoomDetails)

    fun updateWaitingRoomState(waitingRoomState: WaitingRoomStateEnum)

    /**
     * The earnings argument may be null. The callback defaults to null, and in Kotlin an
     * overriding implementation inherits that default and cannot declare its own.
     */
    fun onAudioRoomEarningsRetrieved(audioRoomEarningsDetails: AudioRoomEarnings?, callback: ((AudioRoomEarnings) -> Unit)? = null)

    fun onAudioRoomReactionsRetrieved(audioRoomReactions: List<RoomReaction>)

    fun onAudioRoomRaisedHandListUpdated(raisedHandsList: List<AudioRoomUserDetails>)

    fun onAudioRoomRaiseHandRemoveUser(audioRoomUserDetails: AudioRoomUserDetails)

    fun loginStateChanged(state: AudioRoomSdkLoginState)

    fun onCurrentUserRetrieved(userDetails: AudioRoomUserDetails)

    fun onUsersListChanged(usersList: List<AudioRoomUserDetails>)

    fun onUserJoined(user: AudioRoomUserDetails)

    fun onUserLeft(user: AudioRoomUserDetails)

    fun onLeaveRoomSuccess()

    fun onUserRoleChanged(user: AudioRoomUserDetails)

    fun onActiveSpeakersListUpdated(usersVolumeInfoList: List<UserVolumeInfo>)

    fun onErrorReceived(errorType: AudioRoomError, errorDescription: Error)

    fun onMaximumSpeakersReached()

    fun onUserRaisedHand()

    fun onUserLoweredHand()

    fun muteStateChanged(isMuted: Boolean)

    /**
     * Kick and ban events share the same shape: who acted, who was removed, and the reason.
     */
    fun onUserKicked(sender: AudioRoomUserDetails, receiver: AudioRoomUserDetails, reason: UserExpelReason)

    fun onUserBanned(sender: AudioRoomUserDetails, receiver: AudioRoomUserDetails, reason: UserExpelReason)

    fun onNetworkConnectionQualityChanged(quality: AudioRoomNetworkQuality)

    /**
     * Takes the same pair of values that RoomHandler.broadcastSentGift receives.
     */
    fun giftWasSent(giftsResponse: GiftsResponse, gifts: AudioRoomEarnings)

    // Other participants
    fun onUserReactedReceived(userReaction: UserReaction)

    fun removeParticipantListOverlay()

    /**
     * Receives the whole failed envelope for a User lookup, so the error details stay available to
     * the implementer.
     */
    fun onGetUserProfileError(feedback: EnvelopeWithError<User>)

    /**
     * Receives the same AudioRoomBannedUserDetails type that RoomHandler.unBanUser takes, not the
     * AudioRoomUserDetails used by the ban and kick events.
     */
    fun onUserUnBanned(userDetails: AudioRoomBannedUserDetails) // Unban a user

    fun onRoomTerminated()

    /**
     * The MessageType argument tells the listener which kind of feed entry the RoleUpdateData
     * describes; AudioRoomMessage pairs the same enum with its payload.
     */
    fun onUserRoomFeedActivitiesListUpdated(data: RoleUpdateData , audioRoomFeedType: MessageType)

    fun showErrorMessage(message: String)
}
