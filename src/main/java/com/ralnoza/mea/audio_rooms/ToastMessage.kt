/*
 * Sets the view model's toastMessage to a new Event holding the message with a "Toast : " prefix.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.utils.Event

internal fun setToastMessage(viewModel: AudioRoomsViewModel, message: String) {
    viewModel.toastMessage.value = Event("Toast : $message")
}
