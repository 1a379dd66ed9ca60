/*
 * Room message payload pairing the sending user with the updated user's details.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessageData

data class RoleUpdateData(
    val sender:AudioRoomUserDetails,
    val updatedUser: AudioRoomUserDetails
) :AudioRoomMessageData
