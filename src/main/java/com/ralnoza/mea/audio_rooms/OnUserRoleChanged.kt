/*
 * Applies a role change to the current user. It lowers any raised hand, calls toggleMicState(true)
 * for listeners, stores the user, posts a role-specific toast, then recomputes the
 * not-host-or-moderator flag.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.enums.RaiseHandStateEnum
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.utils.Event

internal suspend fun onUserRoleChanged(viewModel: AudioRoomsViewModel, userDetails: AudioRoomUserDetails) {
    viewModel.currentUserRaisedHandStatus.value = RaiseHandStateEnum.lowerHand
    userDetails.hasHandRaised = false
    if (userDetails.role == Role.LISTENER) {
        viewModel.toggleMicState(true)
    }
    // Must be stored before the final line, which reads currentUser back to compute the flag.
    viewModel.currentUser.value = userDetails
    // Hosts and any other role get an Event with a null message.
    viewModel.notificationToastMessage.value = when (userDetails.role) {
        Role.MODERATOR -> Event(R.string.audioroom_announcement_rolechange_moderator)
        Role.SPEAKER -> Event(R.string.audioroom_announcement_rolechange_speaker)
        Role.LISTENER -> Event(R.string.audioroom_announcement_rolechange_listener)
        else -> Event(null)
    }

    viewModel.currentUserIsNotHostOrModerator = viewModel.currentUser.value?.role != Role.HOST && viewModel.currentUser.value?.role != Role.MODERATOR
}
