/*
 * After leaving a room, sets the view model's login state to Left.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState

internal suspend fun onLeaveRoomSuccess(viewModel: AudioRoomsViewModel) {
    viewModel.loginState.value = AudioRoomSdkLoginState.Left
}
