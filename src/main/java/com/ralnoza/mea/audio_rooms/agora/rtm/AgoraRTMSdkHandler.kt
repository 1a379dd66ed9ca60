/*
 * Connects the app to an Agora real-time messaging channel and reports each outcome to an
 * RTMSdkListener. The client is created once in the constructor. join logs in with the token and
 * user id, and only a successful login leads to joinChannel, which creates and joins the channel
 * and then fetches the member ids. The client and the channel both use the same
 * AgoraRTMChannelListener, which is also given the channel and client through setRTM. Results
 * reach the caller only through nullable listener calls, so setSDKListener must be called before
 * join.
 */
package com.ralnoza.mea.audio_rooms.agora.rtm

import android.content.Context
import android.util.Log
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.audio_rooms.enums.AudioRoomError
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessage
import com.ralnoza.mea.audio_rooms.interfaces.rtm.RTMSdkHandler
import com.ralnoza.mea.audio_rooms.interfaces.rtm.RTMSdkListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.google.gson.Gson

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

class AgoraRTMSdkHandler @Inject constructor(context: Context) : RTMSdkHandler {

    /**
     * Null if createInstance threw in init. join checks it and reports JoinFailed instead of
     * logging in.
     */
    private var mRtmClient: RtmClient? = null
    /**
     * Assigned in joinChannel and cleared by leaveRTM. While it is null, sendMessage sends nothing
     * and reports nothing.
     */
    private var mRtmChannel: RtmChannel? = null

    /**
     * Each callback reads this property when it fires, so a listener set later still gets the
     * results of calls already in progress.
     */
    var rtmSdkListener: RTMSdkListener? = null
    /**
     * One instance is passed both to createInstance and to createChannel, and setSDKListener also
     * forwards the app listener to it.
     */
    private val agoraRtmChannelListener: AgoraRTMChannelListener = AgoraRTMChannelListener()

    init {
        try {
            mRtmClient = RtmClient.createInstance(
                context,
                "YOUR_AGORA_APP_ID",
                agoraRtmChannelListener
            )

            // SDK logging to a dated file on non-release builds
            if (!BuildConfig.BUILD_TYPE.equals(
                    "release",
                    ignoreCase = true
                )
            ) {
                mRtmClient?.setLogFilter(2063)
                val date = SimpleDateFormat(
                    "dd-MM-yyyy"
                )
                // The log path takes the form /sdcard/<dd>-<MM>-<yyyy>.log.
                val fileName = "/sdcard/${date.format(Date())}.log"
                File(fileName)
                mRtmClient?.setLogFile(fileName)
            }
        } catch (e: Exception) {
            rtmSdkListener?.onRTMErrorReceived(
                AudioRoomError.JoinFailed,
                Error("RTM : You need to check the RTM initialization process. >> ${e.localizedMessage}")
            )
        }

    }

    override fun join(
        rtmToken: String,
        userDetails: AudioRoomUserDetails,
        channelId: Int
    ) {
        // Covers the case where init caught an exception: the listener gets JoinFailed and no
        // login is attempted.
        if (mRtmClient == null) {
            rtmSdkListener?.onRTMErrorReceived(
                AudioRoomError.JoinFailed,
                Error("RTM : You need to check the RTM initialization process.")
            )
            return
        }
        login(
            rtmToken,
            userDetails,
            channelId
        )
    }

