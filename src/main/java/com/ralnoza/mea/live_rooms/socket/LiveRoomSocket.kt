/*
 * Wraps one SocketHandler connection to a single live room. The constructor attaches itself as the
 * state listener, binds a handler method to each RoomEvent and then turns the connection on.
 * Events pushed by the server reach the internal on… methods, which log them and pass them to the
 * required LiveRoomListener, and for some events also to the optional join or co-host listeners.
 * Outgoing requests enter through callSocketEvent, which casts the generic request to the type
 * each RoomAction needs and calls a private sender. Each sender gives socketHandler.send an
 * acknowledgement callback that relays the reply to those same listeners.
 */
package com.ralnoza.mea.live_rooms.socket

import androidx.lifecycle.MutableLiveData
import com.ralnoza.mea.live_rooms.data.models.BroadcastRoleChange
import com.ralnoza.mea.live_rooms.data.models.CancelBroadcast
import com.ralnoza.mea.live_rooms.data.models.CoHostInvitation
import com.ralnoza.mea.live_rooms.data.models.LiveRoomMediaDisable
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.UserCount
import com.ralnoza.mea.live_rooms.data.models.enums.CoHostManagementListSection
import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedback
import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostInvitationReply
import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomAnnouncement
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomCohostManagementListFilters
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomDisableUserMedia
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomJoinListener
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomListener
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomManageCoHostsListener
import com.ralnoza.mea.live_rooms.socket.enums.RoomAction
import com.ralnoza.mea.live_rooms.socket.enums.RoomEvent
import com.ralnoza.mea.live_rooms.socket.model.request.BanUserRequest
import com.ralnoza.mea.live_rooms.socket.model.request.KickUserRequest
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMedia
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggle
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggleContainer
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggleWrapper
import com.ralnoza.mea.live_rooms.socket.model.request.MuteRequest
import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.ralnoza.mea.live_rooms.socket.model.request.ToggleHandRaisedRequest
import com.ralnoza.mea.live_rooms.socket.model.response.CoHostManagementNotificationBadgeVisibility
import com.ralnoza.mea.live_rooms.socket.model.response.ExpelInformation
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomErrorMessage
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomProfileUpdateMessage
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomRaisedHandStatus
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomTerminatedInfo
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.ralnoza.mea.socketHandler.SocketHandlerState
import com.ralnoza.mea.socketHandler.SocketHandlerStateListener

/**
 * Bound to one room and one user for its whole life, because every constructor value goes into the
 * handler's fixed configuration. liveRoomMainListener receives most traffic. The two secondary
 * listeners are attached later through setters.
 */
