/*
 * Wraps an Agora RtcEngine for a live room. It creates the engine, joins a channel as broadcaster
 * or audience, switches roles, binds local and remote video to SurfaceViews, and toggles audio and
 * video for the local user or for a remote uid. Callers are expected to store the token, channel
 * and uid with setRTCToken, build the engine with setupVideoSDKEngine, call joinChannel, and
 * finish with leaveRoom, which destroys the engine. Engine callbacks arrive in mRtcEventHandler,
 * which updates isJoined and uid and forwards joins, leaves, mute changes and speaker volumes to
 * the registered LiveRoomRTCListener. The uid field is shared state that decides whether a mute or
 * video request targets the local stream or a remote one.
 */
package com.ralnoza.mea.live_rooms.domain

import android.content.Context
import android.view.SurfaceView
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomRTCListener
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomsRTCHandler
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
import io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE
import io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER
import io.agora.rtc2.Constants.RENDER_MODE_HIDDEN
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.UserInfo
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.CameraCapturerConfiguration.CAMERA_DIRECTION
import io.agora.rtc2.video.VideoCanvas
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LiveRoomRTCHandlerImpl @Inject constructor(val context: Context) : LiveRoomsRTCHandler {


    private val appId = "YOUR_AGORA_APP_ID"


    /**
     * Set true only by onJoinChannelSuccess and cleared by leaveChannel, so a leave requested
     * before the join callback arrives only shows a message and does not call the engine.
     */
    private var isJoined = false
    /**
     * Null until setupVideoSDKEngine succeeds and null again after leaveRoom; every engine call
     * goes through ?., so calls made outside that window do nothing.
     */
    private var agoraEngine: RtcEngine? = null
    /**
     * Created only in joinChannel for roles other than NONE, and handed to the listener when the
     * join succeeds.
     */
    private var localSurfaceView: SurfaceView? = null
    private var channelName = ""
    /**
     * Local user id, written by setRTCToken, joinChannel and onJoinChannelSuccess, with the last
     * write winning. onMuteToggled, disableVideo and enableVideo compare incoming ids against it
     * to choose local or remote handling.
     */
    private var uid = 0
    private var token = ""
    /**
     * Stays CO_HOST until joinChannel stores the real role.
     */
    private var userRole = LiveRoomBroadcastRole.CO_HOST
    private var liveRoomListener: LiveRoomRTCListener? = null
    /**
     * Backed by a single thread, so video jobs launched by disableVideo and enableVideo run in
     * launch order. switchToBroadcaster relies on this to turn video off before turning it back on
     * with the chosen camera.
     */
    private val videoDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Receives engine callbacks. Most of them only log; the ones that call the listener are the
     * path by which channel events reach the caller.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onError(err: Int) {
            super.onError(err)
            println("AGORA --error $err")

        }

        override fun onLeaveChannel(stats: RtcStats?) {
            super.onLeaveChannel(stats)
            println("AGORA --leave")
        }

        // Creates the remote SurfaceView here. An IO coroutine then hands it to the listener first
        // and afterwards binds this uid's video to it through addRemoteCoHostView.
        override fun onUserJoined(uid: Int, elapsed: Int) {

            showMessage("Remote user joined $uid")
            println("Agora-- RtcHandler-- onUserJoined $uid")
            val surfaceView = SurfaceView(context)
            CoroutineScope(IO).launch {
                liveRoomListener?.onRtcUserJoined(uid, surfaceView)
                addRemoteCoHostView(surfaceView, uid)
            }
        }

        override fun onActiveSpeaker(uid: Int) {
        }

        override fun onAudioVolumeIndication(
            speakers: Array<out AudioVolumeInfo>?,
            totalVolume: Int
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)

            // A null speaker array produces no listener call; otherwise the array is copied into a
            // list before it is forwarded.
            speakers?.let { speaker ->
                val speakersList = speaker.toList()
                liveRoomListener?.onUserAudioActive(speakersList)
            }
        }

        // The uid reported here replaces the one passed to joinChannel, so later local/remote
        // comparisons use the engine's value. The local view is forwarded only when the role is
        // not NONE, which matches joinChannel creating it only for those roles.
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            isJoined = true
            this@LiveRoomRTCHandlerImpl.uid = uid
            showMessage("Joined Channel $channel")
            println("Agora-- RtcHandler-- Joined Channel $channel ${this@LiveRoomRTCHandlerImpl.uid}")
            liveRoomListener?.onJoinChannelSuccess(
                this@LiveRoomRTCHandlerImpl.uid,
                userRole,
                if (userRole != LiveRoomBroadcastRole.NONE) localSurfaceView else null
            )
        }

        // Forwards only the uid to the listener; the reason code is logged but not passed on.
        override fun onUserOffline(uid: Int, reason: Int) {
            println("Agora-- RtcHandler-- onUserOffline $uid reason $reason")
            liveRoomListener?.onUserLeft(uid)

        }

        override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo?) {
            super.onUserInfoUpdated(uid, userInfo)
            println("Agora-- RtcHandler-- onUserInfoUpdated $uid ${userInfo}.")
        }


        override fun onUserStateChanged(uid: Int, state: Int) {
            super.onUserStateChanged(uid, state)
            println("Agora-- RtcHandler-- onUserStateChanged $uid $state")
        }

        override fun onClientRoleChanged(
            oldRole: Int,
            newRole: Int,
            newRoleOptions: ClientRoleOptions?
        ) {
            super.onClientRoleChanged(oldRole, newRole, newRoleOptions)
            println("Agora-- RtcHandler-- onClientRoleChanged $oldRole $newRole")
        }

        override fun onClientRoleChangeFailed(reason: Int, currentRole: Int) {
            super.onClientRoleChangeFailed(reason, currentRole)
            println("Agora-- RtcHandler-- onClientRoleChangeFailed $reason $currentRole")
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
            println("Agora-- RtcHandler-- onConnectionLost")
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            println("Agora-- RtcHandler-- onConnectionStateChanged")
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            println("Agora-- RtcHandler-- onNetworkQuality")
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            super.onUserMuteAudio(uid, muted)

            println("Agora-- RtcHandler-- onUserMuteAudio $uid $muted")
            liveRoomListener?.onUserMuteToggled(uid, muted)
        }

        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
            super.onUserMuteVideo(uid, muted)
            println("Agora-- RtcHandler-- onUserMuteVideo $uid $muted")
            liveRoomListener?.onUserVideoToggled(uid, muted)
        }

        override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
            super.onUserEnableVideo(uid, enabled)
            println("Agora-- RtcHandler-- onUserEnableVideo $uid $enabled")
            // The listener expects a muted flag, so enabled is inverted: enabled true is reported
            // as muted false.
            liveRoomListener?.onUserVideoToggled(uid, !enabled)
        }

        override fun onVideoPublishStateChanged(
            source: Constants.VideoSourceType?,
            channel: String?,
            oldState: Int,
            newState: Int,
            elapseSinceLastState: Int
        ) {
            super.onVideoPublishStateChanged(
                source,
                channel,
                oldState,
                newState,
                elapseSinceLastState
            )
            println("Agora-- RtcHandler-- onVideoPublishStateChanged")
        }

        override fun onRemoteVideoStateChanged(
            uid: Int,
            state: Int,
            reason: Int,
            elapsed: Int
        ) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
            println("Agora-- RtcHandler-- onRemoteVideoStateChanged UID $uid STATE $state REASON $reason")

        }

        override fun onVideoSubscribeStateChanged(
            channel: String?,
            uid: Int,
            oldState: Int,
            newState: Int,
            elapseSinceLastState: Int
        ) {
            super.onVideoSubscribeStateChanged(
                channel,
                uid,
                oldState,
                newState,
                elapseSinceLastState
            )
            println("Agora-- RtcHandler-- onVideoSubscribeStateChanged $uid $oldState $newState")
        }

        override fun onLocalVideoStateChanged(
            source: Constants.VideoSourceType?,
            state: Int,
            error: Int
        ) {
            super.onLocalVideoStateChanged(source, state, error)
            println("Agora-- RtcHandler-- onLocalVideoStateChanged $source $state")
        }
    }

    /**
     * The event handler goes into the config so callbacks are wired before any join. An exception
     * thrown by create is caught and passed to showMessage and leaves agoraEngine null.
     */
    override fun setupVideoSDKEngine() {
        try {
            val config = RtcEngineConfig()


            config.mContext = context
            config.mAppId = appId
            config.mEventHandler = mRtcEventHandler

            agoraEngine = RtcEngine.create(config)
            // Turns on the periodic volume reports, every 1000 ms, that drive
            // onAudioVolumeIndication.
            agoraEngine?.enableAudioVolumeIndication(1000, 3, true)
            agoraEngine?.enableVideo()

        } catch (e: Exception) {
            showMessage(e.toString())
        }
    }

    /**
     * Changes only the client role; the local preview and the video stream are left as they are.
     */
    override fun switchToParticipant() {
        agoraEngine?.setClientRole(CLIENT_ROLE_AUDIENCE)
    }

    /**
     * Binds local video to the given view under the current uid and notifies the listener before
     * the role change is requested. Video is then reset through the single-threaded video
     * dispatcher: disableVideo runs first, then enableVideo with flipCamera set to !isFrontCam.
     * enableVideo maps true to the rear camera and false to the front one, so isFrontCam true ends
     * on the front camera.
     */
    override fun switchToBroadcaster(localSurfaceView: SurfaceView, isFrontCam: Boolean) {
        val option = ChannelMediaOptions()
        option.channelProfile = CHANNEL_PROFILE_LIVE_BROADCASTING
        option.clientRoleType = CLIENT_ROLE_BROADCASTER
        agoraEngine?.setupLocalVideo(VideoCanvas(localSurfaceView, RENDER_MODE_HIDDEN, uid))
        liveRoomListener?.onSwitchToBroadcasterSuccess(uid, localSurfaceView)
        disableVideo(uid.toString())
        if(!isFrontCam){
            enableVideo(uid.toString(), true)
        }else{
            enableVideo(uid.toString(), false)
        }
        agoraEngine?.setClientRole(CLIENT_ROLE_BROADCASTER)
    }


    /**
     * Stores role and userId first, so the join uses userId together with the token and channel
     * name saved earlier by setRTCToken. Role NONE joins as audience with no local view. Any other
     * role joins as broadcaster with a new SurfaceView, using the rear camera unless isFrontCam is
     * true. The preview starts for both roles.
     */
    override fun joinChannel(
        surfaceView: SurfaceView,
        userId: Int,
        role: LiveRoomBroadcastRole,
        isFrontCam: Boolean
    ) {


        this.userRole = role
        this.uid = userId


        val option = ChannelMediaOptions()
        option.channelProfile = CHANNEL_PROFILE_LIVE_BROADCASTING

        if (role == LiveRoomBroadcastRole.NONE) {
            option.clientRoleType = CLIENT_ROLE_AUDIENCE
        } else {
            option.clientRoleType = CLIENT_ROLE_BROADCASTER
            localSurfaceView = SurfaceView(context)
            println("Agora-- Handler -- Adding Host $role")
            var config = CameraCapturerConfiguration(CAMERA_DIRECTION.CAMERA_REAR)
            if (isFrontCam) {
                config = CameraCapturerConfiguration(CAMERA_DIRECTION.CAMERA_FRONT)
            }
            agoraEngine?.setCameraCapturerConfiguration(config)
            agoraEngine?.setupLocalVideo(
                VideoCanvas(
                    localSurfaceView,
                    RENDER_MODE_HIDDEN,
                    0
                )
            )
        }

        agoraEngine?.startPreview()

        agoraEngine?.joinChannel(token, channelName, uid, option)
    }

    /**
     * Private and called only from leaveRoom; the engine is told to leave only after
     * onJoinChannelSuccess has set isJoined.
     */
    private fun leaveChannel() {
        if (!isJoined) {
            showMessage("Join a channel first")
        } else {
            agoraEngine?.leaveChannel()
            showMessage("You left the channel")
            isJoined = false
        }
    }

    /**
     * The order matters: the preview is stopped and the channel left while the engine still
     * exists. RtcEngine.destroy then runs on IO while the caller blocks until it finishes and
     * agoraEngine is cleared. A later session needs setupVideoSDKEngine again.
     */
    override fun leaveRoom() {
        agoraEngine?.stopPreview()
        leaveChannel()
        runBlocking(IO) {
            RtcEngine.destroy()
            agoraEngine = null
        }
    }

    override fun setLiveRoomRTCListener(liveRoomListener: LiveRoomRTCListener) {
        this.liveRoomListener = liveRoomListener
    }

    /**
     * Binds a remote uid to a view the caller supplies; the overload below creates the view itself
     * and returns it.
     */
    override fun addRemoteCoHostView(surfaceView: SurfaceView, uid: Int) {
        agoraEngine?.setupRemoteVideo(
            VideoCanvas(
                surfaceView,
                RENDER_MODE_HIDDEN,
                uid
            )
        )

    }

    override fun addRemoteCoHostView(uid: Int): SurfaceView {
        val surfaceView = SurfaceView(context)
        agoraEngine?.setupRemoteVideo(
            VideoCanvas(
                surfaceView,
                RENDER_MODE_HIDDEN,
                uid
            )
        )
        return surfaceView

    }


    /**
     * Chooses local or remote by comparing uid with this.uid. The own uid mutes the outgoing audio
     * stream; any other uid stops receiving that user's audio. For example, with this.uid 42, uid
     * 42 mutes the local stream and uid 7 mutes remote user 7.
     */
    override fun onMuteToggled(isMuted: Boolean, uid: Int) {

        if (this.uid == uid) {
            println("Agora-- AUDIO Mute request Local $uid")
            agoraEngine?.muteLocalAudioStream(isMuted)
        } else {
            println("Agora-- AUDI Mute request Remote D $uid")
            agoraEngine?.muteRemoteAudioStream(uid, isMuted)
        }
    }

    override fun onFlipCamera() {
        agoraEngine?.switchCamera()
    }

    /**
     * Switches capture, preview and the published stream together, so a pause stops both the
     * camera and what remote users receive.
     */
    override fun pauseVideoStream(isPaused: Boolean) {
        agoraEngine?.enableLocalVideo(!isPaused)
        if (isPaused) {
            agoraEngine?.stopPreview()
        } else {
            agoraEngine?.startPreview()
        }
        agoraEngine?.muteLocalVideoStream(isPaused)
    }

    /**
     * With uid 42, userId "42" takes the local path, which stops capture, preview and publishing,
     * while "7" mutes remote user 7. A non-numeric userId becomes 0, so it counts as local only
     * when uid is 0 and otherwise targets remote uid 0.
     */
    override fun disableVideo(userId: String) {
        CoroutineScope(videoDispatcher).launch {
            if (this@LiveRoomRTCHandlerImpl.uid == userId.toIntOrNull() ?: 0) {
                println("Agora-- VIDEO Mute request Local D $userId")
                agoraEngine?.enableLocalVideo(false)
                agoraEngine?.stopPreview()
                agoraEngine?.muteLocalVideoStream(true)

            } else {
                println("Agora-- VIDEO Mute request Remote D $userId")
                val result = agoraEngine?.muteRemoteVideoStream(userId.toIntOrNull() ?: 0, true)
                println("Agora-- VIDEO Mute request Remote D $userId result $result")
            }
        }
    }

    /**
     * Mirrors disableVideo on the same dispatcher. For the local user, flipCamera true selects the
     * rear camera and false or null the front one, set before capture restarts. A remote userId
     * only resumes receiving that user's video.
     */
    override fun enableVideo(userId: String, flipCamera: Boolean?) {

        CoroutineScope(videoDispatcher).launch {
            if (this@LiveRoomRTCHandlerImpl.uid == userId.toIntOrNull() ?: 0) {
                println("Agora-- VIDEO Mute request Local $userId")
                var config =
                    CameraCapturerConfiguration(CAMERA_DIRECTION.CAMERA_FRONT)
                if (flipCamera == true) {
                    config = CameraCapturerConfiguration(CAMERA_DIRECTION.CAMERA_REAR)
                }
                agoraEngine?.setCameraCapturerConfiguration(config)
                agoraEngine?.enableLocalVideo(true)
                agoraEngine?.startPreview()
                agoraEngine?.muteLocalVideoStream(false)

            } else {
                println("Agora-- VIDEO Mute request Remote $userId")
                val result = agoraEngine?.muteRemoteVideoStream(userId.toIntOrNull() ?: 0, false)
                println("Agora-- VIDEO Mute request Remote $userId result $result")
            }
        }

    }

    /**
     * Only stores the values; nothing reaches the engine until joinChannel. The room id becomes
     * the channel name as its decimal text, so room 1234 joins channel "1234".
     */
    override fun setRTCToken(token: String, liveRoomId: Int, userId: Int) {
        this.token = token
        this.channelName = liveRoomId.toString()
        this.uid = userId
    }

    fun showMessage(message: String) {
    }
}
