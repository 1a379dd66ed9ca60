/*
 * Callback contract for the messaging layer, reporting login-state changes, token expiry, channel
 * reconnection, incoming AudioRoomMessage values, retrieved participant ids and categorised
 * errors.
 */
package com.ralnoza.mea.audio_rooms.interfaces.rtm

import com.ralnoza.mea.audio_rooms.enums.AudioRoomError
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessage

interface RTMSdkListener {

    fun changeRTMLoginState(state: AudioRoomSdkLoginState)

    fun onRTMTokenExpired()

    fun onChannelReconnect()

    fun onRTMSDKMessageReceived(message: AudioRoomMessage)

    fun onParticipantsIdsRetrieved(usersIds: List<Int>)

    fun onRTMErrorReceived(errorType: AudioRoomError, error: Error)
}
