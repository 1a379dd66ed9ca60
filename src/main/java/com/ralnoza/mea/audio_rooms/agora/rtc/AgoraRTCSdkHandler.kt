/*
 * Implements RTCSdkHandler on top of one Agora RtcEngine. It builds and configures the engine when
 * constructed, then joins, leaves, switches roles, mutes and renews tokens on request. It owns a
 * single AgoraRTCChannelListener that receives the engine's events and is given the same
 * RTCSdkListener, so setRTCSdkListener should be called before joinRTC for events and errors to
 * reach the app. leaveRTC destroys the engine and sets it to null, after which engine calls on
 * this instance do nothing.
 */
package com.ralnoza.mea.audio_rooms.agora.rtc

import android.content.Context
import android.util.Log
import com.ralnoza.mea.audio_rooms.enums.AudioRoomError
import com.ralnoza.mea.audio_rooms.interfaces.rtc.RTCSdkHandler
import com.ralnoza.mea.audio_rooms.interfaces.rtc.RTCSdkListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import javax.inject.Inject

class AgoraRTCSdkHandler @Inject constructor(
    private val context: Context
) : RTCSdkHandler {
    private val TAG = "AgoraClass TAG"
    /**
     * Null if creation failed or after leaveRTC; every engine call here is null-safe, so in those
     * cases the calls have no effect.
     */
    private var mRtcEngine: RtcEngine? = null
    /**
     * Created once per handler and registered with the engine at creation, so it receives events
     * for the engine's whole lifetime.
     */
    private val agoraRtcChannelListener: AgoraRTCChannelListener = AgoraRTCChannelListener()
    private var RTCSdkListener: RTCSdkListener? = null
    /**
     * The role last applied by allowBroadcast; it starts false, matching the audience role that
     * joinRTC sets.
     */
    private var _allowsBroadcast: Boolean = false


    init {
        try {
            mRtcEngine = RtcEngine.create(this.context, "YOUR_AGORA_APP_ID", agoraRtcChannelListener)
            mRtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            mRtcEngine?.setAudioProfile(2, 5)

            // The engine starts with local audio muted, and the channel listener gets the engine
            // so it can reset role and mute on join.
            mRtcEngine?.let { engine ->
                muteStateChange(true)
                agoraRtcChannelListener.setRTC(engine)
            }


        } catch (e: Exception) {
            Log.d(TAG, "RTM SDK initialization fatal error!")
            RTCSdkListener?.onRTCErrorReceived(AudioRoomError.JoinFailed, Error("You need to check the RTM initialization process."))
        }
    }

    override fun joinRTC(rtcToken: String, userDetails: AudioRoomUserDetails, channelId: Int) {
        val options: ChannelMediaOptions = ChannelMediaOptions()
        options.autoSubscribeAudio = true

        // run returns the result of joinChannel, so the elvis branch runs only when the engine is
        // null, reporting JoinFailed instead of joining.
        mRtcEngine?.run {
            setDefaultAudioRoutetoSpeakerphone(true)
            // Turning on volume indication is what makes the engine call onAudioVolumeIndication
            // in the channel listener.
            enableAudioVolumeIndication(500, 5, false)
            setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
            // This mute value lasts only until the join succeeds, when the channel listener mutes
            // again.
            muteLocalAudioStream(userDetails.isMuted)
            joinChannel(rtcToken, channelId.toString(), userDetails.id, options)
        } ?: RTCSdkListener?.onRTCErrorReceived(AudioRoomError.JoinFailed, Error("You need to check the RTM initialization process."))
    }

    override fun leaveRTC() {
        mRtcEngine?.leaveChannel()
        // The engine is only created in init, so a later joinRTC on this instance reports
        // JoinFailed.
        RtcEngine.destroy()
        this.mRtcEngine = null
    }

    override fun setRTCSdkListener(listener: RTCSdkListener) {
        this.RTCSdkListener = listener
        // The same listener goes to the channel listener, so engine events and handler errors
        // reach one place.
        this.agoraRtcChannelListener.setAudioRoomListener(listener)
    }

    override fun muteStateChange(mute: Boolean) {
        mRtcEngine?.muteLocalAudioStream(mute)
    }

    override fun allowBroadcast(allowsBroadcast: Boolean) {
        // A call with the current value returns early and leaves the mute state untouched.
        if (_allowsBroadcast == allowsBroadcast) {
            return
        }

        mRtcEngine?.also {
            it.setClientRole(when (allowsBroadcast) {
                true -> IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER
                else -> IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE
            })

            // Switching role in either direction also mutes, so a new broadcaster starts silent
            // until muteStateChange(false) is called.
            it.muteLocalAudioStream(true)

            // The flag changes only when an engine exists, so a call made without an engine leaves
            // it as it was.
            this._allowsBroadcast = allowsBroadcast
        }
    }

    override fun renewToken(newToken: String) {
        mRtcEngine?.renewToken(newToken)
    }
}
