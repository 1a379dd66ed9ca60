/*
 * Declares the callbacks a live room reports to its screen. They cover user presence and counts,
 * media toggles, co-host invitations, raised hands, kick and ban flows, entitlements, termination
 * and errors. Several callbacks share exact signatures with LiveRoomRTCListener, and
 * onCancelBroadcast matches LiveRoomJoinListener. switchToBroadcaster and switchToParticipant have
 * the same shape as the LiveRoomHandler methods of those names.
 */
package com.ralnoza.mea.live_rooms.domain.interfaces

import android.view.SurfaceView
import com.ralnoza.mea.live_rooms.data.models.BroadcastRoleChange
import com.ralnoza.mea.live_rooms.data.models.CoHostInvitation
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementInformation
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.live_rooms.data.models.LiveRoomMediaDisable
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.UserCount
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedback
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomAnnouncement
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMedia
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggleContainer
import com.ralnoza.mea.live_rooms.socket.model.response.CoHostManagementNotificationBadgeVisibility
import com.ralnoza.mea.live_rooms.socket.model.response.ExpelInformation
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomErrorMessage
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomProfileUpdateMessage
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomRaisedHandStatus
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomTerminatedInfo
import io.agora.rtc2.IRtcEngineEventHandler

interface LiveRoomListener {
    /**
     * Suspending, so the implementation can do coroutine work. errorMessage may be null, so
     * implementations must handle a missing message.
     */
    suspend fun handleRoomEntitlementError(liveRoomId: Int, errorMessage: String?)

    fun onRoomFeedback(roomFeedback: RoomFeedback)

    fun onUserJoined(liveRoomUserProfile: LiveRoomUserProfile)

    fun onUserUpdated(liveRoomUserProfile: LiveRoomUserProfile)

    fun onUserExited(liveRoomUserProfile: LiveRoomUserProfile)

    fun onUserCountUpdate(userCount: UserCount)

    fun onBroadcastRoleChange(broadcastRoleChange: BroadcastRoleChange)

    fun onRoomAnnouncement(liveRoomAnnouncement: LiveRoomAnnouncement)

    fun onToggleMediaStatus(liveRoomMediaToggleContainer: LiveRoomMediaToggleContainer)

    fun onDisableMediaForUser(media: LiveRoomMedia, uid: Int)

    fun muteToggled(isMuted: Boolean, uid: Int)

    fun videoToggled(isVideoEnabled: Boolean, uid: Int)

    /**
     * Each AudioVolumeInfo from the Agora SDK carries a uid and a volume. An implementation that
     * expects one speaker must still handle any list size, including empty.
     */
    fun onUserAudioActive(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo>)

    /**
     * Despite its name, the parameter is a CoHostManagementNotificationBadgeVisibility object, not
     * a Boolean.
     */
    fun onCoHostManagementNotificationBadgeVisibilityChanged(isVisible: CoHostManagementNotificationBadgeVisibility)

    fun onCoHostInvitationUpdate(status: CoHostInvitation)

    /**
     * Takes no arguments, so the outcome is known only from which of this pair is called.
     */
    fun onReplyToCoHostInvitationAccepted()

    fun onReplyToCoHostInvitationRejected()

    fun onRaiseHandStatus(status: LiveRoomRaisedHandStatus)

    fun onRaisedHandResponseReceived()

    fun onRaisedHandRequestResponse(status: LiveRoomRaisedHandStatus)

    fun onUserLeft(uid: Int)
    fun switchToBroadcaster(localSurfaceView: SurfaceView, isFrontCam: Boolean)
    fun switchToParticipant()
    fun onSwitchToBroadcasterSuccess(uid: Int, localSurfaceView: SurfaceView)
    /**
     * surfaceView is nullable, as in LiveRoomRTCListener.onJoinChannelSuccess, so implementations
     * must handle a join with no local view.
     */
    fun onJoinRoomSuccess(uid: Int, role: LiveRoomBroadcastRole, surfaceView: SurfaceView?)
    fun onUserVideoToggled(uid: Int, muted: Boolean)
    fun onUserMuteToggled(uid: Int, muted: Boolean)
    fun onRtcUserJoined(uid: Int, surfaceView: SurfaceView)
    /**
     * error defaults to null, so a call with no argument reports a start without an error message.
     */
    fun onStartBroadcast(error: LiveRoomErrorMessage? = null)
    fun onCancelBroadcast(uid: Int)
    fun onProfileUpdated(liveRoomUserProfile: LiveRoomUserProfile)
    fun onMediaDisabled(liveRoomMediaDisable: LiveRoomMediaDisable)
    fun onToggleRaisedHand(status: LiveRoomRaisedHandStatus)
    fun onCoHostBroadcastStopped()
    /**
     * Takes no details, unlike onErrorReceived, which carries a LiveRoomErrorMessage.
     */
    fun onError()
    fun onUserBanned()
    fun onErrorReceived(error: LiveRoomErrorMessage)
    fun onUserExpelled(expelInformation: ExpelInformation)
    fun onLiveRoomEntitlementError(liveRoomError: LiveRoomError)
    fun onRoomTerminated(info: LiveRoomTerminatedInfo)
    fun onStreamingUsersUpdate(onUsersUpdated: List<LiveRoomUserProfile>)
    fun onRequestKickReasonList(expelReasonList: List<LiveRoomExpelReason>)
    fun onRequestBannedReasonList(expelReasonList: List<LiveRoomExpelReason>)
    fun onBanReasonListFetched(bannedInfo: List<LiveRoomExpelReason>)
    fun onUpdateBanReasons()
    /**
     * Takes LiveRoomProfileUpdateMessage entries, not the LiveRoomExpelReason used by the other
     * reason-list callbacks here.
     */
    fun onBannedParticipantsList(expelReasonList: List<LiveRoomProfileUpdateMessage>)
    fun onKickAction()
    fun onBanAction()
    /**
     * Receives the single LiveRoomExpelReason for one kick; onBan takes the same type for a ban.
     */
    fun onKick(kickedInfo: LiveRoomExpelReason)
    fun onBan(bannedInfo: LiveRoomExpelReason)
    fun onRoomEntitlementsFetched(information: LiveRoomEntitlementInformation)

}
