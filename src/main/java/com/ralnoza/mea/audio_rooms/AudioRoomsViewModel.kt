/*
 * Connects a RoomHandler to the audio room screens: UI actions call into roomHandler, and
 * roomHandler reports back through the AudioRoomListener methods that this class registers in
 * init, which it turns into LiveData updates. Whether the user may join is worked out by checkSeat
 * from the local user, the room details and the current user, and it runs again each time one of
 * those arrives. The feed badge total is the sum of an activity count and a speak-request count.
 * Received gifts wait in giftsQueue: the UI reads the head and then removes it, one animation at a
 * time. A Timer started from the room details posts the elapsed live time every second until
 * onCleared cancels it.
 */
package com.ralnoza.mea.audio_rooms

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.enums.AudioRoomError
import com.ralnoza.mea.audio_rooms.enums.AudioRoomNetworkQuality
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.enums.ChangeRoleMethod
import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.enums.RaiseHandStateEnum
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.ralnoza.mea.audio_rooms.enums.WaitingRoomStateEnum
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomListener
import com.ralnoza.mea.audio_rooms.interfaces.RoomHandler
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedErrorResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails
import com.ralnoza.mea.audio_rooms.models.AudioRoomDetails
import com.ralnoza.mea.audio_rooms.models.toSearchUser
import com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings
import com.ralnoza.mea.audio_rooms.models.AudioRoomFutureRoomErrorResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomTerminatedErrorResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomUnavailableErrorResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.audio_rooms.models.RoleUpdateData
import com.ralnoza.mea.audio_rooms.models.RoomFeedActivitiesData
import com.ralnoza.mea.audio_rooms.models.RoomReaction
import com.ralnoza.mea.audio_rooms.models.User
import com.ralnoza.mea.audio_rooms.models.UserReaction
import com.ralnoza.mea.audio_rooms.models.UserVolumeInfo
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.EnvelopeWithError
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.AspectRatioPresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FixedSizePresentationInfo
import com.ralnoza.mea.gifts.models.gifts.presentationinfo.FullScreenPresentationInfo
import com.ralnoza.mea.utils.CombinedLiveData
import com.ralnoza.mea.utils.Event
import com.ralnoza.mea.utils.Resource
import com.ralnoza.mea.utils.coroutineExceptionUtils
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * Implements AudioRoomListener so roomHandler can report results back; registration happens in
 * init, so no callback reaches an instance before it is constructed.
 */
