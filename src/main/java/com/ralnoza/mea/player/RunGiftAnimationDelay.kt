/*
 * Waits 500 ms on the main dispatcher, then runs the callback on the main thread.
 */
package com.ralnoza.mea.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun runGiftAnimationDelay(delayFinished: () -> Unit) {
    withContext(Dispatchers.Main) {
        delay(500)
        delayFinished.invoke()
    }
}
