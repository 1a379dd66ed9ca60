/*
 * Message data naming the sender, the expelled user and a reason, typed as AudioRoomMessageData.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessageData

data class UserExpelled(
    val sender: AudioRoomUserDetails,
    val expelledUser: AudioRoomUserDetails,
    val reason: UserExpelReason
) : AudioRoomMessageData
