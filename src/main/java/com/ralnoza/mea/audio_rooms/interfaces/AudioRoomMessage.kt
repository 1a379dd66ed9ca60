/*
 * Pairs a MessageType tag with its payload; both fields are mutable.
 */
package com.ralnoza.mea.audio_rooms.interfaces

import com.ralnoza.mea.audio_rooms.enums.MessageType

data class AudioRoomMessage (
	var type: MessageType,
	var data: AudioRoomMessageData
)
