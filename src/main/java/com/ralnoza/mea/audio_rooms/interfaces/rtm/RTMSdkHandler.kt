/*
 * Declares the operations of the real-time messaging layer: joining a channel with a token and
 * user details, renewing the token, sending room messages and leaving.
 */
package com.ralnoza.mea.audio_rooms.interfaces.rtm

import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessage
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails

interface RTMSdkHandler {

    fun setSDKListener(listener: RTMSdkListener)

    fun join(rtmToken: String, userDetails: AudioRoomUserDetails, channelId: Int)

    fun renewToken(newToken: String)

    fun leaveRTM(closeRoomScreen: Boolean)

    fun sendMessage(message: AudioRoomMessage)
}
