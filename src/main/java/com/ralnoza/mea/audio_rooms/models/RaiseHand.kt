/*
 * Room message payload naming the id and username of a hand raiser.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessageData

data class RaiseHand(
    var id: Int,
    var username: String
) : AudioRoomMessageData
