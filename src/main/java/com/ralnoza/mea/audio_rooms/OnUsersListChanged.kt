/*
 * Replaces the view model's user list with a new snapshot and updates the participant count. It
 * then posts speakers (every user with a non-null, non-listener role) and listeners as separate
 * lists, each sorted by role and then name.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails

internal suspend fun onUsersListChanged(viewModel: AudioRoomsViewModel, users: List<AudioRoomUserDetails>) {
    viewModel.usersList.clear()
    viewModel.usersList.addAll(users)
    viewModel.participantsCount.value = viewModel.usersList.size

    viewModel.speakersListLiveData.postValue(viewModel.usersList
        .filterNot { it?.role == null || it?.role == Role.LISTENER}
        .sortedWith(compareBy({ it?.role }, { it?.name })))

    viewModel.listenersListLiveData.postValue(viewModel.usersList
        .filter { it?.role == Role.LISTENER}
        .sortedWith(compareBy({ it?.role }, { it?.name })))

    // Host presence is posted only while tooltips may be shown.
    if (viewModel.canShowTooltip) {
        val hosts = viewModel.usersList.filter { it?.role == Role.HOST }
        viewModel.isHostInsideRoom.postValue(hosts.isNotEmpty())
    }
}
