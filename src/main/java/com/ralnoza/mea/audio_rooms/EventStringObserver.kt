/*
 * Observer for Event<String> values, reading each one's content through getContentIfNotHandled.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.utils.Event

internal object EventStringObserver : (Event<String>) -> Unit {

    override fun invoke(event: Event<String>) {
        event.getContentIfNotHandled()?.let {

        }
    }
}
