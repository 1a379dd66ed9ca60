/*
 * Runs one live audio room by driving a messaging SDK handler, a voice SDK handler and a backend
 * data source, and reporting results to one AudioRoomListener. Joining is a chain: join() logs
 * into messaging, its Joined state starts the voice join, and the voice Joined state announces the
 * user to peers and sets whether their audio is broadcast. Actions such as kick, ban, mute, role
 * changes, hand raising, reactions and gifts call the backend on fresh IO coroutines, send typed
 * messages over messaging, or both, and track analytics as well. Incoming messages are sorted by
 * type to keep the shared users and raised-hands lists current. Leaving reports success only after
 * both SDKs have reported their disconnect.
 */
package com.ralnoza.mea.audio_rooms

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.audio_rooms.enums.AudioRoomError
import com.ralnoza.mea.audio_rooms.enums.AudioRoomNetworkQuality
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.enums.ChangeRoleMethod
import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.ralnoza.mea.audio_rooms.enums.UserOperation
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomListener
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessage
import com.ralnoza.mea.audio_rooms.interfaces.RoomHandler
import com.ralnoza.mea.audio_rooms.interfaces.rtc.RTCSdkHandler
import com.ralnoza.mea.audio_rooms.interfaces.rtc.RTCSdkListener
import com.ralnoza.mea.audio_rooms.interfaces.rtm.RTMSdkHandler
import com.ralnoza.mea.audio_rooms.interfaces.rtm.RTMSdkListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails
import com.ralnoza.mea.audio_rooms.models.AudioRoomEarnings
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.audio_rooms.models.GiftSentMessage
import com.ralnoza.mea.audio_rooms.models.RoleUpdateData
import com.ralnoza.mea.audio_rooms.models.RoomReaction
import com.ralnoza.mea.audio_rooms.models.UserExpelled
import com.ralnoza.mea.audio_rooms.models.UserMutedMessage
import com.ralnoza.mea.audio_rooms.models.UserMutedStatusChange
import com.ralnoza.mea.audio_rooms.models.UserReaction
import com.ralnoza.mea.audio_rooms.models.UserVolumeInfo
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.Resource
import com.ralnoza.mea.utils.coroutineExceptionUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * Acts as the room API for callers and as the callback target for both SDK handlers, so SDK events
 * and user actions read and write the same state.
 */
