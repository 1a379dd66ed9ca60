/*
 * Connects the live-room screens to a LiveRoomHandler and a gifts socket. UI calls are forwarded
 * as RTC actions or as RoomAction socket events through callSocketEvent. Listener callbacks from
 * the handler are republished to observers through MutableLiveData fields. Two maps keyed by user
 * id are shared across the callbacks: activeHostCoHosts holds profiles of broadcasting users and
 * usersMediaStatus holds their mic and camera flags. The init block registers this object as the
 * listener; entitlements must arrive before joinChannel has a real user id, and onCleared releases
 * the handler and the gifts socket.
 */
package com.ralnoza.mea.live_rooms.presentation.viewmodels

import android.view.SurfaceView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.live_rooms.data.models.BroadcastRoleChange
import com.ralnoza.mea.live_rooms.data.models.CancelBroadcast
import com.ralnoza.mea.live_rooms.data.models.CoHostInvitation
import com.ralnoza.mea.live_rooms.data.models.LiveRoomEntitlementInformation
import com.ralnoza.mea.live_rooms.data.models.LiveRoomError
import com.ralnoza.mea.live_rooms.data.models.LiveRoomHostProfile
import com.ralnoza.mea.live_rooms.data.models.LiveRoomInfo
import com.ralnoza.mea.live_rooms.data.models.LiveRoomMediaDisable
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.Status
import com.ralnoza.mea.live_rooms.data.models.UserCount
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedback
import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedbackType
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftingHUDInfo
import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostInvitationReply
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomAnnouncement
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomDisableUserMedia
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomListener
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostInviteStatus
import com.ralnoza.mea.live_rooms.socket.enums.RaiseHandStatus
import com.ralnoza.mea.live_rooms.socket.enums.RoomAction
import com.ralnoza.mea.live_rooms.socket.model.request.BanUserRequest
import com.ralnoza.mea.live_rooms.socket.model.request.KickUserRequest
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMedia
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggle
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggleContainer
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggleWrapper
import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.ralnoza.mea.live_rooms.socket.model.request.ToggleHandRaisedRequest
import com.ralnoza.mea.live_rooms.socket.model.response.CoHostManagementNotificationBadgeVisibility
import com.ralnoza.mea.live_rooms.socket.model.response.ExpelInformation
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomErrorMessage
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomProfileUpdateMessage
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomRaisedHandStatus
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomTerminatedInfo
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket

import io.agora.rtc2.IRtcEngineEventHandler

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * liveRoomsHandler is a nullable var because onCleared sets it to null. Every use goes through ?.
 * so any call made after the ViewModel is cleared does nothing.
 */
