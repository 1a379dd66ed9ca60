/*
 * Receives Agora RTM channel and client callbacks and forwards them to an RTMSdkListener. It
 * decodes JSON channel messages into typed AudioRoomMessage objects and also passes on member
 * departures, reconnects and token expiry. Each message's text is read as a JSON object: its type
 * string picks a MessageType value, and its data entry is decoded into the model matching that
 * type. Other callbacks are only logged or left empty. Every forward is null-safe, so results are
 * dropped until setAudioRoomListener is called.
 */
package com.ralnoza.mea.audio_rooms.agora.rtm

import com.ralnoza.mea.audio_rooms.enums.AudioRoomError
import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessage
import com.ralnoza.mea.audio_rooms.interfaces.rtm.RTMSdkListener
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.audio_rooms.models.GiftSentMessage
import com.ralnoza.mea.audio_rooms.models.RoleUpdateData
import com.ralnoza.mea.audio_rooms.models.UserExpelled
import com.ralnoza.mea.audio_rooms.models.UserMutedMessage
import com.ralnoza.mea.audio_rooms.models.UserReaction
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import org.json.JSONObject

class AgoraRTMChannelListener: RtmChannelListener, RtmClientListener {
    private var mRtmClient: RtmClient? = null
    private var mRtmChannel: RtmChannel? = null
    /**
     * Receives decoded messages and connection events; it is null until setAudioRoomListener is
     * called.
     */
    private var RTMSdkListener: RTMSdkListener? = null

    fun setAudioRoomListener(listener: RTMSdkListener) {
        this.RTMSdkListener = listener
    }

    fun setRTM(mRtmClient: RtmClient, mRtmChannel: RtmChannel) {
        this.mRtmClient = mRtmClient
        this.mRtmChannel = mRtmChannel
    }

    /**
     * Member count and attribute changes are only logged and never forwarded.
     */
    override fun onMemberCountUpdated(p0: Int) {
        android.util.Log.w("TAG", "onMemberCountUpdated")

    }

    override fun onAttributesUpdated(p0: MutableList<RtmChannelAttribute>?) {
        android.util.Log.w("TAG", "onAttributesUpdated")
    }

    // Listener callback for receiving a channel message
    override fun onMessageReceived(rtmMessage: RtmMessage, rtmChannelMember: RtmChannelMember?) {
        val message: AudioRoomMessage?

        val messageJson = rtmMessage.text
        // The text must be a JSON object with a string type and a data entry. JSONObject throws on
        // text that is not JSON or on a missing key, and only the enum lookup below is caught.
        val messageType = JSONObject(messageJson).getString("type")

        // convert text into the message type
        val messageTypeData = try {
            // A type name that is not in MessageType, such as "foo", is reported as
            // CouldNotDecodeChannelMember and the message is dropped.
            MessageType.valueOf(messageType)
        } catch (e: IllegalArgumentException) {
            RTMSdkListener?.onRTMErrorReceived(AudioRoomError.CouldNotDecodeChannelMember, Error(e.localizedMessage))
            e.printStackTrace()
            return
        }

        // The data entry is turned back into a string so that Gson or Jackson can decode it into
        // the model chosen by the type.
        val unwrappedData = JSONObject(messageJson).get("data").toString()

        // Each type maps to one model: raised hand, lowered hand, join and leave decode
        // AudioRoomUserDetails, while kick and ban share UserExpelled. For example,
        // {"type":"userKicked","data":{...}} becomes a userKicked message holding a UserExpelled.
        when(messageTypeData) {
            MessageType.userRaisedHand -> {
                val data = Gson().fromJson(unwrappedData, AudioRoomUserDetails::class.java)
                message = AudioRoomMessage(MessageType.userRaisedHand, data)
            }
            MessageType.userLoweredHand -> {
                val data = Gson().fromJson(unwrappedData, AudioRoomUserDetails::class.java)
                message = AudioRoomMessage(MessageType.userLoweredHand, data)
            }
            MessageType.userRoleChanged -> {
                val data = Gson().fromJson(unwrappedData, RoleUpdateData::class.java)
                message = AudioRoomMessage(MessageType.userRoleChanged, data)
            }
            MessageType.userKicked -> {
                val data = Gson().fromJson(unwrappedData, UserExpelled::class.java)
                message = AudioRoomMessage(MessageType.userKicked, data)
            }
            MessageType.userBanned -> {
                val data = Gson().fromJson(unwrappedData, UserExpelled::class.java)
                message = AudioRoomMessage(MessageType.userBanned, data)

            }
            MessageType.userMuteToggled -> {
                val data = Gson().fromJson(unwrappedData, UserMutedMessage::class.java)
                message = AudioRoomMessage(MessageType.userMuteToggled, data)

            }
            MessageType.userLeft -> {
                val data = Gson().fromJson(unwrappedData, AudioRoomUserDetails::class.java)
                message = AudioRoomMessage(MessageType.userLeft, data)

            }
            MessageType.userJoined -> {
                val data = Gson().fromJson(unwrappedData, AudioRoomUserDetails::class.java)
                message = AudioRoomMessage(MessageType.userJoined, data)

            }
            MessageType.userReacted -> {
                val data = Gson().fromJson(unwrappedData, UserReaction::class.java)
                message = AudioRoomMessage(MessageType.userReacted, data)

            }
            MessageType.giftWasSent -> {
                // Gift payloads are decoded with Jackson's ObjectMapper rather than Gson, so
                // Jackson's field-mapping rules apply to GiftSentMessage.
                val data = ObjectMapper().readValue(unwrappedData, GiftSentMessage::class.java)
                message = AudioRoomMessage(MessageType.giftWasSent, data)
            }
            else -> message = null
        }

        // MessageType values without a branch above leave message null, and nothing is forwarded.
        message?.let {
            RTMSdkListener?.onRTMSDKMessageReceived(it)
        }
    }

    override fun onMemberJoined(member: RtmChannelMember) {
        // No default actions => leaving method empty
    }

    // Callback for when a member leaves the channel.
    override fun onMemberLeft(member: RtmChannelMember) {
        android.util.Log.w("test1_log", "User Left : ${member.userId}")
        // A departure becomes a userLeft message carrying only the member's id, the same type that
        // a channel message can deliver. The userId must parse as an Int, or toInt throws
        // NumberFormatException.
        RTMSdkListener?.onRTMSDKMessageReceived(AudioRoomMessage(MessageType.userLeft, AudioRoomUserDetails(id = member.userId.toInt())))
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // Only state 3 is forwarded, as a reconnect notice; all other states are ignored, and so
        // is the reason.
        when (state) {
            3 -> {
                RTMSdkListener?.onChannelReconnect()
            }
        }
    }

    /**
     * Peer messages are only logged, never decoded or forwarded.
     */
    override fun onMessageReceived(p0: RtmMessage, p1: String?) {
        android.util.Log.w("TAG", "onFileMessageReceived")
    }

    override fun onTokenPrivilegeWillExpire() {
    }

    /**
     * Only actual expiry is forwarded; the early warning above is ignored.
     */
    override fun onTokenExpired() {
        RTMSdkListener?.onRTMTokenExpired()
    }

    override fun onPeersOnlineStatusChanged(p0: MutableMap<String, Int>?) {
    }
}