class RoomHandlerImp(
        internal val rtmSdkHandler: RTMSdkHandler,
        internal val rtcSdkHandler: RTCSdkHandler,
        internal val appDataSource: AppDataSource
) : RoomHandler, RTMSdkListener, RTCSdkListener {

  /**
   * Set by getRoomDetails and getRoomEarnings and stays 0 until one of them runs; join, every
   * backend call and every analytics event read it.
   */
  internal var _roomId: Int = 0
  internal var audioRoomListener: AudioRoomListener? = null
  /**
   * The two leave flags form a handshake. Whichever SDK reports leaving second sees the other flag
   * already set and fires onLeaveRoomSuccess, so the order in which the SDKs finish does not
   * matter.
   */
  private var isRTCDisconnected = false
  private var isRTMDisconnected = false

  /**
   * Must be set before join() and before the messaging Joined state arrives, because those paths
   * use !! and throw on null. Most actions run inside myUserDetails?.let and do nothing while it
   * is null.
   */
  internal var myUserDetails: AudioRoomUserDetails? = null

  /**
   * Peer list kept by handleUserOperation. A userJoined message whose id matches the local user is
   * never added here.
   */
  internal var users: MutableList<AudioRoomUserDetails> = mutableListOf()

  /**
   * Holds mute changes from the voice SDK that arrive while users is still empty, since there is
   * no entry yet to update.
   */
  internal var cachedMutedUsersList: MutableList<UserMutedStatusChange> = mutableListOf()

  /**
   * Changed only through handleUserOperation, so an id appears at most once if the list has no
   * duplicates to begin with.
   */
  internal var userWithRaisedHands: MutableList<AudioRoomUserDetails> = mutableListOf()

  /**
   * Cap on non-listener roles, checked only when someone is promoted from LISTENER.
   */
  private val maxSpeakers = 15

  /**
   * Both tokens must be assigned before join(): the messaging login uses userRTMToken, and
   * channelToken is read later when the messaging Joined state starts the voice join.
   */
  var userRTMToken: String = ""
  var channelToken: String = ""

  /**
   * Registers this instance with both SDK handlers; no SDK callback reaches it before this runs.
   */
  init {
    rtcSdkHandler.setRTCSdkListener(this)
    rtmSdkHandler.setSDKListener(this)
  }

  /**
   * Starts only the messaging login. The voice join follows from changeRTMLoginState once
   * messaging reports Joined.
   */
  override fun join() {
    rtmSdkHandler.join(userRTMToken, myUserDetails!!, _roomId)
  }

  /**
   * Messaging Joined triggers the voice join, so voice is never joined before messaging is ready.
   * Left sets its half of the leave handshake.
   */
  override fun changeRTMLoginState(state: AudioRoomSdkLoginState) {
    when (state) {
      AudioRoomSdkLoginState.Joined -> {
        rtcSdkHandler.joinRTC(channelToken, myUserDetails!!, _roomId)
      }
      AudioRoomSdkLoginState.Left -> {
        isRTMDisconnected = true
        if (isRTCDisconnected) {
          audioRoomListener?.onLeaveRoomSuccess()
        }
      }
      else -> {}
    }
  }

  /**
   * On voice Joined, peers are told about the local user only now that both channels are up. Every
   * state, Joined or not, is then passed to the listener, after the announcement.
   */
  override fun changeRTCLoginState(state: AudioRoomSdkLoginState) {
    when (state) {
      AudioRoomSdkLoginState.Joined -> {
        myUserDetails?.let { myDetails ->
          rtmSdkHandler.sendMessage(AudioRoomMessage(MessageType.userJoined, myDetails))

          ///The reason to turn off broadcast is to stop transmitting the voice of the listener,
          /// but still can hear the voice of host,co-host and speakers.
          rtcSdkHandler.allowBroadcast(myDetails.role != Role.LISTENER)

          // analytics
          AnalyticsManager.getInstance().track(
            Event.EVENT_USER_JOINED,
            AnalyticsParamUtils.audioRoomOnJoin(
              myDetails.id,
              _roomId
            )
          )

        }
      }

      AudioRoomSdkLoginState.Left -> {}
      else -> {}
    }
    audioRoomListener?.loginStateChanged(state)
  }

  override fun setAudioRoomListener(listener: AudioRoomListener?) {
    audioRoomListener = listener
  }

  /**
   * Records roomId as a side effect. The body's data is asserted non-null, so a successful
   * response without data throws. A failed response gives no callback.
   */
  override suspend fun getRoomDetails(roomId: Int) {
    _roomId = roomId
    val roomDetailsResponse = appDataSource.getAudioRoomDetails(roomId)
    if (roomDetailsResponse.isSuccessful && roomDetailsResponse.body() != null) {
      audioRoomListener?.onAudioRoomDetailsRetrieved(roomDetailsResponse.body()!!.data!!)
    }
  }


  /**
   * The callback is not called here; the listener receives it along with data, which may be null
   * even when the body is present.
   */
  override suspend fun getRoomEarnings(roomId: Int, callback: ((AudioRoomEarnings) -> Unit)?) {
    _roomId = roomId
    val roomEarningsResponse = appDataSource.getAudioRoomEarnings(roomId)
    if (roomEarningsResponse.isSuccessful && roomEarningsResponse.body() != null) {
      audioRoomListener?.onAudioRoomEarningsRetrieved(
        roomEarningsResponse.body()?.data,
        callback
      )
    }
  }

  /**
   * The request runs on IO and only a successful non-null response moves to Main for handling.
   * Both a failed response and a thrown exception go to showErrorMessage.
   */
  override fun getUserDetails() {
    CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
      try {
        val userResponse = appDataSource.getUserProfileForAudioRoom(_roomId)
        if (userResponse.isSuccessful && userResponse.body() != null) {
          launch(Dispatchers.Main) { onUserDetailsResponse(this@RoomHandlerImp, userResponse) }
        } else {
          audioRoomListener?.showErrorMessage("")
        }
      } catch (e: Exception) {
        audioRoomListener?.showErrorMessage("")
      }
    }
  }

  /**
   * Passes the ids, with this handler, to the two-argument overload on an IO coroutine, so the
   * caller's thread is not blocked.
   */
  override fun onParticipantsIdsRetrieved(usersIds: List<Int>) {
    CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
      onParticipantsIdsRetrieved(this@RoomHandlerImp, usersIds)
    }
  }

  /**
   * UserExpelReason.valueOf throws IllegalArgumentException unless reason exactly matches a
   * constant name, so callers must pass the enum's name, not a display label.
   */
  override fun kickUser(userDetails: AudioRoomUserDetails, reason: String) {
    myUserDetails?.let { myDetails ->
      val userKickedMessage = AudioRoomMessage(
        MessageType.userKicked,
        UserExpelled(
                myDetails,
                userDetails,
                UserExpelReason.valueOf(reason),
        )
      )
      rtmSdkHandler.sendMessage(userKickedMessage)

      // analytics
      AnalyticsManager.getInstance().track(
        Event.EVENT_USER_EXPELLED,
        AnalyticsParamUtils.audioRoomExpelledUser(
          myDetails.id,
          userDetails.id,
          "kick",
          reason,
          _roomId
        )
      )
    }
  }

  /**
   * The ban request starts on its own coroutine, so the analytics event below is tracked right
   * away whether or not the ban later succeeds.
   */
  override fun banUser(userDetails: AudioRoomUserDetails, reason: String) {
    audioRoomBanUser(userDetails, reason)

    // analytics
    myUserDetails?.let { myDetails ->
      AnalyticsManager.getInstance().track(
        Event.EVENT_USER_EXPELLED,
        AnalyticsParamUtils.audioRoomExpelledUser(
          myDetails.id,
          userDetails.id,
          "ban",
          reason,
          _roomId
        )
      )
    }
  }

  /**
   * retryCount counts attempts already made. When a call with retryCount 0 fails, it hands 1 to
   * the retry. When a call with retryCount 2 fails, 3 < 3 is false, so the error and overlay
   * removal run instead.
   */
  fun audioRoomBanUser(userDetails: AudioRoomUserDetails, reason: String, retryCount: Int = 0) {
    myUserDetails?.let { myDetails ->
      CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
        val response = appDataSource.audioRoomBanUser(_roomId, userDetails.id, reason)
        if (response.isSuccessful && response.body() != null)
          launch(Dispatchers.Main) {
            onUserBanResponse(this@RoomHandlerImp, response, myDetails, userDetails, reason)
          }
        else {
          if (retryCount + 1 < 3) {
            retryApiRequest( function = {
              BanUserRetry(this@RoomHandlerImp, userDetails, reason, Ref.IntRef().apply { element = retryCount + 1 })()
            }, retryCount + 1)
          } else {
            audioRoomListener?.showErrorMessage("")
            audioRoomListener?.removeParticipantListOverlay()
          }
        }
      }
    }
  }


  /**
   * Runs the function at once on the current thread, with no delay between attempts.
   */
  private fun retryApiRequest(function: () -> Unit, retryCount: Int) {
    function.invoke()
  }

  override fun unBanUser(userDetails: AudioRoomBannedUserDetails) {
    audioRoomUnBanUser(userDetails)
  }

  /**
   * Uses the same retry counting as audioRoomBanUser: a failure at retryCount 2 ends in
   * showErrorMessage. Unlike banning, it leaves the participant overlay in place.
   */
  fun audioRoomUnBanUser(userDetails: AudioRoomBannedUserDetails, retryCount: Int = 0) {
    CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
      val response = appDataSource.audioRoomUnBanUser(_roomId, userDetails.id)
      if (response.isSuccessful && response.body() != null)
        launch(Dispatchers.Main) {
          onUserUnBanResponse(this@RoomHandlerImp, response, userDetails)
        }
      else {
        if (retryCount + 1 < 3) {
          retryApiRequest( function = {
            RetryUnBanUser(this@RoomHandlerImp, userDetails, retryCount + 1)()
          }, retryCount + 1)
        } else {
          audioRoomListener?.showErrorMessage("")
        }
      }
    }
  }

  @Throws(JSONException::class)
  override fun sendReaction(reaction: RoomReaction) {
    myUserDetails?.let { myDetails ->
      val userReactedMessage =
              AudioRoomMessage(
                      MessageType.userReacted,
                      UserReaction(myDetails, reaction)
              )
      rtmSdkHandler.sendMessage(userReactedMessage)

      // analytics
      AnalyticsManager.getInstance().track(
        Event.EVENT_SEND_REACTION,
        AnalyticsParamUtils.audioRoomSendReaction(
          myDetails.id,
          _roomId,
          reaction.id
        )
      )
    }
  }

  /**
   * Analytics is tracked before the request. Only a successful response with a body reaches
   * handleRaiseHandResponse on Main, and a failure produces no callback.
   */
  override fun raiseHand() {

    // analytics
    myUserDetails?.let { myDetails ->
      AnalyticsManager.getInstance().track(
        Event.EVENT_HAND_RAISE,
        AnalyticsParamUtils.audioRoomHandRaised(
          myDetails.id,
          _roomId,
          true
        )
      )
    }
    CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
      val response = appDataSource.raiseHand(_roomId, true)
      if (response.isSuccessful && response.body() != null)
        launch(Dispatchers.Main) { handleRaiseHandResponse(response) }
    }
  }

  /**
   * Mirrors raiseHand with false for both the analytics flag and the backend flag.
   */
  override fun userLoweredHand() {

    // analytics
    myUserDetails?.let { myDetails ->
      AnalyticsManager.getInstance().track(
        Event.EVENT_HAND_RAISE,
        AnalyticsParamUtils.audioRoomHandRaised(
          myDetails.id,
          _roomId,
          false
        )
      )
    }
    CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
      val response = appDataSource.raiseHand(_roomId, false)
      if (response.isSuccessful && response.body() != null)
        launch(Dispatchers.Main) { handleLowerHandResponse(response) }
    }
  }


  /**
   * The SDK teardown is scheduled on Main and the backend leaveRoom call runs on IO without
   * waiting for it. Completion is reported through the leave handshake, not here.
   */
  override fun leave(closeRoomScreen: Boolean) {
    CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
      launch(Dispatchers.Main) { leaveRtcAndRtm(this@RoomHandlerImp, closeRoomScreen) }
      appDataSource.leaveRoom(_roomId)
    }
    // analytics
    myUserDetails?.let { myDetails ->
      AnalyticsManager.getInstance().track(
        Event.EVENT_USER_LEFT,
        AnalyticsParamUtils.audioRoomOnJoin(
          myDetails.id,
          _roomId
        )
      )
    }
  }

  /**
   * userDetails must already carry the new role, and previousRole carries the old one. Analytics
   * is tracked before the speaker-limit check, so a refused promotion is still logged.
   */
  override fun updateUserRole(
          userDetails: AudioRoomUserDetails,
          previousRole: Role,
          method: ChangeRoleMethod,
  ) {
    // analytics
    myUserDetails?.let { myDetails ->
      AnalyticsManager.getInstance().track(
        Event.EVENT_AUDIO_ROOM_ROLE_CHANGED,
        AnalyticsParamUtils.audioRoomRoleChanged(
          myDetails.id,
          userDetails.id,
          method.name,
          userDetails.role.roleValue,
          previousRole.roleValue,
          _roomId
        )
      )
    }

    // Only a LISTENER-to-non-listener promotion is capped. Demotions and moves between speaker
    // roles skip the check and go straight to the backend.
    if (userDetails.role != Role.LISTENER && previousRole == Role.LISTENER && maxSpeakersReached(
        users
      )
    ) {
      audioRoomListener?.onMaximumSpeakersReached()
      audioRoomListener?.removeParticipantListOverlay()
    } else {
      CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
        val response = appDataSource.changeParticipantRole(
          _roomId, userDetails.id,
          userDetails.role.roleValue
        )
        if (response.isSuccessful && response.body() != null) {
          launch(Dispatchers.Main) { updateUserRoleBroadcast(userDetails) }
        }
      }
    }
  }

  /**
   * Counts entries of users whose role is not LISTENER. With 14 such entries it returns false and
   * a promotion proceeds; with 15 it returns true.
   */
  internal fun maxSpeakersReached(userList: List<AudioRoomUserDetails>): Boolean {
    val totalActiveSpeakers = users.filter { it.role != Role.LISTENER }
    return totalActiveSpeakers.size >= maxSpeakers
  }

  /**
   * The sender removes the user from raised hands and updates the feed locally, because the
   * userRoleChanged handler skips those steps when the sender id is the local user's.
   */
  internal fun broadcastUserRoleChange(changedUserDetails: AudioRoomUserDetails) {
    myUserDetails?.let { myDetails ->
      val message = AudioRoomMessage(
        MessageType.userRoleChanged,
        RoleUpdateData(
          myDetails,
          changedUserDetails
        )
      )
      rtmSdkHandler.sendMessage(message)
      updateRaiseHandUsersList(changedUserDetails)
      audioRoomListener?.onUserRoomFeedActivitiesListUpdated(
        message.data as RoleUpdateData,
        MessageType.userRoleChanged
      )
    }
  }

  /**
   * The list is changed in place and then passed to the listener, together with a separate removal
   * callback for the single user.
   */
  private fun updateRaiseHandUsersList(userDetails: AudioRoomUserDetails) {
    userWithRaisedHands = handleUserOperation(userDetails, UserOperation.Remove, userWithRaisedHands)
    audioRoomListener?.onAudioRoomRaiseHandRemoveUser(userDetails)
    audioRoomListener?.onAudioRoomRaisedHandListUpdated(userWithRaisedHands)
  }

  /**
   * terminateRoomLeave runs on Main only after the backend accepts the termination with a body.
   */
  override fun terminateRoom() {
    // analytics
    myUserDetails?.let { myDetails ->
      AnalyticsManager.getInstance().track(
        Event.EVENT_AUDIO_ROOM_TERMINATED,
        AnalyticsParamUtils.audioRoomTerminate(
          myDetails.id,
          _roomId
        )
      )
    }
    CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
      val response = appDataSource.terminateAudioRoom(_roomId)
      if (response.isSuccessful && response.body() != null)
        launch(Dispatchers.Main) { terminateRoomLeave() }
    }
  }

  /**
   * Emits loading first, then either success with the body's data or error. A successful response
   * with a null body emits nothing after loading, and an exception message that is null is
   * replaced by a fixed text.
   */
  override fun fetchBannedUsersList(roomId: Int): LiveData<Resource<List<AudioRoomBannedUserDetails>?>> {
    return liveData(Dispatchers.IO) {
      emit(Resource.loading(null))
      try {
        val response = appDataSource.fetchBannedUsersList(roomId)
        if (response.isSuccessful) {
          response.body()?.let {
            emit(Resource.success(it.data))
          }
        } else {
          emit(Resource.error(null, response.message()))
        }
      } catch (e: Exception) {
        emit(Resource.error(null, e.message ?: "Error Occurred!"))
      }
    }
  }

  /**
   * Sends the gift and the given earnings to peers as one message; no backend call is made here.
   */
  override fun broadcastSentGift(sentGift: GiftsResponse, audioRoomEarnings: AudioRoomEarnings) {
    val message = AudioRoomMessage(
      MessageType.giftWasSent,
      GiftSentMessage(sentGift, audioRoomEarnings)
    )
    rtmSdkHandler.sendMessage(message)
  }

  /**
   * isMuted is set on the passed object before sending, so the recipient reads true from
   * recipient.isMuted when it applies the mute.
   */
  override fun muteUser(userDetails: AudioRoomUserDetails) {
    userDetails.isMuted = true
    myUserDetails?.let { myDetails ->
      val message = AudioRoomMessage(
        MessageType.userMuteToggled,
        UserMutedMessage(
          myDetails,
          userDetails
        )
      )
      rtmSdkHandler.sendMessage(message)

      // analytics
      AnalyticsManager.getInstance().track(
        Event.EVENT_AUDIO_ROOM_MUTE_USER,
        AnalyticsParamUtils.audioRoomMuteSomeone(
          myDetails.id,
          userDetails.id,
          _roomId
        )
      )
    }
  }

  /**
   * Changes only the local voice state; no message is sent to peers.
   */
  override fun muteSelf(state: Boolean) {
    rtcSdkHandler.muteStateChange(state)
    // analytics
    myUserDetails?.let { myDetails ->
      AnalyticsManager.getInstance().track(
        Event.EVENT_AUDIO_ROOM_SELF_MUTE,
        AnalyticsParamUtils.audioRoomSelfMute(
          myDetails.id,
          _roomId,
          state
        )
      )
    }
  }

  override fun onRTMErrorReceived(errorType: AudioRoomError, error: Error) {
    audioRoomListener?.onErrorReceived(errorType, error)
  }

  /**
   * Each case casts message.data to the type its MessageType implies, so a payload of any other
   * type throws ClassCastException.
   */
  override fun onRTMSDKMessageReceived(message: AudioRoomMessage) {
    Log.w("rtm_msg", message.toString())
    when (message.type) {
      MessageType.userJoined -> {
        with(message.data as AudioRoomUserDetails) {
          // Drops the echo of the local user's own join announcement, so the local user is never
          // added to users this way.
          if (myUserDetails != null && myUserDetails!!.id == this.id) {
            return
          }
          users = handleUserOperation(this, UserOperation.Add, users)
          audioRoomListener?.onUsersListChanged(users)
          audioRoomListener?.onUserJoined(message.data as AudioRoomUserDetails)
        }
      }

      MessageType.userReacted -> {
        audioRoomListener?.onUserReactedReceived(message.data as UserReaction)
      }

      MessageType.userRoleChanged -> {
        val roleUpdateData = message.data as RoleUpdateData
        // When the local user is the target, their role is updated before broadcasting is toggled,
        // so a user demoted to LISTENER stops sending audio.
        if (myUserDetails != null) {
          if (roleUpdateData.updatedUser.id == myUserDetails?.id) {
            val previousRole = myUserDetails!!.role
            myUserDetails!!.role = roleUpdateData.updatedUser.role
            audioRoomListener?.onUserRoleChanged(roleUpdateData.updatedUser)
            myUserDetails?.let {
              rtcSdkHandler.allowBroadcast(it.role != Role.LISTENER)
            }
          }
        }
        users = handleUserOperation(roleUpdateData.updatedUser, UserOperation.Update, users)
        audioRoomListener?.onUsersListChanged(users)
        // Skipped when the local user sent the change, because broadcastUserRoleChange already did
        // these steps.
        if (myUserDetails == null || roleUpdateData.sender.id != myUserDetails?.id) {
          userWithRaisedHands = handleUserOperation(
            roleUpdateData.updatedUser,
            UserOperation.Remove,
            userWithRaisedHands
          )
          audioRoomListener?.onAudioRoomRaisedHandListUpdated(userWithRaisedHands)
          audioRoomListener?.onUserRoomFeedActivitiesListUpdated(
            roleUpdateData,
            MessageType.userRoleChanged
          )
        }

        // A user whose role changed while their hand was raised also lowers it through the
        // backend.
        if (myUserDetails != null && roleUpdateData.updatedUser.id == myUserDetails?.id && myUserDetails?.hasHandRaised == true)
          userLoweredHand()
      }

      MessageType.userKicked -> {
        val participant = (message.data as UserExpelled)
        // When the local user is the one kicked, they leave without closing the room screen; other
        // users are removed from the list instead. onUserKicked is called in both cases.
        if (myUserDetails != null && participant.expelledUser.id == myUserDetails!!.id) {
          leave(false)
        } else {
          with(message.data as UserExpelled) {
            users = handleUserOperation(this.expelledUser, UserOperation.Remove, users)
            audioRoomListener?.onUsersListChanged(users)
          }
        }
        audioRoomListener?.onUserKicked(
          participant.sender,
          participant.expelledUser,
          participant.reason
        )
      }

      MessageType.userBanned -> {
        val participant = (message.data as UserExpelled)
        // Same as userKicked: self-ban leaves with closeRoomScreen false, and onUserBanned is
        // called in both cases.
        if (myUserDetails != null && participant.expelledUser.id == myUserDetails!!.id) {
          leave(false)
        } else {
          with(message.data as UserExpelled) {
            users = handleUserOperation(this.expelledUser, UserOperation.Remove, users)
            audioRoomListener?.onUsersListChanged(users)
          }
        }
        audioRoomListener?.onUserBanned(
          participant.sender,
          participant.expelledUser,
          participant.reason
        )
      }

      MessageType.userMuteToggled -> {
        with(message.data as UserMutedMessage) {
          // The recipient applies the mute state carried in the message to its own voice SDK;
          // other clients only refresh that user's list entry.
          if (myUserDetails != null && myUserDetails!!.id == this.recipient.id) {
            val muteState = this.recipient.isMuted
            rtcSdkHandler.muteStateChange(muteState)
            audioRoomListener?.muteStateChanged(muteState)
          } else {
            users = handleUserOperation(
              (message.data as UserMutedMessage).recipient,
              UserOperation.Update,
              users
            )
            audioRoomListener?.onUsersListChanged(users)
          }
        }
      }

      // Termination leaves with closeRoomScreen true, unlike kick and ban.
      MessageType.roomTerminated -> {
        leave(true)
      }

      // A leaving user is removed from both the users list and the raised-hands list; removing an
      // absent id changes nothing.
      MessageType.userLeft -> {
        users = handleUserOperation(message.data as AudioRoomUserDetails, UserOperation.Remove, users)
        audioRoomListener?.onUsersListChanged(users)
        audioRoomListener?.onUserLeft(message.data as AudioRoomUserDetails)
        userWithRaisedHands = handleUserOperation(
          message.data as AudioRoomUserDetails,
          UserOperation.Remove,
          userWithRaisedHands
        )
        audioRoomListener?.onAudioRoomRaisedHandListUpdated(userWithRaisedHands)
      }

      // Add updates an id already in the list, so a repeated raise does not create a duplicate.
      MessageType.userRaisedHand -> {
        userWithRaisedHands = handleUserOperation(
          message.data as AudioRoomUserDetails,
          UserOperation.Add,
          userWithRaisedHands
        )
        audioRoomListener?.onAudioRoomRaisedHandListUpdated(userWithRaisedHands)
      }

      MessageType.userLoweredHand -> {
        userWithRaisedHands = handleUserOperation(
          message.data as AudioRoomUserDetails,
          UserOperation.Remove,
          userWithRaisedHands
        )
        audioRoomListener?.onAudioRoomRaisedHandListUpdated(userWithRaisedHands)
      }

      MessageType.giftWasSent -> {
        val giftSentMessage = message.data as GiftSentMessage
        audioRoomListener?.giftWasSent(giftSentMessage.sentGift, giftSentMessage.earnings)
      }

      else -> {}
    }
    println("userWithRaisedHands List $userWithRaisedHands")
  }

  /**
   * Changes the given list in place and returns that same list, so callers may ignore the return
   * value. Add on an existing id becomes Update: with ids [3, 7], adding 7 replaces index 1 and
   * the list stays at two entries. Remove and Update on an absent id do nothing.
   */
  internal fun handleUserOperation(
          userDetails: AudioRoomUserDetails,
          operation: UserOperation,
          userDetailsList: MutableList<AudioRoomUserDetails>
  ): MutableList<AudioRoomUserDetails> {
    val index = userDetailsList.indexOfFirst { it.id == userDetails.id }
    when (operation) {
      UserOperation.Add -> {
        // An already listed user is updated instead of being added twice
        if (index != -1) {
          return handleUserOperation(userDetails, UserOperation.Update, userDetailsList)
        }
        userDetailsList.add(userDetails)
      }

      UserOperation.Remove -> {
        if (index == -1)
          return userDetailsList

        userDetailsList.removeAt(index)
      }

      UserOperation.Update -> {
        if (index == -1)
          return userDetailsList


        userDetailsList[index] = userDetails
      }

      else -> {}
    }
    return userDetailsList
  }

  override fun onRTCErrorReceived(errorType: AudioRoomError, error: Error) {
    audioRoomListener?.onErrorReceived(errorType, error)
  }

  override fun onRoomTerminated() {
    audioRoomListener?.onRoomTerminated()
  }

  /**
   * Only isSuccessful is checked before renewTokens runs on Main; a failed renewal produces no
   * callback.
   */
  override fun onRTCTokenExpired() {
    CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {

      val response = appDataSource.renewToken(_roomId)

      if (response.isSuccessful) {
        launch(Dispatchers.Main) { renewTokens(response) }
      }
    }
  }

  /**
   * Volume data from the voice SDK is passed to the listener unchanged, and users is not touched.
   */
  override fun onSpeakersVolumeUpdate(users: List<UserVolumeInfo>) {
      audioRoomListener?.onActiveSpeakersListUpdated(users)
  }

  override fun onRTMTokenExpired() {
  }

  override fun onActiveSpeakerChanged(id: Int) {
  }

  /**
   * With users empty there is nothing to update, so the change is stored in cachedMutedUsersList.
   */
  override fun onUserMuteChanged(info: UserMutedStatusChange) {
    if (users.isNotEmpty())
      toggleUserMuteStatus(info.id, info.muted)
    else
      cachedMutedUsersList.add(info)
  }

  /**
   * Voice half of the leave handshake with changeRTMLoginState.
   */
  override fun onRTCLeaveSuccess() {
    isRTCDisconnected = true
    if (isRTMDisconnected) {
      audioRoomListener?.onLeaveRoomSuccess()
    }
  }

  /**
   * For the local user only the listener is told; the voice SDK is not called, since the change
   * came from it. For others the shared object is changed in place, so the Update that follows
   * replaces the entry with itself.
   */
  internal fun toggleUserMuteStatus(userId: Int, muted: Boolean) {
    if (myUserDetails != null && userId == myUserDetails!!.id) {
      audioRoomListener?.muteStateChanged(muted)
    } else {
      users.find { it.id == userId }?.let {
        it.isMuted = muted
        handleUserOperation(it, UserOperation.Update, users)
        audioRoomListener?.onUsersListChanged(users)
      }
    }
  }

  /**
   * Announces the local user again after a reconnect. Peers that still list them treat the Add as
   * an Update, so no duplicate entry appears.
   */
  override fun onChannelReconnect() {
    myUserDetails?.let { myDetails ->
      rtmSdkHandler.sendMessage(AudioRoomMessage(MessageType.userJoined, myDetails))
    }
  }

  override fun onNetworkConnectionQualityChanged(quality: AudioRoomNetworkQuality) {
    audioRoomListener?.onNetworkConnectionQualityChanged(quality)
  }
}
