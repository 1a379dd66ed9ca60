/*
 * Declares what the real-time audio layer must offer: registering a listener, joining and leaving
 * a channel with a token, renewing that token, muting, and allowing broadcast.
 */
package com.ralnoza.mea.audio_rooms.interfaces.rtc

import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails

interface RTCSdkHandler {

    fun setRTCSdkListener(listener: RTCSdkListener)

    fun renewToken(newToken: String)

    fun joinRTC(rtcToken: String, userDetails: AudioRoomUserDetails, channelId: Int)

    fun leaveRTC()

    fun muteStateChange(mute: Boolean)

    fun allowBroadcast(allowsBroadcast: Boolean)
}
