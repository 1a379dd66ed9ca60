/*
 * Receives Agora RTC engine callbacks and turns them into RTCSdkListener calls, converting raw SDK
 * values into the app's enums and models. AgoraRTCSdkHandler creates it and passes in the engine
 * through setRTC and the listener through setAudioRoomListener. Every use of either one is
 * null-safe, so until both are set, callbacks that need them do nothing. A successful join also
 * acts on the engine directly, resetting the local role and mute state.
 */
package com.ralnoza.mea.audio_rooms.agora.rtc

import com.ralnoza.mea.audio_rooms.enums.AudioRoomError
import com.ralnoza.mea.audio_rooms.enums.AudioRoomNetworkQuality
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.interfaces.rtc.RTCSdkListener
import com.ralnoza.mea.audio_rooms.models.UserMutedStatusChange
import com.ralnoza.mea.audio_rooms.models.UserVolumeInfo
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine

class AgoraRTCChannelListener: IRtcEngineEventHandler() {
    /**
     * Engine used only on join success to reset role and mute; it is null until setRTC is called.
     */
    private var mRtcEngine: RtcEngine? = null
    /**
     * Destination for all translated events; it is null until setAudioRoomListener is called.
     */
    private var RTCSdkListener: RTCSdkListener? = null

    fun setAudioRoomListener(listener: RTCSdkListener) {
        this.RTCSdkListener = listener
    }

    fun setRTC(mRtcEngine: RtcEngine) {
        this.mRtcEngine = mRtcEngine
    }

    /**
     * On join a channel successfully
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        // Whatever role and mute state joinRTC asked for, a successful join puts the local user in
        // the audience role with outgoing audio muted. Speaking must then be enabled through the
        // handler's allowBroadcast and muteStateChange.
        mRtcEngine?.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
        mRtcEngine?.muteLocalAudioStream(true)
        RTCSdkListener?.changeRTCLoginState(AudioRoomSdkLoginState.Joined)
    }

    /**
     * On user join a channel successfully
     */
    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        super.onLeaveChannel(stats)
        RTCSdkListener?.onRTCLeaveSuccess()
    }

    override fun onError(err: Int) {
        super.onError(err)
        // Every engine error code is reported as JoinFailed, with the number only in the message
        // text; for example, err 17 becomes "Error code = 17".
        RTCSdkListener?.onRTCErrorReceived(AudioRoomError.JoinFailed, Error("Error code = $err"))
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)
        android.util.Log.w("RTC_ListenerLOG", reason.toString())
        // Only the banned-by-server reason ends the room; every other reason is just logged.
        when (reason) {
            Constants.CONNECTION_CHANGED_BANNED_BY_SERVER -> {
                RTCSdkListener?.onRoomTerminated()
            }
        }
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        // The early expiry warning and the actual token request below both go to the same
        // callback, so the listener reacts the same way to both and can answer with the handler's
        // renewToken.
        RTCSdkListener?.onRTCTokenExpired()
    }

    override fun onRequestToken() {
        super.onRequestToken()
        RTCSdkListener?.onRTCTokenExpired()
    }

    override fun onAudioVolumeIndication(
        speakers: Array<out AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        super.onAudioVolumeIndication(speakers, totalVolume)

        // Each volume is divided by 255 into a fraction, so a speaker at 51 is reported as 0.2. A
        // null speakers array still triggers the callback, with an empty list.
        val userVolumesInfo = speakers?.map { speaker ->
            UserVolumeInfo(speaker.uid, speaker.volume.toFloat() / 255.0F)
        }?.toList()


        RTCSdkListener?.onSpeakersVolumeUpdate(userVolumesInfo ?: listOf())
    }

    override fun onActiveSpeaker(uid: Int) {
        super.onActiveSpeaker(uid)
        RTCSdkListener?.onActiveSpeakerChanged(uid)
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        super.onUserMuteAudio(uid, muted)
        RTCSdkListener?.onUserMuteChanged(UserMutedStatusChange(uid, muted))
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        // Only reports for uid 0 are mapped; reports for any other uid are ignored.
        if (uid != 0) return

        // Branches are tested in order and the first match wins across both directions. For
        // example, tx 3 with rx 6 gives poor rather than bad, and tx 6 with rx 1 gives bad. The
        // result is unknown only when neither value is between 1 and 6.
        val currentQuality: AudioRoomNetworkQuality = when {
            txQuality == 3 || rxQuality == 3 -> AudioRoomNetworkQuality.poor
            txQuality == 4 || rxQuality == 4 ||
                    txQuality == 5 || rxQuality == 5 ||
                    txQuality == 6 || rxQuality == 6 -> AudioRoomNetworkQuality.bad
            txQuality == 2 || rxQuality == 2 ||
                    txQuality == 1 || rxQuality == 1 -> AudioRoomNetworkQuality.good
            else -> AudioRoomNetworkQuality.unknown
        }


        RTCSdkListener?.onNetworkConnectionQualityChanged(currentQuality)
    }
}