class AudioRoomsViewModel @Inject constructor(
    internal val roomHandler: RoomHandler,
    private val appDataSource: AppDataSource
) :
    ViewModel(), AudioRoomListener {

    /**
     * Created by startRoomTimer and cancelled in onCleared.
     */
    private var timer: Timer? = null
    /**
     * Only broadCastGift reads this; getRoomDetails takes its own id and does not set it.
     */
    private var roomId: Int? = null
    val onGiftReceivedUpdateUi = MutableLiveData<Unit>()
    val onModeratorRoleGiftReceivedUpdateUi = MutableLiveData<GiftsResponse>()
    // Gifts Queue
    private val giftsQueue = MutableLiveData<MutableList<GiftsResponse>>(mutableListOf())
    // Gifts Animation Dialog States
    val isGiftAnimationDelayOn = MutableLiveData(false)
    /**
     * In this class only pauseGiftAnimation writes this; other code reads and sets it directly.
     */
    var isGiftAnimationPlaying = false
    var isAnimationPaused = false
    // Tooltip Settings
    var canShowTooltip = true
    val userJoined = MutableLiveData<Boolean>(false)
    var isHostInsideRoom: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val tooltipPressed = MutableLiveData<Unit>()


    val toastMessage = MutableLiveData<Event<String>>()
    val loginState = MutableLiveData<AudioRoomSdkLoginState>()
    /**
     * onUsersListChanged replaces this with a new copy each time, so a reader holding the old
     * reference keeps the old snapshot; leaving clears it.
     */
    var usersList = CopyOnWriteArrayList<AudioRoomUserDetails>()
    /**
     * Filled by onUsersListChanged: unmuted users go here and muted users go to
     * listenersListLiveData, and listChanged combines both.
     */
    internal val speakersListLiveData = MutableLiveData<List<AudioRoomUserDetails>>()
    internal val listenersListLiveData = MutableLiveData<List<AudioRoomUserDetails>>()
    val listChanged = CombinedLiveData(speakersListLiveData, listenersListLiveData)
    val participantsCount = MutableLiveData<Int>()
    val currentUser = MutableLiveData<AudioRoomUserDetails>()
    val audioRoomDetails = MutableLiveData<AudioRoomDetails>()
    val audioRoomEarnings = MutableLiveData<AudioRoomEarnings>()
    val liveTimeString = MutableLiveData<Event<String>>()
    val forceLeaveAudioRoom = MutableLiveData(false)
    val audioRoomActivityList = MutableLiveData<List<RoomFeedActivitiesData>>()
    private val audioRoomActivityListData = mutableListOf<RoomFeedActivitiesData>()
    val audioRoomRaiseHandList = MutableLiveData<List<AudioRoomUserDetails>>()
    val audioRoomRaiseHandRemoveUser = MutableLiveData<AudioRoomUserDetails>()
    val audioRoomUnBanListUpdated = MutableLiveData<Boolean>()
    val showAudioRoomBanPopup = MutableLiveData<UserExpelReason>()
    val showAudioRoomRemovePopup = MutableLiveData<UserExpelReason>()
    val removeSpeakRequestFragmentBadge = MutableLiveData<Boolean>()
    val removeRoomActivityFeedBadge = MutableLiveData<Boolean>()
    val currentUserRaisedHandStatus = MutableLiveData<RaiseHandStateEnum>()
    val showErrorMessage = MutableLiveData<String>()
    val showAudioRoomTerminatedErrorPopup = MutableLiveData<AudioRoomTerminatedErrorResponse>()
    val showAudioRoomTerminatedErrorPopupWithoutData = MutableLiveData<Boolean>()
    val showAudioRoomUnavailableErrorPopup =
        MutableLiveData<AudioRoomUnavailableErrorResponse>()
    val showAudioRoomBannedErrorPopup = MutableLiveData<AudioRoomBannedErrorResponse>()
    val showAudioRoomBuyPointsErrorPopup = MutableLiveData<Boolean>()
    val showAudioRoomFutureRoomErrorPopup = MutableLiveData<AudioRoomFutureRoomErrorResponse>()
    val notificationToastMessage = MutableLiveData<Event<Int?>>()
    val notificationToastVisible = MutableLiveData<Boolean>()
    val roomFeedCount = MutableLiveData<Int>()
    val roomFeedSpeakRequestCount = MutableLiveData<Int>()
    val roomFeedActivityCount = MutableLiveData<Int>()
    val waitingRoomState = MutableLiveData<Event<WaitingRoomStateEnum>>()

    var activeSpeakersLiveData = MutableLiveData<Event<List<UserVolumeInfo>>>()
    /**
     * Null until onCurrentUserRetrieved runs; onUserRoleChanged does not recompute it.
     */
    var currentUserIsNotHostOrModerator: Boolean? = null

    var currentUserVolumeInfo = MutableLiveData<UserVolumeInfo>()

    val hideAudioRoomParticipantOverlay = MutableLiveData<Boolean>()
    /**
     * Starts as unknown, and onNetworkConnectionQualityChanged posts only values that differ from
     * the current one.
     */
    val networkQuality = MutableLiveData<AudioRoomNetworkQuality>(AudioRoomNetworkQuality.unknown)
    /**
     * terminateRoom sets this to false so that onRoomTerminated does not show the popup. Nothing
     * in this class sets it back to true.
     */
    var shouldShowRoomTerminatedPopup: Boolean = true


    //Points
    val showPoints = MutableLiveData<Boolean>()

    val showInfoButton = MutableLiveData<Boolean>()
    val infoButtonClicked = MutableLiveData<Unit>()
    fun setRoomId(roomId: Int) {
        this.roomId = roomId
    }
    fun updateRoomInfoUI() {
        // False when currentUser is null. The button appears only for a verified user who is a
        // moderator or the host.
        val canShowInfoButton = currentUser.value?.isVerified == true && (currentUser.value?.role == Role.MODERATOR || currentUser.value?.role == Role.HOST)

        // Update showInfoButton LiveData
        showInfoButton.value = canShowInfoButton
        showPoints.value =  true
    }

    fun onInfoButtonClicked() {
        infoButtonClicked.value = Unit
    }
    /**
     * The counts start at zero because roomFeedActivityCount.value?.plus(1) would stay null if the
     * value were never set.
     */
    init {
        currentUserRaisedHandStatus.value = RaiseHandStateEnum.lowerHand
        roomHandler.setAudioRoomListener(this)

        roomFeedCount.value = 0
        roomFeedActivityCount.value = 0
        roomFeedSpeakRequestCount.value = 0
    }

    /**
     * The checks run in order and the first one that fails decides the state. For example, a
     * logged-in user with a name and loaded room details but no currentUser gets userProfile. It
     * runs again after users, the current user or the room details arrive.
     */
    fun checkSeat() {
        if (appDataSource.getLocalUser() == null) {
            updateWaitingRoomState(WaitingRoomStateEnum.unauthenticated)
        } else if (appDataSource.getLocalUser()!!.fullName.isNullOrEmpty()) {
            updateWaitingRoomState(WaitingRoomStateEnum.missingName)
        } else if (audioRoomDetails.value == null) {
            updateWaitingRoomState(WaitingRoomStateEnum.roomDetails)
        } else if (currentUser.value == null) {
            updateWaitingRoomState(WaitingRoomStateEnum.userProfile)
        } else {
            updateWaitingRoomState(WaitingRoomStateEnum.readyToJoin)
        }
    }

    /**
     * Uses setValue, so the caller must be on the main thread; the listener callbacks in this
     * class that call it switch to Dispatchers.Main first.
     */
    override fun updateWaitingRoomState(state: WaitingRoomStateEnum) {
        waitingRoomState.value = Event(state)
    }

    /**
     * postValue lets this run from any thread.
     */
    override fun onRoomTerminated() {
        if (shouldShowRoomTerminatedPopup) {
            showAudioRoomTerminatedErrorPopupWithoutData.postValue(true)
        }

    }

    /**
     * Switches to Main because both LiveData writes here use setValue.
     */
    override fun onActiveSpeakersListUpdated(activeSpeakers: List<UserVolumeInfo>) {
        viewModelScope.launch(Dispatchers.Main) {
            this@AudioRoomsViewModel.activeSpeakersLiveData.value = Event(activeSpeakers)
            if (activeSpeakers.isNotEmpty()) {
                // id 0 stands for the local user
                if (activeSpeakers.any { it.id == 0 }) {
                    currentUserVolumeInfo.value =
                        activeSpeakers.firstOrNull { it.id == 0 }
                }
            }
        }
    }

    /**
     * Uses setValue directly, so it depends on being called on the main thread.
     */
    override fun onMaximumSpeakersReached() {
        notificationToastMessage.value =
            Event(R.string.audioroom_maxspeakers_reached)
    }

    /**
     * usersList is cleared on Main together with the state change, so observers see Left and an
     * empty list in the same pass.
     */
    override fun onLeaveRoomSuccess() {
        viewModelScope.launch {
            launch(Dispatchers.Main) {
                loginState.value = AudioRoomSdkLoginState.Left
                usersList.clear()
                updateWaitingRoomState(WaitingRoomStateEnum.left)
            }
        }
    }

    override fun removeParticipantListOverlay() {
        viewModelScope.launch {
            launch(Dispatchers.Main) {
                hideAudioRoomParticipantOverlay.value = true
            }
        }
    }

    /**
     * Details are fetched on IO, and earnings are fetched in parallel without a callback. This
     * class receives them only through onAudioRoomDetailsRetrieved and
     * onAudioRoomEarningsRetrieved.
     */
    fun getRoomDetails(roomId: Int) {
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            roomHandler.getRoomDetails(roomId)
        }
        getRoomEarnings(roomId)
    }

    /**
     * The callback goes to roomHandler unchanged; onAudioRoomEarningsRetrieved is where this class
     * invokes such a callback with non-null earnings.
     */
    private fun getRoomEarnings(roomId: Int, callback: ((AudioRoomEarnings) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            roomHandler.getRoomEarnings(roomId, callback)
        }
    }

    fun getUserDetails() {
        roomHandler.getUserDetails()
    }

    fun joinRoom() {
        roomHandler.join()
    }

    /**
     * The inner launch moves the setValue onto Main, so this can be called from any thread.
     */
    private fun toastMessage(message: String) {
        viewModelScope.launch {
            launch(Dispatchers.Main) {
                toastMessage.value = Event(message)
            }
        }
    }

    /**
     * Example: five users with two unmuted give participantsCount 5, two speakers and three
     * listeners. checkSeat runs last so that the waiting state sees the new list.
     */
    override fun onUsersListChanged(users: List<AudioRoomUserDetails>) {
        viewModelScope.launch {
            launch(Dispatchers.Main) {
                participantsCount.value = users.size
                usersList = CopyOnWriteArrayList(users)
                val speakers = users.filter { !it.isMuted }
                val listeners = users.filter { it.isMuted }
                speakersListLiveData.value = speakers
                listenersListLiveData.value = listeners
                checkSeat()
            }
        }
    }

    /**
     * currentUser is written with setValue outside a coroutine, so this depends on the caller's
     * thread. The role flag is computed after checkSeat has run.
     */
    override fun onCurrentUserRetrieved(userDetails: AudioRoomUserDetails) {
        currentUser.value = userDetails
        checkSeat()
        currentUserIsNotHostOrModerator = userDetails.role != Role.MODERATOR && userDetails.role != Role.HOST
    }

    override fun onAudioRoomDetailsRetrieved(roomDetails: AudioRoomDetails) {
        viewModelScope.launch(Dispatchers.Main) {
            // The host is mapped first: the details' observers start the gift carousel with it.
            searchUser = mapHostUserToUser(roomDetails)
            // Each call also starts another room timer.
            audioRoomDetails.value = roomDetails
            startRoomTimer(roomDetails.schedule.liveDate)
            checkSeat()
        }
    }

    override fun onAudioRoomEarningsRetrieved(
        roomEarnings: AudioRoomEarnings?,
        callback: ((AudioRoomEarnings) -> Unit)?
    ) {
        // Null earnings are dropped and the callback is not invoked. Because postValue is
        // deferred, the callback can run before audioRoomEarnings holds the new value.
        roomEarnings?.let {
            viewModelScope.launch(Dispatchers.Main) {
                audioRoomEarnings.postValue(it)
                callback?.invoke(it)
            }
        }
    }

    /**
     * Appends a feed entry, adds one to the activity count, and then recomputes the combined badge
     * total.
     */
    override fun onUserRoomFeedActivitiesListUpdated(
        roleUpdateData: RoleUpdateData,
        actionType: MessageType
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            updateAudioRoomActivityList(roleUpdateData, actionType)
            roomFeedActivityCount.value = roomFeedActivityCount.value?.plus(1)
            updateRoomFeedCount()
        }
    }

    /**
     * Null counts count as zero. For example, 3 activities and 2 speak requests give roomFeedCount
     * 5.
     */
    fun updateRoomFeedCount() {
        viewModelScope.launch(Dispatchers.Main) {
            roomFeedCount.value =
                (roomFeedActivityCount.value ?: 0) + (roomFeedSpeakRequestCount.value ?: 0)
        }
    }

    /**
     * The flag is cleared before the handler call, so a termination that comes back through
     * onRoomTerminated shows no popup.
     */
    fun terminateRoom() {

        shouldShowRoomTerminatedPopup = false
        roomHandler.terminateRoom()
    }

    /**
     * The speak-request count is replaced by the list size rather than incremented. For example, a
     * new list of 4 users sets it to 4, whatever it was before.
     */
    override fun onAudioRoomRaisedHandListUpdated(users: List<AudioRoomUserDetails>) {
        audioRoomRaiseHandList.postValue(users)
        viewModelScope.launch(Dispatchers.Main) {
            roomFeedSpeakRequestCount.value =
                users.count()
            updateRoomFeedCount()
        }
    }

    override fun onAudioRoomRaiseHandRemoveUser(user: AudioRoomUserDetails) {
        audioRoomRaiseHandRemoveUser.postValue(user)
    }

    fun fetchBannedUsersList(roomId: Int): LiveData<Resource<List<AudioRoomBannedUserDetails>?>> {
        return roomHandler.fetchBannedUsersList(roomId)
    }


    override fun onAudioRoomReactionsRetrieved(reactions: List<RoomReaction>) {
        viewModelScope.launch(Dispatchers.Main) {
        }
    }

    override fun showErrorMessage(error: String) {
        showErrorMessage.postValue(error)
    }

    /**
     * Each error code is converted with Jackson's convertValue from errorData into the matching
     * popup model. convertValue throws IllegalArgumentException if the data cannot be mapped. Code
     * 4 carries no data, and codes outside 1 to 5 are ignored.
     */
    override fun onGetUserProfileError(errorData: EnvelopeWithError<User>) {
        when (errorData.errorCode) {
            1 -> {
                val dto = ObjectMapper().convertValue(
                    errorData.errorData,
                    AudioRoomBannedErrorResponse::class.java
                )
                showAudioRoomBannedErrorPopup.postValue(dto)
            }
            2 -> {
                val dto = ObjectMapper().convertValue(
                    errorData.errorData,
                    AudioRoomUnavailableErrorResponse::class.java
                )
                showAudioRoomUnavailableErrorPopup.postValue(dto)
            }
            3 -> {
                val dto = ObjectMapper().convertValue(
                    errorData.errorData,
                    AudioRoomTerminatedErrorResponse::class.java
                )
                showAudioRoomTerminatedErrorPopup.postValue(dto)
            }
            4 -> {
                showAudioRoomBuyPointsErrorPopup.postValue(true)
            }
            5 -> {
                val dto = ObjectMapper().convertValue(
                    errorData.errorData,
                    AudioRoomFutureRoomErrorResponse::class.java
                )
                showAudioRoomFutureRoomErrorPopup.postValue(dto)
            }
        }
    }

    /**
     * A status of loading or lowerHand both lead to raiseHand. The status becomes loading at once,
     * and onUserRaisedHand or onUserLoweredHand later set the final state.
     */
    fun updateUserRaisedHand() {
        if (currentUserRaisedHandStatus.value == RaiseHandStateEnum.raisedHand) {
            roomHandler.userLoweredHand()
        } else {
            roomHandler.raiseHand()
        }
        currentUserRaisedHandStatus.value = RaiseHandStateEnum.loading
    }

    /**
     * Before any login state exists, the first press sets forceLeaveAudioRoom to true and marks
     * the state as Left. A second press then takes the first branch and calls roomHandler.leave.
     */
    fun leaveRoomButtonClicked() {
        if (forceLeaveAudioRoom.value == true) {
            roomHandler.leave(true)
        } else if (loginState.value == AudioRoomSdkLoginState.Joined) {
            roomHandler.leave(true)
        } else {
            if (loginState.value == null) forceLeaveAudioRoom.value = true
            loginState.value = AudioRoomSdkLoginState.Left
        }
    }

    /**
     * The local mic state changes first so the UI responds at once; the same object is set again
     * so observers are notified. muteStateChanged later applies the state the handler reports.
     */
    fun toggleMicState(mute: Boolean) {
        Log.w("mute_log", "toggle pressed " + mute)
        currentUser.value?.also {
            it.isMuted = mute
            currentUser.value = it
        }
        roomHandler.muteSelf(mute)
    }

    fun banUser(userDetails: AudioRoomUserDetails, userSelectedReason: String) {
        roomHandler.banUser(userDetails, userSelectedReason)
    }

    fun unBanUser(userDetails: AudioRoomBannedUserDetails) {
        roomHandler.unBanUser(userDetails)
    }

    fun kickUser(userDetails: AudioRoomUserDetails, userSelectedReason: String) {
        roomHandler.kickUser(userDetails, userSelectedReason)
    }

    fun updateUserRole(
        userDetails: AudioRoomUserDetails,
        prevRole: Role,
        changeRoleMethod: ChangeRoleMethod
    ) {
        roomHandler.updateUserRole(userDetails, prevRole, changeRoleMethod)
    }

    fun muteOtherUser(userDetails: AudioRoomUserDetails) {
        roomHandler.muteUser(userDetails)
    }

    /**
     * The same backing list instance is published each time, and setValue requires the main
     * thread; every caller in this class is on Main.
     */
    private fun updateAudioRoomActivityList(
        roleUpdateData: RoleUpdateData,
        actionType: MessageType
    ) {
        audioRoomActivityListData.add(RoomFeedActivitiesData(roleUpdateData, actionType))
        audioRoomActivityList.value = audioRoomActivityListData
    }

    @Throws(JSONException::class)
    fun sendReaction(reaction: RoomReaction) {
        roomHandler.sendReaction(reaction)
    }

    /**
     * Any state change, not only a successful join, moves the waiting state to joined and sets
     * userJoined to true. The toast text is the enum's name.
     */
    override fun loginStateChanged(state: AudioRoomSdkLoginState) {
        viewModelScope.launch(Dispatchers.Main) {
            updateWaitingRoomState(WaitingRoomStateEnum.joined)
            loginState.value = state
            toastMessage(state.name)
            userJoined.value = true
        }
    }

    override fun muteStateChanged(state: Boolean) {
        Log.w("mute_log", "muteStateChanged " + state)
        viewModelScope.launch(Dispatchers.Main) {
            currentUser.value?.also {
                it.isMuted = state
                currentUser.value = it
            }
        }
    }

    /**
     * If currentUser is null, nothing happens. Kicking another user adds a feed entry but, unlike
     * onUserRoomFeedActivitiesListUpdated, does not change any count.
     */
    override fun onUserKicked(
        sender: AudioRoomUserDetails,
        userDetails: AudioRoomUserDetails,
        reason: UserExpelReason
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            currentUser.value?.let {
                if (it.id == userDetails.id) {
                    showAudioRoomRemovePopup.postValue(reason)
                } else {
                    updateAudioRoomActivityList(
                        RoleUpdateData(sender, userDetails),
                        MessageType.userKicked
                    )
                }
            }
        }
    }

    /**
     * Only the error's localized message reaches the UI; errorType is not used.
     */
    override fun onErrorReceived(errorType: AudioRoomError, error: Error) {
        toastMessage(error.localizedMessage!!)
    }

    override fun onUserRaisedHand() {
        currentUserRaisedHandStatus.value = RaiseHandStateEnum.raisedHand
    }

    override fun onUserLoweredHand() {
        currentUserRaisedHandStatus.value = RaiseHandStateEnum.lowerHand
    }

    /**
     * Follows the same rules as onUserKicked: the removed user sees a popup, and everyone else
     * gets a feed entry with no count change.
     */
    override fun onUserBanned(
        sender: AudioRoomUserDetails,
        userDetails: AudioRoomUserDetails,
        reason: UserExpelReason
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            currentUser.value?.let {
                if (it.id == userDetails.id) {
                    showAudioRoomBanPopup.postValue(reason)
                } else {
                    updateAudioRoomActivityList(
                        RoleUpdateData(sender, userDetails),
                        MessageType.userBanned
                    )
                }
            }
        }
    }

    /**
     * The user details are not used; observers only learn that the ban list should be reloaded.
     */
    override fun onUserUnBanned(userDetails: AudioRoomBannedUserDetails) {
        audioRoomUnBanListUpdated.postValue(true)
    }

    /**
     * If the current user is made host, the room is terminated. If another user becomes host, the
     * current user's role is changed to MODERATOR on the existing object, and no new value is set
     * on currentUser.
     */
    override fun onUserRoleChanged(userDetails: AudioRoomUserDetails) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                if (currentUser.value?.id == userDetails.id) {
                    if (userDetails.role == Role.HOST) {
                        terminateRoom()
                    } else {
                        currentUser.value = userDetails
                    }
                } else {
                    if (userDetails.role == Role.HOST) {
                        currentUser.value?.role = Role.MODERATOR
                    }
                }
            }
        }
    }

    /**
     * liveDate is compared with the current time in seconds. For example, if the room went live 60
     * seconds ago, the first tick a second later posts 00:01:01. Hours are not capped, so 90000
     * seconds gives 25:00:00. The task runs on the Timer's own thread, which is why it uses
     * postValue.
     */
    private fun startRoomTimer(roomStartTime: Long) {
        val calendar = Calendar.getInstance()
        // Seconds elapsed since the room went live
        var timeDifference = (calendar.timeInMillis / 1000) - roomStartTime

        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                timeDifference++
                val hours = timeDifference / 3600
                val minutes = (timeDifference % 3600) / 60
                val seconds = timeDifference % 60
                liveTimeString.postValue(Event("%02d:%02d:%02d".format(hours, minutes, seconds)))
            }
        }, 1000, 1000)
    }

    /**
     * With no timer there is nothing to stop. cancel stops further runs, and purge removes the
     * cancelled tasks from the timer's queue.
     */
    override fun onCleared() {
        super.onCleared()
        timer ?: return
        timer?.cancel()
        timer?.purge()
    }

    override fun onNetworkConnectionQualityChanged(quality: AudioRoomNetworkQuality) {
        if (quality != networkQuality.value) {
            networkQuality.postValue(quality)
        }
    }

    /**
     * Set from the room's host user in onAudioRoomDetailsRetrieved before audioRoomDetails is
     * published.
     */
    var searchUser : SearchUser? = null

    private fun mapHostUserToUser(roomDetails: AudioRoomDetails): SearchUser? {
        return roomDetails.hostUser.toSearchUser()
    }

    /**
     * Moderators get the gift through their own LiveData, and it is not queued. For other users, a
     * gift from the current user goes to the front, so queue [A,B] plus own gift C gives [C,A,B].
     * When currentUser is null nothing is queued, but the UI is still notified. Earnings are
     * posted in every case.
     */
    override fun giftWasSent(giftsResponse: GiftsResponse, roomEarnings: AudioRoomEarnings) {
        viewModelScope.launch(Dispatchers.Main) {
            if (currentUser.value?.role == Role.MODERATOR) {
                onModeratorRoleGiftReceivedUpdateUi.postValue(giftsResponse)
            } else {
                if (this@AudioRoomsViewModel.currentUser.value != null) {
                    // Gifts sent by the current user jump to the front of the queue
                    if (giftsResponse.sender.id == this@AudioRoomsViewModel.currentUser.value?.id) {
                        this@AudioRoomsViewModel.giftsQueue.value?.add(0, giftsResponse)
                    } else {
                        this@AudioRoomsViewModel.giftsQueue.value?.add(giftsResponse)
                    }
                }
                onGiftReceivedUpdateUi.postValue(Unit)
            }
            this@AudioRoomsViewModel.audioRoomEarnings.postValue(roomEarnings)
        }
    }

    fun resumeGiftAnimation() {
        // This one Triggers the UI to be updated the gift animation has finished so will update the UI to play the next one
        isAnimationPaused = false
        // Signals only when gifts are waiting, so the UI is not asked to play from an empty queue.
        giftsQueue.value?.let {
            if(it.isNotEmpty()) {
                onGiftReceivedUpdateUi.postValue(Unit)
            }
        }
    }

    fun pauseGiftAnimation() {
        isAnimationPaused = true
        isGiftAnimationPlaying = false
    }

    /**
     * This does nothing until setRoomId has been called. Otherwise earnings are fetched first, and
     * the callback sends the gift with those earnings to the room, whose message queues it here too.
     */
    fun broadCastGift(giftItem: GiftsResponse) {
        roomId?.let {
            getRoomEarnings(it, BroadcastGiftCallback(giftItem, this))
        }
    }

    fun toggleGiftAnimationDelay(isAnimationDelayOn: Boolean){
        isGiftAnimationDelayOn.value = isAnimationDelayOn
    }

    /**
     * Returns the head without removing it; it is removed later by
     * removeGiftFromQueueAndCheckNextAnimation.
     */
    fun getCurrentAnimation(): GiftsResponse? {
        return if(!giftsQueue.value.isNullOrEmpty()){
            giftsQueue.value?.get(0)
        }else {
            null
        }
    }

    /**
     * MutableList.remove drops the first element equal to the given gift. The result is true only
     * if the new head has one of the three presentation types with a non-empty animationURL. For
     * example, removing A from [A,B] returns true when B's FullScreenPresentationInfo has a URL.
     * Any other type, or an empty queue, returns false.
     */
    fun removeGiftFromQueueAndCheckNextAnimation(giftsResponse: GiftsResponse): Boolean {
        // First remove the gift from the queue
        if (!giftsQueue.value.isNullOrEmpty()) {
            giftsQueue.value?.remove(giftsResponse)
        }
        // Check if there is a next animation to play
        if (!giftsQueue.value.isNullOrEmpty()) {
            val giftInfo = giftsQueue.value?.get(0)?.gift?.presentationInfo
            val isAnimationAvailable = when (giftInfo) {
                is FullScreenPresentationInfo ->  {
                    giftInfo.animationURL.isNotEmpty()
                }
                is AspectRatioPresentationInfo -> giftInfo.animationURL.isNotEmpty()
                is FixedSizePresentationInfo -> giftInfo.animationURL.isNotEmpty()
                else -> false
            }
            if (isAnimationAvailable == true) {
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    fun onTooltipPressed() {
        tooltipPressed.value = Unit
    }

    override fun onUserJoined(userDetails: AudioRoomUserDetails) {
    }

    override fun onUserLeft(userDetails: AudioRoomUserDetails) {
    }

    override fun onUserReactedReceived(reaction: UserReaction) {
    }
}
