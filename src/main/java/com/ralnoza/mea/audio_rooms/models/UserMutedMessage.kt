/*
 * Message data pairing a sender with a recipient, both as user details.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessageData

data class UserMutedMessage(
    val sender: AudioRoomUserDetails,
    val recipient: AudioRoomUserDetails
) : AudioRoomMessageData
