/*
 * Broadcasts a user's role change, then has the listener, if one is set, remove the participant
 * list overlay.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails

internal fun RoomHandlerImp.updateUserRoleBroadcast(
    userDetails: AudioRoomUserDetails,
) {

    broadcastUserRoleChange(userDetails)

    audioRoomListener?.removeParticipantListOverlay()

}
