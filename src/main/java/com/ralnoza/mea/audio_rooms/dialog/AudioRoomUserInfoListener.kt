/*
 * Callbacks for the user info sheet's five actions; each receives the shown user's details, and
 * the sheet closes right after.
 */
package com.ralnoza.mea.audio_rooms.dialog

import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails

interface AudioRoomUserInfoListener {
    fun onMoveToSpeaker(userDetails: AudioRoomUserDetails)
    fun onMoveToListener(userDetails: AudioRoomUserDetails)
    fun onMoveToModerator(userDetails: AudioRoomUserDetails)
    fun onBanUser(userDetails: AudioRoomUserDetails)
    fun onRemoveUser(userDetails: AudioRoomUserDetails)
}
