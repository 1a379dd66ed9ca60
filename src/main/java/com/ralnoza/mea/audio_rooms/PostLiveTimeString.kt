/*
 * Posts the string currently held in the shared reference to liveTimeString, wrapped as an Event.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.utils.Event
import kotlin.jvm.internal.Ref

internal suspend fun postLiveTimeString(viewModel: AudioRoomsViewModel, timerString: Ref.ObjectRef<String>) {
    viewModel.liveTimeString.value = Event(timerString.element)
}