class LiveRoomSocket(
    private val roomToken: String,
    private val liveRoomMainListener: LiveRoomListener,
    private val userToken: String,
    private val deviceId: String,
    private val language: String
) : SocketHandlerStateListener {

    /**
     * Authenticates with userToken and sends the device id, room token and language as
     * single-value headers. None of these can be changed afterwards, so joining a different room
     * or acting as another user needs a new LiveRoomSocket.
     */
    private val socketHandler: SocketHandler = SocketHandler(
        "https://backend-socket.example",
        "/media-socket/v1/rooms",
        authenticationToken = userToken,
        additionalInformation = mapOf(),
        headers = mapOf(
            "x-api-device-id" to listOf(deviceId),
            "clientVersion" to listOf("1"),
            "appVersion" to listOf("4.19.7"),
            "roomtoken" to listOf(roomToken),
            "language" to listOf(language)
        )
    )

    /**
     * Stays null until setJoinLiveRoomListener is called. Only cancelBroadcastAck reads it,
     * through a safe call, so cancellations acknowledged before then reach only the main listener.
     */
    private var liveRoomJoinListener: LiveRoomJoinListener? = null
    /**
     * Stays null until setManageCoHostsListener is called. Co-host list acks, invite and
     * status-change acks, user join and exit, and both kinds of error reach it only once it is
     * set; until then those calls are dropped.
     */
    private var liveRoomManageCoHostsListener: LiveRoomManageCoHostsListener? = null

    private val noMoreHistoryMessagesAvailable = MutableLiveData(false)
    /**
     * True only while the handler reports Connected. It is written with postValue, which LiveData
     * allows from any thread, so the update can come straight from the handler's callback.
     */
    private val isAvailable = MutableLiveData(false)
    /**
     * Holds the most recent transport SocketError from onError; it starts as null.
     */
    private val error = MutableLiveData<SocketError?>()

    /**
     * The state listener and every event handler are registered before toggleConnectionOn(true),
     * so handlers are in place before the connection is turned on.
     */
    init {
        socketHandler.setOnStateChangedListener(this)

        // User Updates
        socketHandler.on(RoomEvent.onProfileUpdate, ::onProfileUpdate)
        // This event carries the whole list of streaming users, not a single profile.
        socketHandler.on(RoomEvent.onStreamingUsersUpdate, ::onStreamingUsersUpdate)
        socketHandler.on(RoomEvent.onUserUpdated, ::onUserUpdated)
        socketHandler.on(RoomEvent.onUserJoined, ::onUserJoined)
        socketHandler.on(RoomEvent.onUserExited, ::onUserExited)
        // Kick and ban both deliver a LiveRoomExpelReason, and each goes to its own method on the
        // main listener.
        socketHandler.on(RoomEvent.onKick, ::onKick)
        socketHandler.on(RoomEvent.onBan, ::onBan)
        // Room-level error messages from the server arrive here. They are separate from transport
        // failures, which come through the onError override instead.
        socketHandler.on(RoomEvent.onError, ::onErrorReceived)
        socketHandler.on(RoomEvent.onRoomAnnouncement, ::onRoomAnnouncement)

        // This is the server's push about a raised hand. The matching status query and toggle are
        // requests whose replies come through acks further down.
        socketHandler.on(RoomEvent.onRaisedHandRequestResponse, ::onRaiseHandRequestResponse)

        socketHandler.on(RoomEvent.onRoomTerminated, ::onRoomTerminated)

        // A change in co-host badge visibility is forwarded only to the main listener.
        socketHandler.on(
            RoomEvent.onCoHostManagementNotificationBadgeToggled,
            ::onCoHostManagementNotificationBadgeToggled
        )

        socketHandler.on(RoomEvent.onCoHostInvitationUpdate, ::onCoHostInvitationUpdate)

        // A pushed co-host status change is routed only to the co-host listener.
        socketHandler.on(RoomEvent.onCoHostUserStatusChange, ::onCoHostUserStatusChange)

        //toggle one self media
        socketHandler.on(RoomEvent.onMediaDisabled, ::onMediaDisabled)

        //Room User Count

        socketHandler.on(RoomEvent.onUserCountUpdate, ::onUserCountUpdate)

        // Expel uses ExpelInformation and its own listener method, separate from kick and ban.
        socketHandler.on(RoomEvent.onExpel, ::onExpel)

        socketHandler.on(RoomEvent.onBroadcastRoleChange, ::onBroadcastRoleChange)
        // The connection is turned on only after every handler above has been registered.
        socketHandler.toggleConnectionOn(true)
    }

    /**
     * Room termination goes only to the main listener.
     */
    internal fun onRoomTerminated(info: LiveRoomTerminatedInfo) {
        println("Socket Terminated  $info")
        liveRoomMainListener.onRoomTerminated(info)

    }


    /**
     * Replaces any earlier join listener. No method here sets it back to null.
     */
    fun setJoinLiveRoomListener(listener: LiveRoomJoinListener) {
        liveRoomJoinListener = listener
    }


    /**
     * Replaces any earlier co-host listener. No method here sets it back to null.
     */
    fun setManageCoHostsListener(listener: LiveRoomManageCoHostsListener) {
        liveRoomManageCoHostsListener = listener
    }

    /**
     * Reduces each state to a boolean. Connected gives true and any other state gives false.
     */
    override fun onStateChanged(state: SocketHandlerState) {
        isAvailable.postValue(state == SocketHandlerState.Connected)
        println("LiveRoom Socket State-- : ${state.name})")
    }

    /**
     * A transport failure is stored in error and passed to the co-host listener if one is set. The
     * main listener is not told.
     */
    override fun onError(error: SocketError) {
        println("Socket Event-- onError $error")
        this.error.postValue(error)
        liveRoomManageCoHostsListener?.onError(error)
    }

    /**
     * Each branch casts request without checking it, so the caller must pass the subtype that the
     * action expects. A wrong type, or a missing request for an action that needs one, throws at
     * the cast. The catch below only prints the stack trace, so the action is never sent.
     */
    fun callSocketEvent(roomEvent: RoomAction, request: SocketRequest? = null) {
        try {
            when (roomEvent) {
                // For example, RoomAction.ban with a KickUserRequest fails this cast, and nothing
                // goes to the server.
                RoomAction.ban -> ban(request as BanUserRequest)
                RoomAction.kick -> kick(request as KickUserRequest)
                RoomAction.mute -> mute(request as MuteRequest)
                // The next three actions ignore request entirely, so null (the default) is enough.
                RoomAction.banReasonsList -> banReasonsList()
                RoomAction.kickReasonsList -> kickReasonsList()
                RoomAction.getBannedParticipants -> getBannedParticipants()
                RoomAction.toggleParticipantBan -> TODO()
                RoomAction.getRaisedHandStatus -> onGetRaisedHandStatus()
                RoomAction.raisedHandResponseReceived -> raisedHandResponseReceived()
                RoomAction.toggleHandRaised -> toggleHandRaised(request as ToggleHandRaisedRequest)
                RoomAction.replyToCoHostInvitation -> replyToCoHostInvitation(request as CoHostInvitationReply)
                RoomAction.startBroadcast -> startBroadcast(request as LiveRoomMediaToggleWrapper)
                RoomAction.cancelBroadcast -> cancelBroadcast(request as CancelBroadcast)
                RoomAction.stopCoHost -> stopCoHost(request as LiveRoomUserProfile)
                // The cast on the argument smart-casts request for the when below. The filter's
                // section decides which ack callback gets the reply, so one server action fills
                // four separate listener lists.
                RoomAction.getCohostManagementList -> getCoHostManagementList(
                    request as LiveRoomCohostManagementListFilters,
                    when ((request).section) {
                        // This when is an argument, so it must cover every
                        // CoHostManagementListSection. Adding a section will not compile until it
                        // gets a branch here.
                        CoHostManagementListSection.ACTIVE -> (::onGetCoHostManagementActiveListAck)
                        CoHostManagementListSection.INVITED -> (::onGetCoHostManagementInvitedListAck)
                        CoHostManagementListSection.REQUESTS -> (::onGetCoHostManagementRequestedListAck)

                        CoHostManagementListSection.OTHERS -> (::onGetCoHostManagementOthersListAck)
                    }
                )

                RoomAction.inviteToCohost -> inviteToCoHost(request as LiveRoomUserProfile)
                RoomAction.changeCoHostUserStatus -> changeHostUserStatus(request as CoHostUserStatusAssociation)
                // Only the toggle inside the container is sent, but the ack receives the whole
                // container.
                RoomAction.toggleMediaStatus -> toggleMediaStatus(request as LiveRoomMediaToggleContainer)
                RoomAction.disableMediaForUser -> disableMediaForUser(request as LiveRoomDisableUserMedia)
                RoomAction.getRoomFeedback-> getRoomFeedback()
                RoomAction.setRoomFeedback-> setRoomFeedback(request as RoomFeedback)
                RoomAction.activateRoom -> activateRoom()
                // Actions without a branch, such as getStreamingUsersUpdate, do nothing here. That
                // action is sent through its own public method.
                RoomAction.terminateRoom -> terminateRoom()
                else -> {}
            }
        } catch (e: Exception) {
            // Cast and send failures end here after being printed, and the caller gets no signal
            // that the action failed.
            e.printStackTrace()
        }
    }

    /**
     * Only turns the connection off. The listeners stay referenced by this object.
     */
    fun disconnect() {
        socketHandler.toggleConnectionOn(false)
    }


    /**
     * The profile is forwarded before it is logged, so a listener that throws skips the log line.
     */
    internal fun onProfileUpdate(liveRoomProfileUpdate: LiveRoomUserProfile) {
        liveRoomMainListener.onProfileUpdated(liveRoomProfileUpdate)

        println("Socket Event-- onProfileUpdate${liveRoomProfileUpdate.id}${liveRoomProfileUpdate.name}")
    }

    /**
     * A pushed update goes to the same main-listener method as the reply to
     * getStreamingUsersUpdate.
     */
    internal fun onStreamingUsersUpdate(liveRoomUsersUpdate: List<LiveRoomUserProfile>) {
        liveRoomMainListener.onStreamingUsersUpdate(liveRoomUsersUpdate)
        println("Socket Event-- onStreamingUsersUpdate$liveRoomUsersUpdate")
    }

    internal fun onUserUpdated(liveRoomProfileUpdate: LiveRoomUserProfile) {
        liveRoomMainListener.onUserUpdated(liveRoomProfileUpdate)
        println("Socket Event-- onUserUpdated $liveRoomProfileUpdate")
    }

    /**
     * The co-host listener, if set, is told before the main listener.
     */
    internal fun onUserJoined(liveRoomProfileUpdate: LiveRoomUserProfile) {
        println("Socket Event-- onUserJoined${liveRoomProfileUpdate.id}${liveRoomProfileUpdate.name}")
        liveRoomManageCoHostsListener?.onUserJoined(liveRoomProfileUpdate)
        liveRoomMainListener.onUserJoined(liveRoomProfileUpdate)
    }

    /**
     * Uses the same order as onUserJoined: the co-host listener first, then the main listener.
     */
    internal fun onUserExited(liveRoomProfileUpdate: LiveRoomUserProfile) {
        println("Socket Event-- onUserExited $liveRoomProfileUpdate")
        liveRoomManageCoHostsListener?.onUserExited(liveRoomProfileUpdate)
        liveRoomMainListener?.onUserExited(liveRoomProfileUpdate)
    }

    internal fun onKick(kickedInfo: LiveRoomExpelReason) {
        println("Socket Event-- onKick$kickedInfo")
        liveRoomMainListener.onKick(kickedInfo)
    }

    internal fun onBan(banInfo: LiveRoomExpelReason) {
        println("Socket Event-- onBan")
        liveRoomMainListener.onBan(banInfo)
    }

    /**
     * Both listeners are told, the main one first. The co-host listener only gets the error if it
     * has been set.
     */
    internal fun onErrorReceived(error: LiveRoomErrorMessage) {
        println("Socket Event-- onErrorReceived $error")
        liveRoomMainListener.onErrorReceived(error)
        liveRoomManageCoHostsListener?.onErrorReceived(error)
    }

    internal fun onRoomAnnouncement(liveRoomAnnouncement: LiveRoomAnnouncement) {
        println("Socket Event-- onRoomAnnouncement $liveRoomAnnouncement")

        liveRoomMainListener.onRoomAnnouncement(liveRoomAnnouncement)
    }

    internal fun onRaiseHandRequestResponse(status: LiveRoomRaisedHandStatus) {
        println("Socket Event-- onRaiseHandRequestResponse $status")
        liveRoomMainListener.onRaisedHandRequestResponse(status)
    }

    internal fun onCoHostManagementNotificationBadgeToggled(isVisible: CoHostManagementNotificationBadgeVisibility) {
        println("Socket Event-- onCoHostManagementNotificationBadgeToggled $isVisible")
        liveRoomMainListener.onCoHostManagementNotificationBadgeVisibilityChanged(isVisible)
    }

    internal fun onCoHostInvitationUpdate(coHostInvitation: CoHostInvitation) {
        println("Socket Event-- onCoHostInvitationUpdate $coHostInvitation")
        liveRoomMainListener.onCoHostInvitationUpdate(coHostInvitation)
    }

    /**
     * With no co-host listener set, this pushed status change is dropped.
     */
    internal fun onCoHostUserStatusChange(coHostUserStatusAssociation: CoHostUserStatusAssociation) {
        println("Socket Event-- onCoHostUserStatusChange $coHostUserStatusAssociation")
        liveRoomManageCoHostsListener?.onCoHostUserStatusChange(coHostUserStatusAssociation)
    }

    internal fun onMediaDisabled(liveRoomMediaDisable: LiveRoomMediaDisable) {
        println("Socket Event-- onMediaDisabled $liveRoomMediaDisable")
        liveRoomMainListener.onMediaDisabled(liveRoomMediaDisable)
    }

    internal fun onUserCountUpdate(userCount: UserCount) {
        println("Socket Event-- UserCount $userCount")
        liveRoomMainListener.onUserCountUpdate(userCount)
    }

    /**
     * Reaches onUserExpelled, a different main-listener callback from onKick and onBan.
     */
    internal fun onExpel(expelInformation: ExpelInformation) {
        println("Socket Event-- onExpel $expelInformation")
        this.liveRoomMainListener.onUserExpelled(expelInformation);

    }

    internal fun onBroadcastRoleChange(broadcastRoleChange: BroadcastRoleChange) {
        println("Socket Event-- onBroadcastRoleChange   $broadcastRoleChange")
        this.liveRoomMainListener.onBroadcastRoleChange(broadcastRoleChange);

    }


    //region RoomActions
    private fun activateRoom() {
        // Sends the literal string "{}" as the payload. Its ack takes Unit and only logs.
        socketHandler.send("{}", RoomAction.activateRoom, ::activateRoomAck)
    }
    private fun ban(request: BanUserRequest) {
        // The reply goes to banAck, which ignores its payload and signals onBanAction.
        socketHandler.send(request, RoomAction.ban, ::banAck)
    }

    private fun kick(request: KickUserRequest) {
        socketHandler.send(request, RoomAction.kick, ::kickAck)
    }

    private fun mute(request: MuteRequest) {
        // Its ack, muteAck, calls the same onKickAction listener method that kickAck calls.
        socketHandler.send(request, RoomAction.mute, ::muteAck)
    }

    private fun banReasonsList() {
        // Sends Unit as the payload. How that is encoded is up to SocketHandler.
        socketHandler.send(Unit, RoomAction.banReasonsList, ::banReasonsListAck)
    }

    private fun kickReasonsList() {
        socketHandler.send(
            Unit,
            RoomAction.kickReasonsList,
            ::kickReasonsListAck
        )
    }

    private fun getBannedParticipants() {
        socketHandler.send(
            Unit,
            RoomAction.getBannedParticipants,
            ::getBannedParticipantsAck
        )
    }

    private fun onGetRaisedHandStatus() {
        // Uses a null payload, unlike the Unit payload of the reason-list requests.
        socketHandler.send(null, RoomAction.getRaisedHandStatus, ::onGetRaisedHandStatusAck)
    }

    private fun raisedHandResponseReceived() {
        // Also sends a null payload; its ack takes no arguments.
        socketHandler.send(null, RoomAction.raisedHandResponseReceived, ::raisedHandResponseReceivedAck)
    }

    private fun toggleHandRaised(toggleHandRaisedRequest: ToggleHandRaisedRequest) {
        socketHandler.send(toggleHandRaisedRequest, RoomAction.toggleHandRaised, ::toggleHandRaisedAck)
    }

    /**
     * Both branches send the same action and payload, and only the ack differs. The listener
     * therefore learns whether the reply was an accept or a reject from which callback fires, not
     * from the server's answer.
     */
    private fun replyToCoHostInvitation(coHostInvitationReply: CoHostInvitationReply) {
        if (coHostInvitationReply.accepted) socketHandler.send(
            coHostInvitationReply,
            RoomAction.replyToCoHostInvitation,
            ::replyToCoHostInvitationAcceptedAck
        )
        else socketHandler.send(
            coHostInvitationReply,
            RoomAction.replyToCoHostInvitation,
            ::replyToCoHostInvitationRejectedAck
        )
    }

    /**
     * Only the inner list of LiveRoomMediaToggle goes on the wire; the wrapper object itself is
     * not sent.
     */
    private fun startBroadcast(mediaToggleWrapper: LiveRoomMediaToggleWrapper) {
        val request: List<LiveRoomMediaToggle> = mediaToggleWrapper.mediaToggle
        socketHandler.send(request, RoomAction.startBroadcast, ::startBroadcastAck)
    }


    /**
     * The payload is null, so uid is not sent to the server. It is captured here so that the ack,
     * which ignores the server's Unit reply, can still report which broadcast was cancelled.
     */
    private fun cancelBroadcast(broadcast: CancelBroadcast) {
        val uid = broadcast.uid
        socketHandler.send(null, RoomAction.cancelBroadcast) { _: Unit -> cancelBroadcastAck(uid) }
    }

    private fun stopCoHost(liveRoomUserProfile: LiveRoomUserProfile) {
        socketHandler.send(liveRoomUserProfile, RoomAction.stopCoHost, ::stopCoHostAck)
    }

    /**
     * function is the section-specific ack chosen in callSocketEvent. Every section sends the same
     * action with the same filters.
     */
    private fun getCoHostManagementList(
        liveRoomCoHostManagementListFilters: LiveRoomCohostManagementListFilters,
        function: (Array<CoHostUserStatusAssociation>) -> Unit
    ) {
        socketHandler.send(
            liveRoomCoHostManagementListFilters,
            RoomAction.getCohostManagementList,
            function
        )
    }

    /**
     * The whole profile is sent. Only its id is kept for the ack, because the reply itself is
     * ignored.
     */
    private fun inviteToCoHost(user: LiveRoomUserProfile) {
        val id = user.id
        socketHandler.send(user, RoomAction.inviteToCohost) { _: Unit -> onInviteToCoHostAck(id) }
    }

    /**
     * The ack ignores the server's reply and sends back the request object that was passed in, so
     * listeners see the status the client asked for.
     */
    private fun changeHostUserStatus(coHostUserStatusAssociation: CoHostUserStatusAssociation) {
        socketHandler.send(coHostUserStatusAssociation, RoomAction.changeCoHostUserStatus) { _: Unit ->
            onChangeCoHostUserStatusAck(coHostUserStatusAssociation)
        }
    }

    private fun toggleMediaStatus(liveRoomMediaToggleContainer: LiveRoomMediaToggleContainer) {
        val media = liveRoomMediaToggleContainer.liveRoomMediaToggle
        // The ack closes over the full container, even though only its toggle was sent.
        socketHandler.send(media, RoomAction.toggleMediaStatus) { _: Unit ->
            toggleMediaStatusAck(liveRoomMediaToggleContainer)
        }
    }

    /**
     * The whole request is sent. The ack passes on just its media and the target user's id.
     */
    private fun disableMediaForUser(disableUserMedia: LiveRoomDisableUserMedia) {
        socketHandler.send(disableUserMedia, RoomAction.disableMediaForUser) { _: Unit ->
            disableMediaForUserAck(disableUserMedia.media, disableUserMedia.target.id)
        }
    }

    /**
     * This is public and called directly rather than through callSocketEvent. It has no payload,
     * and its ack feeds the same listener method as the pushed streaming-users event.
     */
    fun getStreamingUsersUpdate() {
        socketHandler.send(null, RoomAction.getStreamingUsersUpdate, ::onGetStreamingUsersUpdateAck)
    }

    /**
     * Getting and setting feedback both end in the same onRoomFeedback listener call.
     */
    private fun getRoomFeedback() {
        socketHandler.send(null, RoomAction.getRoomFeedback, ::onGetRoomFeedbackAck)
    }

    private fun setRoomFeedback(roomFeedback: RoomFeedback) {
        socketHandler.send(roomFeedback, RoomAction.setRoomFeedback, ::onSetRoomFeedbackAck)
    }

    /**
     * Sent with no acknowledgement callback, so nothing in this class reacts to the reply.
     */
    private fun terminateRoom() {
        socketHandler.send(null, RoomAction.terminateRoom)
    }

    /**
     * Only logs; no listener is told that the room was activated.
     */
    internal fun activateRoomAck(response: Unit) {
        println("Socket Event-- activateRoomAck ")
    }

    /**
     * The string reply is not read. Any ban ack counts as success.
     */
    internal fun banAck(response: String?) {
        println("Socket Event-- banAck ")
        liveRoomMainListener.onBanAction()
    }

    /**
     * Takes no arguments, so the kick reply's content is not read.
     */
    internal fun kickAck() {

        println("Socket Event-- kickAck")
        liveRoomMainListener.onKickAction()

    }

    internal fun muteAck() {
        println("Socket Event-- muteAck")
        liveRoomMainListener.onKickAction()
    }

    /**
     * The reason list is forwarded as is to the main listener's banned-reason callback.
     */
    internal fun banReasonsListAck(expelReasonList: List<LiveRoomExpelReason>) {
        println("Socket Event-- banReasonsListAck-- $expelReasonList")
        liveRoomMainListener.onRequestBannedReasonList(expelReasonList)
    }

    internal fun kickReasonsListAck(expelReasonList: List<LiveRoomExpelReason>) {
        println("Socket Event-- kickReasonsListAck-- $expelReasonList")
        liveRoomMainListener.onRequestKickReasonList(expelReasonList)
    }

    /**
     * Despite the parameter name, these are participant profiles, not expel reasons. They go to
     * onBannedParticipantsList.
     */
    internal fun getBannedParticipantsAck(expelReasonList: List<LiveRoomProfileUpdateMessage>) {
        println("Socket Event-- getBannedParticipantsAck-- $expelReasonList")
        liveRoomMainListener.onBannedParticipantsList(expelReasonList)
    }

    /**
     * This is the reply to the status query. A status pushed by the server arrives through
     * onRaiseHandRequestResponse instead.
     */
    internal fun onGetRaisedHandStatusAck(status: LiveRoomRaisedHandStatus) {
        println("Socket Event-- onGetRaisedHandStatusAck $status")
        liveRoomMainListener.onRaiseHandStatus(status)
    }

    internal fun raisedHandResponseReceivedAck() {
        println("Socket Event-- raisedHandResponseReceivedAck ")
        liveRoomMainListener.onRaisedHandResponseReceived()
    }

    /**
     * The server answers a toggle with the resulting raised-hand status.
     */
    internal fun toggleHandRaisedAck(status: LiveRoomRaisedHandStatus) {
        println("Socket Event-- toggleHandRaisedAck $status")
        liveRoomMainListener.onToggleRaisedHand(status)
    }

    internal fun replyToCoHostInvitationAcceptedAck() {
        println("Socket Event-- replyToCoHostInvitationAcceptedAck")
        liveRoomMainListener.onReplyToCoHostInvitationAccepted()
    }

    internal fun replyToCoHostInvitationRejectedAck() {
        println("Socket Event-- replyToCoHostInvitationRejectedAck")
        liveRoomMainListener.onReplyToCoHostInvitationRejected()
    }

    /**
     * The ack counts as success when error is null, or when both its title and message are null or
     * empty. For example, null, or a title "" with a null message, calls onStartBroadcast(). A
     * null title with the message "Busy" calls onStartBroadcast(error). The default of null lets
     * the ack fire with no payload.
     */
    internal fun startBroadcastAck(error: LiveRoomErrorMessage? = null) {
        println("Socket Event-- startBroadcastAck")
        if (error?.title.isNullOrEmpty() && error?.message.isNullOrEmpty())
            liveRoomMainListener.onStartBroadcast()
        else liveRoomMainListener.onStartBroadcast(error)
    }

    /**
     * uid comes from the value captured in cancelBroadcast. The main listener is told first, then
     * the join listener if one is set.
     */
    internal fun cancelBroadcastAck(uid: Int) {
        println("Socket Event-- cancelBroadcastAck")
        liveRoomMainListener.onCancelBroadcast(uid)
        liveRoomJoinListener?.onCancelBroadcast(uid)
    }

    internal fun stopCoHostAck() {
        println("Socket Event-- stopCoHostAck")
        liveRoomMainListener.onCoHostBroadcastStopped()
    }

    /**
     * Chosen for the ACTIVE section in callSocketEvent. Like the other three list acks, it passes
     * the array through only when a co-host listener is set.
     */
    internal fun onGetCoHostManagementActiveListAck(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>) {
        println("Socket Ack-- onGetCoHostManagementActiveListAck ${coHostUserStatusAssociations.size}")
        liveRoomManageCoHostsListener?.onGetCoHostManagementActiveList(
            coHostUserStatusAssociations
        )
    }

    internal fun onGetCoHostManagementInvitedListAck(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>) {
        println("Socket Ack-- onGetCoHostManagementInvitedListAck ${coHostUserStatusAssociations.size}")
        liveRoomManageCoHostsListener?.onGetCoHostManagementInvitedList(
            coHostUserStatusAssociations
        )
    }

    /**
     * Chosen for the REQUESTS section; it forwards without logging.
     */
    internal fun onGetCoHostManagementRequestedListAck(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>) {
        liveRoomManageCoHostsListener?.onGetCoHostManagementRequestedList(
            coHostUserStatusAssociations
        )
    }

    /**
     * Chosen for the OTHERS section.
     */
    internal fun onGetCoHostManagementOthersListAck(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>) {
        println("Socket Ack-- onGetCoHostManagementOthersListAck ${coHostUserStatusAssociations.size}")
        liveRoomManageCoHostsListener?.onGetCoHostManagementOthersList(
            coHostUserStatusAssociations
        )
    }

    /**
     * userId is the id captured in inviteToCoHost, not a value read from the reply.
     */
    internal fun onInviteToCoHostAck(userId: Int) {
        println("Socket Ack-- onInviteToCoHostAck")
        liveRoomManageCoHostsListener?.onInviteToCoHost(userId)
    }

    /**
     * Uses the same listener method as the pushed onCoHostUserStatusChange event, so a UI sees
     * this request's own change the same way as one pushed by the server.
     */
    internal fun onChangeCoHostUserStatusAck(coHostUserStatusAssociation: CoHostUserStatusAssociation) {
        println("Socket Ack-- onChangeCoHostUserStatusAck")
        liveRoomManageCoHostsListener?.onCoHostUserStatusChange(
            coHostUserStatusAssociation
        )

    }

    /**
     * Passes on the container captured when the toggle was sent.
     */
    internal fun toggleMediaStatusAck(liveRoomMediaToggleContainer: LiveRoomMediaToggleContainer) {
        println("Socket Ack-- toggleMediaStatusAck")
        liveRoomMainListener.onToggleMediaStatus(liveRoomMediaToggleContainer)
    }

    /**
     * uid is the target user's id, taken from the request in disableMediaForUser.
     */
    internal fun disableMediaForUserAck(media: LiveRoomMedia, uid: Int) {
        println("Socket Ack-- disableMediaForUserAck")
        liveRoomMainListener.onDisableMediaForUser(media, uid)
    }

    /**
     * Goes to the same main-listener method as the pushed streaming-users event, so listeners
     * cannot tell a queried list from a pushed one.
     */
    internal fun onGetStreamingUsersUpdateAck(liveRoomUsersUpdate: List<LiveRoomUserProfile>) {
        System.out.println("Socket Ack-- onGetStreamingUsersUpdate $liveRoomUsersUpdate")
        this.liveRoomMainListener.onStreamingUsersUpdate(liveRoomUsersUpdate)
    }

    internal fun onGetRoomFeedbackAck(roomFeedback: RoomFeedback) {
        System.out.println("Socket Ack-- onGetRoomFeedbackAck $roomFeedback")
        this.liveRoomMainListener.onRoomFeedback(roomFeedback)
    }

    /**
     * Passes on the feedback that comes back with the ack to the same callback used for
     * getRoomFeedback.
     */
    internal fun onSetRoomFeedbackAck(roomFeedback: RoomFeedback) {
        System.out.println("Socket Ack-- onSetRoomFeedbackAck $roomFeedback")
        this.liveRoomMainListener.onRoomFeedback(roomFeedback)
    }

    //endregion


}
