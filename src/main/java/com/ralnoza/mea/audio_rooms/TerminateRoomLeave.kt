package com.ralnoza.mea.audio_rooms

/**
 * Leaves the room and closes its screen once the host's terminate request has ended it.
 */
internal fun RoomHandlerImp.terminateRoomLeave() {
    leave(closeRoomScreen = true)
}