class LiveRoomsViewModel @Inject constructor(
    private var liveRoomsHandler: LiveRoomHandler?,
    private val appDataSource: AppDataSource,
    private val giftsSocket: GiftsSocket,
) : ViewModel(), LiveRoomListener {

    /**
     * Profiles of users with a broadcast role, keyed by user id. onUserJoined and onUserUpdated
     * store only non-NONE roles. onStreamingUsersUpdate stores every listed user. Entries are
     * dropped by onUserExited, by shouldRemoveCoHost on NONE, and by onBroadcastRoleChange on
     * demotion.
     */
    private val activeHostCoHosts = hashMapOf<Int, LiveRoomUserProfile>()
    /**
     * Local user's id, 0 until onProfileUpdated sets it. It is used to tell the local user apart
     * from remote broadcasters.
     */
    var currentUserId = 0
    /**
     * Assigned only in onRoomEntitlementsFetched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hostInfo: LiveRoomHostProfile
    /**
     * Read by startBroadcast as the camera flag sent to the server.
     */
    var isCameraOn = true
    /**
     * Mic and camera flags per user id. They are built from profile mediaStatus by
     * setUserMediaStatus and changed in place by updateMicStatus and updateCameraStatus.
     */
    private val usersMediaStatus = hashMapOf<Int, LiveRoomUserMediaStatus>()

    /**
     * A missing access token is sent as an empty string. After this call the gifts socket's HUD
     * LiveData is exposed through onGiftingHUDUpdateGift, which is null until then.
     */
    fun initGiftSocket(roomToken: String, mediaType: String) {
        giftsSocket.initSocket(
            roomToken,
            appDataSource.getAccessToken().orEmpty(),
            mediaType,
        )
        onGiftingHUDUpdateGift = giftsSocket.onGiftingHUDUpdate
    }


    fun pauseVideoStream(isPaused: Boolean) {
        liveRoomsHandler?.pauseVideoStream(isPaused)
    }

    fun terminateRoom() {
        liveRoomsHandler?.socketEvent(RoomAction.terminateRoom)
    }


    /**
     * Runs on the main dispatcher. Resetting the retry counter gives a later entitlement failure a
     * fresh set of five retries. roomInfo and hostInfo become readable only from here on.
     */
    override fun onRoomEntitlementsFetched(information: LiveRoomEntitlementInformation) {
        viewModelScope.launch(Dispatchers.Main) {
            roomEntitlementRetryCount = 0
            roomEntitlementsInfo.postValue(information)
            onRoomEntitlementsReady.postValue(true)
            this@LiveRoomsViewModel.roomInfo = information.roomInfo
            this@LiveRoomsViewModel.hostInfo = information.roomInfo.host
        }
    }

    /**
     * Counts entitlement retries; incremented by handleRoomEntitlementError and reset on success.
     */
    private var roomEntitlementRetryCount = 0
    /**
     * Publishes the error; also reached when the retry budget in handleRoomEntitlementError is
     * spent.
     */
    override fun onLiveRoomEntitlementError(liveRoomError: LiveRoomError) {
        roomEntitlementsError.postValue(liveRoomError)
    }

    // Retries fetching the entitlements up to five times, two seconds apart.
    override suspend fun handleRoomEntitlementError(liveRoomId: Int, errorMessage: String?) {
        // Trace: failures with the counter at 0 through 4 each wait 2000 ms and refetch, which
        // makes five retries. The next failure sees 5 and posts a GeneralError carrying
        // errorMessage. getRoomEntitlements only launches on IO, so this function does not wait
        // for the retry's outcome.
        if (roomEntitlementRetryCount >= 5) {
            onLiveRoomEntitlementError(
                LiveRoomError(
                    type = LiveRoomErrorTypes.GeneralError,
                    message = errorMessage
                )
            )
        } else {
            // The counter is raised before the delay, so a failure reported during the wait
            // already counts this attempt.
            roomEntitlementRetryCount++
            delay(2000)
            getRoomEntitlements(liveRoomId)
        }
    }

    override fun switchToParticipant() {
        liveRoomsHandler?.switchToParticipant()
    }

    override fun switchToBroadcaster(
        localSurfaceView: SurfaceView,
        isFrontCam: Boolean
    ) {
        liveRoomsHandler?.switchToBroadcaster(localSurfaceView, isFrontCam)
    }

    /**
     * Only uids already present in activeHostCoHosts produce an onUserJoined event; an unknown uid
     * is dropped. Setting .value requires the main thread, hence the Main launch. A HOST uid also
     * marks hostJoined.
     */
    override fun onRtcUserJoined(uid: Int, surfaceView: SurfaceView) {
        viewModelScope.launch(Dispatchers.Main) {
            val localHost = activeHostCoHosts[uid] ?: return@launch
            if (localHost.broadcastRole == LiveRoomBroadcastRole.HOST) {
                hostJoined = true
            }
            val remoteHost = activeHostCoHosts[uid] ?: return@launch
            println("USER JOINED >> ${remoteHost.id}")
            onUserJoined.value =
                LiveRoomUserJoinedInfo(uid, localHost.broadcastRole, surfaceView, remoteHost)
        }
    }

    /**
     * hostJoined follows the local role and is set even when the method returns early. No event is
     * posted without a surface view, or when the local user's profile is not yet stored under
     * currentUserId.
     */
    override fun onJoinRoomSuccess(uid: Int, role: LiveRoomBroadcastRole, surfaceView: SurfaceView?) {
        hostJoined = role == LiveRoomBroadcastRole.HOST
        if (surfaceView == null) return
        val userInfo =
            activeHostCoHosts[currentUserId] ?: return

        onJoinRoomSuccess.postValue(
            LiveRoomUserJoinedInfo(
                uid = uid,
                role = role,
                surfaceView = surfaceView,
                userInfo = userInfo,
            )
        )
    }

    /**
     * The posted role is always CO_HOST, whatever the profile stored for the local user says.
     * Nothing is posted if that profile is missing.
     */
    override fun onSwitchToBroadcasterSuccess(uid: Int, localSurfaceView: SurfaceView) {
        val userInfo =
            activeHostCoHosts[currentUserId] ?: return
        val userJoinedInfo = LiveRoomUserJoinedInfo(
            uid = uid,
            role = LiveRoomBroadcastRole.CO_HOST,
            surfaceView = localSurfaceView,
            userInfo = userInfo,
        )
        onRoleChangedToCoHost.postValue(userJoinedInfo)
    }

    /**
     * The role attached is the local user's role from userBroadcastRole, not the role of uid.
     * Before any role is known, null is posted.
     */
    override fun onUserMuteToggled(uid: Int, muted: Boolean) {
        val role = userBroadcastRole.value
        val muteToggledInfo = if (role != null) LiveRoomUserMuteToggledInfo(uid, role, muted) else null
        onUserMuteToggled.postValue(muteToggledInfo)
    }

    /**
     * Same rule as onUserMuteToggled: local role, and null when unknown.
     */
    override fun onUserVideoToggled(uid: Int, muted: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val role = userBroadcastRole.value
            val liveRoomUserVideoToggledInfo =
                if (role != null) LiveRoomUserVideoToggledInfo(uid, role, muted)
                else null
            onUserVideoToggled.postValue(liveRoomUserVideoToggledInfo)
        }
    }

    /**
     * Single route for all outgoing socket actions. The request is optional, and the call is a
     * no-op once the handler has been cleared.
     */
    private fun callSocketEvent(roomAction: RoomAction, socketRequest: SocketRequest? = null) {
        liveRoomsHandler?.socketEvent(roomAction, socketRequest)
    }

    /**
     * The request carries the target user id and the reason id. The ban outcome is reported back
     * through onBan.
     */
    fun banUser(userId: Int, reasonId: Int) {
        val request = BanUserRequest(userId, reasonId)
        callSocketEvent(RoomAction.ban, request)
    }

    /**
     * Same shape as banUser; the kick outcome arrives through onKick.
     */
    fun kickUser(userId: Int, reasonId: Int) {
        val request = KickUserRequest(userId, reasonId)
        callSocketEvent(RoomAction.kick, request)
    }

    fun disconnectSocket() {
        liveRoomsHandler?.disconnectSocket()
    }

    fun fetchRaisedHandStatus() {
        callSocketEvent(RoomAction.getRaisedHandStatus)
    }

    /**
     * Raise-hand replies come back through onToggleRaisedHand and are mapped by
     * mapCoHostUserStatus.
     */
    fun toggleHandRaised(isHandRaised: Boolean) {
        val request = ToggleHandRaisedRequest(isHandRaised)
        callSocketEvent(RoomAction.toggleHandRaised, request)
    }

    fun setRaisedHandResponseReceived() {
        callSocketEvent(RoomAction.raisedHandResponseReceived)
    }

    /**
     * The server's answer arrives as onReplyToCoHostInvitationAccepted or
     * onReplyToCoHostInvitationRejected.
     */
    fun replyToCoHostInvitation(didAccept: Boolean) {
        val request = CoHostInvitationReply(didAccept)
        callSocketEvent(RoomAction.replyToCoHostInvitation, request)
    }

    /**
     * Sends the camera and mic flags as they stand at call time. Success or failure returns
     * through onStartBroadcast.
     */
    fun startBroadcast() {
        val liveRoomMedia = arrayListOf(
            LiveRoomMediaToggle(LiveRoomMedia.camera, isCameraOn),
            LiveRoomMediaToggle(LiveRoomMedia.microphone, isMicOn)
        )
        val request = LiveRoomMediaToggleWrapper(liveRoomMedia)
        callSocketEvent(RoomAction.startBroadcast, request)
    }

    /**
     * The profile object itself is sent as the socket request payload.
     */
    fun stopCoHost(liveRoomUserProfile: LiveRoomUserProfile) {
        callSocketEvent(RoomAction.stopCoHost, liveRoomUserProfile)
    }

    /**
     * Reached only through disableMediaForCoHost. Acknowledgment arrives in onDisableMediaForUser.
     */
    private fun disableMediaForUser(media: LiveRoomMedia, user: LiveRoomUserProfile) {
        val request = LiveRoomDisableUserMedia(media, user)
        callSocketEvent(RoomAction.disableMediaForUser, request)
    }

    /**
     * Also called from onBroadcastRoleChange when the local user is demoted to NONE.
     */
    fun cancelBroadcast(uid: Int) {
        val request = CancelBroadcast(uid)
        callSocketEvent(RoomAction.cancelBroadcast, request)
    }

    /**
     * Read by setRoomFeedback when the feedback is sent.
     */
    var isLikePressed = false

    fun getRoomFeedback() {
        callSocketEvent(RoomAction.getRoomFeedback)
    }

    /**
     * true maps to POSITIVE and false to NEUTRAL; no other feedback type is sent from here.
     */
    fun setRoomFeedback() {
        val type = if (isLikePressed) {
            RoomFeedbackType.POSITIVE
        } else {
            RoomFeedbackType.NEUTRAL
        }
        callSocketEvent(RoomAction.setRoomFeedback, RoomFeedback(type))
    }

    override fun onError() {
        onGeneralErrorReceived.postValue(true)
    }

    override fun onErrorReceived(error: LiveRoomErrorMessage) {
        onLiveRoomErrorReceived.postValue(error)
    }

    /**
     * Local user's own profile. The role is compared by enum name, and HOST triggers activateRoom.
     * currentUserId is assigned at once, while the LiveData posts are delivered later on the main
     * thread.
     */
    override fun onProfileUpdated(liveRoomUserProfile: LiveRoomUserProfile) {
        Timber.d("onProfileUpdated $liveRoomUserProfile")
        if (liveRoomUserProfile.broadcastRole.name == "HOST") {
            callSocketEvent(RoomAction.activateRoom)
        }
        currentLiveRoomUserProfile.postValue(liveRoomUserProfile)
        userBroadcastRole.postValue(liveRoomUserProfile.broadcastRole)
        currentUserId = liveRoomUserProfile.id
    }

    /**
     * Order matters. shouldRemoveCoHost compares against the stored profile before it is
     * overwritten below. Example: user 7 stored as CO_HOST arrives with NONE. removeParticipant
     * posts 7, the entry is removed, nothing is re-added, and addUsers then finds no entry and
     * stops.
     */
    override fun onUserUpdated(liveRoomUserProfile: LiveRoomUserProfile) {
        Timber.d("onUserUpdated $liveRoomUserProfile")
        shouldRemoveCoHost(liveRoomUserProfile)
        if (currentUserId == liveRoomUserProfile.id) {
            userBroadcastRole.postValue(liveRoomUserProfile.broadcastRole)
            currentLiveRoomUserProfile.postValue(liveRoomUserProfile)
        }
        if (liveRoomUserProfile.broadcastRole != LiveRoomBroadcastRole.NONE) {
            activeHostCoHosts[liveRoomUserProfile.id] = liveRoomUserProfile
            setUserMediaStatus(liveRoomUserProfile)
        }
        viewModelScope.launch(Dispatchers.Main) {
            onUserUpdated.value = liveRoomUserProfile
        }
        addUsers(liveRoomUserProfile)
    }

    /**
     * Creates a view for a remote broadcaster. The user must be in activeHostCoHosts and must not
     * be the local user. The view comes from addRemoteCoHostView(id) on the handler, and the join
     * info is set on the main thread.
     */
    private fun addUsers(liveRoomUserProfile: LiveRoomUserProfile) {
        viewModelScope.launch(Dispatchers.Main) {
            val localHost = activeHostCoHosts[liveRoomUserProfile.id] ?: return@launch
            if (liveRoomUserProfile.id == currentUserId) return@launch
            if (localHost.broadcastRole == LiveRoomBroadcastRole.HOST) {
                hostJoined = true
            }
            val remoteHost = activeHostCoHosts[liveRoomUserProfile.id] ?: return@launch
            println("USER JOINED >> ${remoteHost.id}")
            val handler = liveRoomsHandler ?: return@launch
            onUserJoined.value = LiveRoomUserJoinedInfo(
                liveRoomUserProfile.id,
                localHost.broadcastRole,
                handler.addRemoteCoHostView(liveRoomUserProfile.id),
                remoteHost
            )
        }
    }

    /**
     * Acts only on users already tracked. A role change posts removeParticipant so observers can
     * drop the old tile. The entry is then deleted for NONE or replaced otherwise.
     */
    private fun shouldRemoveCoHost(liveRoomUserProfile: LiveRoomUserProfile) {
        val existing = activeHostCoHosts[liveRoomUserProfile.id] ?: return
        if (existing.broadcastRole != liveRoomUserProfile.broadcastRole) {
            removeParticipant.postValue(liveRoomUserProfile.id)
        }
        if (liveRoomUserProfile.broadcastRole == LiveRoomBroadcastRole.NONE) {
            activeHostCoHosts.remove(liveRoomUserProfile.id)
        } else {
            activeHostCoHosts[liveRoomUserProfile.id] = liveRoomUserProfile
        }
    }

    override fun onBan(bannedInfo: LiveRoomExpelReason) {
        onUserBannedLiveData.postValue(bannedInfo)
    }


    override fun onKick(kickedInfo: LiveRoomExpelReason) {
        onUserKickedLiveData.postValue(kickedInfo)
    }

    /**
     * This callback and the next two feed the same mapping into inviteCoHostDrawerStatus.
     */
    override fun onRaiseHandStatus(status: LiveRoomRaisedHandStatus) {
        mapCoHostUserStatus(raiseHandStatus = status.status)
    }

    override fun onToggleRaisedHand(status: LiveRoomRaisedHandStatus) {
        mapCoHostUserStatus(raiseHandStatus = status.status)
    }

    override fun onRaisedHandRequestResponse(status: LiveRoomRaisedHandStatus) {
        mapCoHostUserStatus(raiseHandStatus = status.status)
    }

    override fun onRaisedHandResponseReceived() {
        onRaisedHandResponseReceived.postValue(true)
    }

    override fun onCoHostInvitationUpdate(status: CoHostInvitation) {
        mapCoHostUserStatus(status)
    }

    /**
     * Both reply outcomes reset the drawer to NONE and hide the raise-hand badge; only the posted
     * boolean differs.
     */
    override fun onReplyToCoHostInvitationAccepted() {
        onReplyToCoHostInvitation.postValue(true)
        inviteCoHostDrawerStatus.postValue(CoHostInviteStatus.NONE)
        hideRaiseHandBadge.postValue(true)
    }

    override fun onReplyToCoHostInvitationRejected() {
        onReplyToCoHostInvitation.postValue(false)
        inviteCoHostDrawerStatus.postValue(CoHostInviteStatus.NONE)
        hideRaiseHandBadge.postValue(true)
    }

    /**
     * A null error means the broadcast started.
     */
    override fun onStartBroadcast(error: LiveRoomErrorMessage?) {
        if (error == null) {
            onStartBroadcast.postValue(true)
        } else {
            onStartBroadcastError.postValue(error)
        }
    }

    override fun onCancelBroadcast(uid: Int) {
        onCancelBroadcast.postValue(uid)
    }

    /**
     * Unit is posted so observers still receive an event.
     */
    override fun onCoHostBroadcastStopped() {
        onCoHostBroadcastStopped.postValue(Unit)
    }

    override fun onUserExpelled(expelInformation: ExpelInformation) {
        onUserExpelled.postValue(expelInformation)
    }

    override fun onRoomTerminated(info: LiveRoomTerminatedInfo) {
        onRoomTerminated.postValue(info)
    }

    override fun onCoHostManagementNotificationBadgeVisibilityChanged(isVisible: CoHostManagementNotificationBadgeVisibility) {
        onCoHostManagementNotificationBadgeVisibilityChanged.postValue(isVisible)
    }

    override fun onRoomAnnouncement(liveRoomAnnouncement: LiveRoomAnnouncement) {
        onRoomAnnouncement.postValue(liveRoomAnnouncement)
    }

    override fun onToggleMediaStatus(liveRoomMediaToggleContainer: LiveRoomMediaToggleContainer) {
        onToggleMediaStatus.postValue(liveRoomMediaToggleContainer)
    }

    /**
     * Media and uid are paired into one value for observers.
     */
    override fun onDisableMediaForUser(media: LiveRoomMedia, uid: Int) {
        onDisableUserMediaAcknowledgment.postValue(Pair(media, uid))
    }


    /**
     * Only records broadcasters and their media flags; no onUserJoined LiveData is posted here.
     * Views are created later by onRtcUserJoined or addUsers.
     */
    override fun onUserJoined(liveRoomUserProfile: LiveRoomUserProfile) {
        if (liveRoomUserProfile.broadcastRole != LiveRoomBroadcastRole.NONE) {
            activeHostCoHosts[liveRoomUserProfile.id] = liveRoomUserProfile
            setUserMediaStatus(liveRoomUserProfile)
            println("JOINED LIST: $activeHostCoHosts")
        }
    }

    /**
     * removeParticipant is posted even if the user was not tracked.
     */
    override fun onUserExited(liveRoomUserProfile: LiveRoomUserProfile) {
        activeHostCoHosts.remove(liveRoomUserProfile.id)
        removeParticipant.postValue(liveRoomUserProfile.id)
    }

    override fun onMediaDisabled(liveRoomMediaDisable: LiveRoomMediaDisable) {
        onMediaDisabled.postValue(liveRoomMediaDisable)
    }

    override fun onUserCountUpdate(userCount: UserCount) {
        onUserCountUpdate.postValue(userCount)
    }

    /**
     * Every listed user is stored, replacing entries with the same id. Each user's media flags are
     * rebuilt. The host profile is posted only while hostJoined is false, and the role is matched
     * by its enum name.
     */
    override fun onStreamingUsersUpdate(onUsersUpdated: List<LiveRoomUserProfile>) {
        activeHostCoHosts.putAll(onUsersUpdated.map { it.id to it })
        onUsersUpdated.forEach { user ->
            setUserMediaStatus(user)
            if (!hostJoined && user.broadcastRole.name == "HOST") {
                onHostProfileInfoUpdated.postValue(user)
            }
        }
    }


    override fun onRoomFeedback(roomFeedback: RoomFeedback) {
        onRoomFeedback.postValue(roomFeedback)
    }

    /**
     * The new role is always posted. On demotion to NONE, the current profile object is changed in
     * place and reposted. It is removed from the map, the RTC side switches to participant, and
     * cancelBroadcast is sent with the user's own id.
     */
    override fun onBroadcastRoleChange(broadcastRoleChange: BroadcastRoleChange) {
        userBroadcastRole.postValue(broadcastRoleChange.broadcastRole)
        currentLiveRoomUserProfile.value?.let {
            if (broadcastRoleChange.broadcastRole == LiveRoomBroadcastRole.NONE) {
                it.broadcastRole = broadcastRoleChange.broadcastRole
                currentLiveRoomUserProfile.postValue(it)
                activeHostCoHosts.remove(key = it.id)
                switchToParticipant()
                cancelBroadcast(it.id)
            }
        }
        onBroadcastRoleChange.postValue(broadcastRoleChange)
    }

    override fun onUserAudioActive(speakers: List<IRtcEngineEventHandler.AudioVolumeInfo>) {
        onSpeakerAudioActive.postValue(speakers)
    }

    /**
     * Reads the local user on each call; returns null when there is none.
     */
    fun getUserProfilePicture(): String? {
        val user = appDataSource.getLocalUser()
        return user?.profilePic
    }

    /**
     * Callers pass one of the two statuses. If both are null, nothing is posted. Example: a
     * raise-hand PENDING posts PENDING; an invitation with Status.invited posts INVITED.
     */
    private fun mapCoHostUserStatus(
        invitedStatus: CoHostInvitation? = null,
        raiseHandStatus: RaiseHandStatus? = null
    ) {

        // Matched by enum name; a raise-hand status with any other name posts nothing.
        when (raiseHandStatus?.name) {
            "NONE" -> inviteCoHostDrawerStatus.postValue(CoHostInviteStatus.NONE)
            "PENDING" -> inviteCoHostDrawerStatus.postValue(CoHostInviteStatus.PENDING)
            "REJECTED" -> inviteCoHostDrawerStatus.postValue(CoHostInviteStatus.REJECTED)
            "APPROVED" -> inviteCoHostDrawerStatus.postValue(CoHostInviteStatus.APPROVED)
        }

        // Invitation statuses other than invited and invitationRevoked leave the drawer unchanged.
        when (invitedStatus?.status) {
            Status.invited -> {
                inviteCoHostDrawerStatus.postValue(CoHostInviteStatus.INVITED)
            }

            Status.invitationRevoked -> {
                inviteCoHostDrawerStatus.postValue(CoHostInviteStatus.CANCELLED)
            }
            else -> {

            }
        }

    }

    fun setUpVideoEngine() {
        liveRoomsHandler?.setUpVideoEngine()
    }

    /**
     * A co-host leaving clears hostJoined, which lets onStreamingUsersUpdate post the host profile
     * again.
     */
    fun leaveChannel() {
        if (userBroadcastRole.value == LiveRoomBroadcastRole.CO_HOST) {
            hostJoined = false
        }
        liveRoomsHandler?.leaveRoom()
    }

    /**
     * Runs on the IO dispatcher and returns at once. Results come back through listener callbacks
     * such as onRoomEntitlementsFetched.
     */
    fun getRoomEntitlements(liveRoomId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            liveRoomsHandler?.getRoomEntitlements(liveRoomId)
        }
    }

    /**
     * The role falls back to NONE and the user id to 0 when the profile or entitlements have not
     * arrived yet.
     */
    fun joinChannel(localSurfaceView: SurfaceView, isFrontCam: Boolean) {
        liveRoomsHandler?.joinChannel(
            surfaceView = localSurfaceView,
            role = userBroadcastRole.value ?: LiveRoomBroadcastRole.NONE,
            isFrontCam = isFrontCam,
            userId = roomEntitlementsInfo.value?.userId ?: 0,
        )
    }

    fun flipCameraView() {
        liveRoomsHandler?.flipCameraView()
    }

    fun enableVideo(userId: String) {
        liveRoomsHandler?.enableVideo(userId)
    }

    fun disableVideo(userId: String) {
        liveRoomsHandler?.disableVideo(userId)
    }

    /**
     * Returns the live map itself, so callers see later changes and their own changes affect this
     * class.
     */
    fun getActiveHostCoHostList() = activeHostCoHosts

    /**
     * Whether the host is on the RTC channel. It is set by onRtcUserJoined, onJoinRoomSuccess and
     * addUsers, and cleared by leaveChannel for a co-host. It gates host-profile posts in
     * onStreamingUsersUpdate.
     */
    private var hostJoined = false
    /**
     * Assigned with hostInfo in onRoomEntitlementsFetched.
     */
    lateinit var roomInfo: LiveRoomInfo
    var onGiftingHUDUpdateGift: MutableLiveData<GiftingHUDInfo?>? = null
    /**
     * Local user's role, fed by onProfileUpdated, onUserUpdated and onBroadcastRoleChange. It is
     * read by the toggle callbacks, joinChannel and leaveChannel.
     */
    private val userBroadcastRole = MutableLiveData<LiveRoomBroadcastRole>()
    var currentLiveRoomUserProfile = MutableLiveData<LiveRoomUserProfile>()
    var isFrontCam = true
    var isMicOn = true
    /**
     * Most of these fields are updated with postValue, which works from any thread. When several
     * posts happen before the main thread runs, only the last value reaches observers.
     */
    var onUserJoined = MutableLiveData<LiveRoomUserJoinedInfo>()
    var removeParticipant = MutableLiveData<Int>()
    var onHostJoined = MutableLiveData<Int>()
    var onUserUpdated = MutableLiveData<LiveRoomUserProfile>()
    var onHostProfileInfoUpdated = MutableLiveData<LiveRoomUserProfile>()
    var onJoinRoomSuccess = MutableLiveData<LiveRoomUserJoinedInfo>()
    var onUserMuteToggled = MutableLiveData<LiveRoomUserMuteToggledInfo>()
    var onUserVideoToggled = MutableLiveData<LiveRoomUserVideoToggledInfo>()
    var roomEntitlementsInfo = MutableLiveData<LiveRoomEntitlementInformation?>()
    val roomEntitlementsError = MutableLiveData<LiveRoomError?>()
    /**
     * Starts false and is posted true on each successful entitlement fetch.
     */
    var onRoomEntitlementsReady = MutableLiveData(false)
    var onRoleChangedToCoHost = MutableLiveData<LiveRoomUserJoinedInfo>()

    var userProfileImage = MutableLiveData<String>()

    val onUserBannedLiveData = MutableLiveData<LiveRoomExpelReason>()

    val onUserKickedLiveData = MutableLiveData<LiveRoomExpelReason>()

    val onCoHostManagementNotificationBadgeVisibilityChanged =
        MutableLiveData<CoHostManagementNotificationBadgeVisibility?>()

    val onUserExpelled = MutableLiveData<ExpelInformation>()

    val onRoomTerminated = MutableLiveData<LiveRoomTerminatedInfo?>()

    val onRoomAnnouncement = MutableLiveData<LiveRoomAnnouncement>()

    val onToggleMediaStatus = MutableLiveData<LiveRoomMediaToggleContainer>()

    val inviteCoHostDrawerStatus = MutableLiveData<CoHostInviteStatus>()

    val onRaisedHandResponseReceived = MutableLiveData<Boolean?>()

    val onStartBroadcast = MutableLiveData<Boolean>()
    val onStartBroadcastError = MutableLiveData<LiveRoomErrorMessage>()

    val onCancelBroadcast = MutableLiveData<Int?>()

    val onCoHostBroadcastStopped = MutableLiveData<Unit?>()

    val onLiveRoomErrorReceived = MutableLiveData<LiveRoomErrorMessage>()

    val onGeneralErrorReceived = MutableLiveData<Boolean>()

    /**
     * Posted by the leaveLiveRoomAsCoHost method with the co-host id.
     */
    val leaveLiveRoomAsCoHost = MutableLiveData<Int>()

    /**
     * Posted by the showCoHostControlsBottomSheet method, only for tracked users.
     */
    val showCoHostControlsBottomSheet = MutableLiveData<LiveRoomUserProfile>()

    val onReplyToCoHostInvitation = MutableLiveData<Boolean>()

    val onJoinAsCoHost = MutableLiveData<Boolean>()
    val showReplyToCoHostInvitationLoader = MutableLiveData<Boolean?>()

    var onMediaDisabled = MutableLiveData<LiveRoomMediaDisable>()

    var onUserCountUpdate = MutableLiveData<UserCount?>()

    var onRoomFeedback = MutableLiveData<RoomFeedback?>()

    var onBroadcastRoleChange = MutableLiveData<BroadcastRoleChange?>()

    var onSpeakerAudioActive = MutableLiveData<List<IRtcEngineEventHandler.AudioVolumeInfo>?>()

    val hideRaiseHandBadge = MutableLiveData<Boolean>()


    var isRaiseHandBottomSheetShowing: Boolean = false

    var onDisableUserMediaAcknowledgment = MutableLiveData<Pair<LiveRoomMedia, Int>>()


    /**
     * Publishes the id only; no socket or RTC call is made here.
     */
    fun leaveLiveRoomAsCoHost(coHostId: Int) {
        leaveLiveRoomAsCoHost.postValue(coHostId)
    }

    /**
     * Attaches a view the caller already created, using the two-argument handler overload.
     * addUsers uses the one-argument overload, which returns the view instead.
     */
    fun onCoHostAdded(surfaceView: SurfaceView, uid: Int) {
        liveRoomsHandler?.addRemoteCoHostView(surfaceView, uid)
    }

    /**
     * Local RTC mute through the handler; toggleMicStatus instead sends a socket event.
     */
    fun muteMic(isMuted: Boolean, uid: Int) {
        liveRoomsHandler?.onMuteToggled(isMuted, uid)
    }

    /**
     * Sends a microphone toggle for the given user over the socket. Incoming toggles are relayed
     * through onToggleMediaStatus.
     */
    fun toggleMicStatus(coHostId: Int, isOn: Boolean) {
        val container =
            LiveRoomMediaToggleContainer(
                liveRoomMediaToggle = LiveRoomMediaToggle(
                    media = LiveRoomMedia.microphone,
                    isOn = isOn
                ),
                userId = coHostId
            )
        callSocketEvent(RoomAction.toggleMediaStatus, container)
    }

    /**
     * Camera counterpart of toggleMicStatus.
     */
    fun toggleCameraStatus(coHostId: Int, isOn: Boolean) {
        val container =
            LiveRoomMediaToggleContainer(
                liveRoomMediaToggle = LiveRoomMediaToggle(
                    media = LiveRoomMedia.camera,
                    isOn = isOn
                ),
                userId = coHostId
            )
        callSocketEvent(RoomAction.toggleMediaStatus, container)
    }

    /**
     * An untracked uid sends nothing.
     */
    fun disableMediaForCoHost(media: LiveRoomMedia, uid: Int) {
        activeHostCoHosts[uid]?.let { disableMediaForUser(media, it) }
    }

    fun showCoHostControlsBottomSheet(coHostId: Int) {
        activeHostCoHosts[coHostId]?.let {
            showCoHostControlsBottomSheet.postValue(
                it
            )
        }
    }

    /**
     * The mic is on unless MUTED is listed, and the camera is on unless CAMERA_OFF is listed.
     * Example: [MUTED] gives mic false and camera true. Any existing entry is replaced.
     */
    private fun setUserMediaStatus(user: LiveRoomUserProfile) {
        usersMediaStatus[user.id] = LiveRoomUserMediaStatus(
            !user.mediaStatus.contains(LiveRoomMediaStatus.MUTED),
            !user.mediaStatus.contains(LiveRoomMediaStatus.CAMERA_OFF)
        )
    }

    /**
     * A null flag or an untracked user leaves everything unchanged. The stored object is changed
     * in place.
     */
    fun updateMicStatus(userId: Int, isMicOn: Boolean? = null) {
        val update = isMicOn ?: return
        usersMediaStatus[userId]?.apply { this.isMicOn = update }
    }

    fun updateCameraStatus(userId: Int, isCamOn: Boolean? = null) {
        val update = isCamOn ?: return
        usersMediaStatus[userId]?.apply { this.isCamOn = update }
    }

    /**
     * Returns null for an untracked user; the same holds for isUserCamOn.
     */
    fun isUserMicOn(userId: Int) = usersMediaStatus[userId]?.isMicOn

    fun isUserCamOn(userId: Int) = usersMediaStatus[userId]?.isCamOn

    /**
     * Returns the live map, not a copy.
     */
    fun getActiveHostCoHostMediaStatusList() = usersMediaStatus

    /**
     * -1 until setHostId is called.
     */
    var roomHostId = -1

    /**
     * Property initializers and init blocks run in declaration order. This block sits after the
     * LiveData fields it posts to, so they already exist. Registering as listener routes every
     * handler callback to this object. A missing picture is posted as an empty string.
     */
    init {
        liveRoomsHandler?.setLiveRoomListener(this)
        val user = appDataSource.getLocalUser()
        userProfileImage.postValue(user?.profilePic.orEmpty())
    }

    fun setHostId(uid: Int) {
        this.roomHostId = uid
    }

    /**
     * The handler releases its resources before being nulled, so later calls become no-ops. The
     * gifts socket is disconnected as well.
     */
    override fun onCleared() {
        super.onCleared()
        liveRoomsHandler?.clearResources()
        liveRoomsHandler = null
        giftsSocket.disconnect()
    }

    /**
     * This and the following empty overrides satisfy LiveRoomListener; the events they receive are
     * ignored here.
     */
    override fun muteToggled(isMuted: Boolean, uid: Int) {}

    override fun onBanAction() {}

    override fun onBanReasonListFetched(bannedInfo: List<LiveRoomExpelReason>) {}

    override fun onBannedParticipantsList(expelReasonList: List<LiveRoomProfileUpdateMessage>) {}

    override fun onKickAction() {}

    override fun onRequestBannedReasonList(expelReasonList: List<LiveRoomExpelReason>) {}

    override fun onRequestKickReasonList(expelReasonList: List<LiveRoomExpelReason>) {}

    override fun onUpdateBanReasons() {}

    override fun onUserBanned() {}

    override fun onUserLeft(uid: Int) {}

    override fun videoToggled(isVideoEnabled: Boolean, uid: Int) {}
}
