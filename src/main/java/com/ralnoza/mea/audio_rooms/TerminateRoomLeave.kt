package com.ralnoza.mea.audio_rooms

/**
 * Leaves the room with terminateAudioRoom set, rather than a plain leave.
 */
internal fun RoomHandlerImp.terminateRoomLeave() {
    leave(closeRoomScreen = true)
}
