/*
 * Tells the UI to hide the participant overlay by raising the flag.
 */
package com.ralnoza.mea.audio_rooms

internal suspend fun removeParticipantListOverlay(viewModel: AudioRoomsViewModel) {
    viewModel.hideAudioRoomParticipantOverlay.value = true
}
