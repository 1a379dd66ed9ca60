/*
 * Pairs a reaction with its sender so it travels as room message data.
 */
package com.ralnoza.mea.audio_rooms.models

import com.ralnoza.mea.audio_rooms.interfaces.AudioRoomMessageData

data class UserReaction(
    val sender: AudioRoomUserDetails,
    val reaction: RoomReaction
) : AudioRoomMessageData
