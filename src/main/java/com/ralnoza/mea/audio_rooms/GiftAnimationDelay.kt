/*
 * Keeps the view model's gift-animation delay flag on for 5 s when the next item animates,
 * otherwise for 2 s.
 */
package com.ralnoza.mea.audio_rooms

import kotlinx.coroutines.delay

internal suspend fun runGiftAnimationDelay(fragment: AudioRoomsFragment, nextItemHasAnimation: Boolean) {
    fragment.viewModel.toggleGiftAnimationDelay(true)
    if (nextItemHasAnimation) {
        delay(5000)
    } else {
        delay(2000)
    }
    fragment.viewModel.toggleGiftAnimationDelay(false)
}