    override fun leaveRTM(closeRoomScreen: Boolean) {
        // The channel is released and cleared before logout starts, so sendMessage finds no
        // channel afterwards even if logout fails.
        mRtmChannel?.release()
        mRtmChannel = null
        mRtmClient?.logout(object : ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {
                // closeRoomScreen chooses the reported state: true gives Left and false gives
                // disconnectFromChannel.
                rtmSdkListener?.changeRTMLoginState(
                    if (closeRoomScreen)
                        AudioRoomSdkLoginState.Left
                    else
                        AudioRoomSdkLoginState.disconnectFromChannel
                )
            }

            // A failed logout still reports Left, whatever closeRoomScreen was, and then reports
            // LeaveFailed.
            override fun onFailure(exception: ErrorInfo?) {
                rtmSdkListener?.changeRTMLoginState(AudioRoomSdkLoginState.Left)
                rtmSdkListener?.onRTMErrorReceived(
                    AudioRoomError.LeaveFailed,
                    Error("RTM : Couldn't leave the room. >> \n${exception?.errorDescription}")
                )
            }
        })
    }

    override fun setSDKListener(listener: RTMSdkListener) {
        rtmSdkListener = listener
        // The shared channel listener receives the same app listener, so events that arrive
        // through it reach the same receiver.
        agoraRtmChannelListener.setAudioRoomListener(listener)
    }

    override fun sendMessage(message: AudioRoomMessage) {
        Log.w("mute_log", "send message $message")
        // The client must have been created in init; otherwise nothing is sent.
        val rtmMessage = mRtmClient?.createMessage() ?: return
        // The whole AudioRoomMessage is serialized to JSON and sent as the message text.
        rtmMessage.text = Gson().toJson(message)
        mRtmChannel?.sendMessage(
            rtmMessage,
            object : ResultCallback<Void> {
                override fun onSuccess(p0: Void?) {
                    // The local side receives its own message only after the send succeeds.
                    rtmSdkListener?.onRTMSDKMessageReceived(message)
                }

                override fun onFailure(exception: ErrorInfo?) {
                    rtmSdkListener?.onRTMErrorReceived(
                        AudioRoomError.MessageConversionFailed,
                        Error("RTM : ${exception?.errorDescription}")
                    )
                }
            }
        )
    }

    private fun login(
        rtmToken: String,
        userDetails: AudioRoomUserDetails,
        channelId: Int
    ) {
        // Reported before the asynchronous login starts. The next state change comes only from the
        // join callback in joinChannel (Joined), or an error is reported instead.
        rtmSdkListener?.changeRTMLoginState(AudioRoomSdkLoginState.AwaitingForLoginData)
        // The numeric user id is sent as a string, so id 42 logs in as "42". getMembers later
        // parses these strings back to Int.
        mRtmClient?.login(
            rtmToken,
            "${userDetails.id}",
            object : ResultCallback<Void> {
                override fun onSuccess(p0: Void?) {
                    // The channel is created and joined only after login succeeds.
                    joinChannel(channelId)
                }

                override fun onFailure(exception: ErrorInfo?) {
                    rtmSdkListener?.onRTMErrorReceived(
                        AudioRoomError.LoginFailed,
                        Error("RTM : ${exception?.errorDescription}")
                    )
                }
            }
        )
    }

    private fun joinChannel(
        channelId: Int
    ) {
        try {
            // The channel name is the decimal string of channelId, so 7 becomes "7".
            mRtmChannel =
                mRtmClient?.createChannel(
                channelId.toString(),
                agoraRtmChannelListener
            )
            // The client and the new channel are handed to the shared listener only when both are
            // non-null.
            mRtmChannel?.let { channel ->
                mRtmClient?.let { client ->
                    agoraRtmChannelListener.setRTM(client, channel)
                }
            }
        } catch (e: RuntimeException) {
            rtmSdkListener?.onRTMErrorReceived(
                AudioRoomError.JoinFailed,
                Error(
                    "RTM : Fails to create channel. Maybe the channel ID is invalid,\" +\n" +
                            "                        \" or already in use. See the API Reference for more information." +
                            ">> ${e.localizedMessage}"
                )
            )
        }
        // Joining is asynchronous. Joined is reported only from its success callback, and only
        // after that is the member list requested.
        mRtmChannel?.join(object : ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {
                rtmSdkListener?.changeRTMLoginState(AudioRoomSdkLoginState.Joined)

                mRtmChannel?.getMembers(object : ResultCallback<List<RtmChannelMember>> {
                    override fun onSuccess(rtmlChannelMemeber: List<RtmChannelMember>?) {
                        val allMembersList = rtmlChannelMemeber?.map { it.userId }.toString()
                        Log.w("test1_log", "getMembers : what we got from Agora $allMembersList")
                        if (rtmlChannelMemeber != null) {
                            // Member ids are parsed to Int, so members "42" and "7" become [42,
                            // 7]. A null list sends nothing to the listener.
                            val mappedMembers = rtmlChannelMemeber.map { it.userId.toInt() }
                            rtmSdkListener?.onParticipantsIdsRetrieved(
                                mappedMembers.toMutableList()
                            )
                        }
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                        rtmSdkListener?.onRTMErrorReceived(
                            AudioRoomError.CouldNotGetChannelMemberList,
                            Error("RTM : getMembers failure! errorCode = \"\n+ ${errorInfo?.errorDescription}")
                        )
                    }
                })
            }

            override fun onFailure(exception: ErrorInfo) {
                // Reported as JoinFailed, the same error used for a missing client and for a
                // failed createChannel.
                rtmSdkListener?.onRTMErrorReceived(
                    AudioRoomError.JoinFailed,
                    Error("RTM : join channel failure! errorCode = \"\n+ ${exception.errorDescription}")
                )
            }
        })
    }

    override fun renewToken(newToken: String) {
        // A successful renewal triggers no listener call.
        mRtmClient?.renewToken(newToken, object : ResultCallback<Void> {
            override fun onSuccess(p0: Void?) {
            }

            override fun onFailure(p0: ErrorInfo?) {
                // retry the renewal after one second
                val timer = Timer("SettingUp", false)
                // Every failure creates a new non-daemon Timer that retries with the same token
                // after 1000 ms. Because the retry calls renewToken again, attempts repeat until
                // one succeeds.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        renewToken(newToken)
                    }
                }, 1000.toLong())
            }
        })
    }
}
