package com.ralnoza.mea.live_rooms.socket.model.response

/**
 * This user is not a complete live room user model, its just
 * the uid, with the latest un-mute status for the user
 */
data class LiveRoomMuteUser(
	val uid: Int,
	val muted: Boolean
)
