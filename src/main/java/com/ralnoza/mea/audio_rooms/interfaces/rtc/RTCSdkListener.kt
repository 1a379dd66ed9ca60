/*
 * Callback contract through which the real-time audio layer reports back. It covers login-state
 * changes, leave completion, token expiry, speaker volumes and the active speaker, network
 * quality, errors, room termination and per-user mute changes.
 */
package com.ralnoza.mea.audio_rooms.interfaces.rtc

import com.ralnoza.mea.audio_rooms.enums.AudioRoomError
import com.ralnoza.mea.audio_rooms.enums.AudioRoomNetworkQuality
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.models.UserMutedStatusChange
import com.ralnoza.mea.audio_rooms.models.UserVolumeInfo

interface RTCSdkListener {

    fun changeRTCLoginState(state: AudioRoomSdkLoginState)

    fun onRTCLeaveSuccess()

    fun onRTCTokenExpired()

    fun onSpeakersVolumeUpdate(users: List<UserVolumeInfo>)

    fun onActiveSpeakerChanged(uid: Int)

    fun onNetworkConnectionQualityChanged(networkQuality: AudioRoomNetworkQuality)

    /**
     * Passes a categorised AudioRoomError together with the underlying Error object.
     */
    fun onRTCErrorReceived(errorType: AudioRoomError, error: Error)

    fun onRoomTerminated()

    fun onUserMuteChanged(mutedStatusChange: UserMutedStatusChange)
}
