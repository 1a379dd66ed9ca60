package com.ralnoza.mea

import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen re-checks the subscription pop-up once for each return of the app from the background. */
@RunWith(RobolectricTestRunner::class)
class AppLifecycleListenerTest {

    @Test
    fun onlyAReturnFromTheBackgroundIsFlaggedAndTheFlagClears() {
        val listener = AppLifecycleListener()
        val owner = ProcessLifecycleOwner.get()
        listener.onStart(owner)
        assertFalse(listener.isFromForeground())

        listener.onStop(owner)
        listener.onStart(owner)
        assertTrue(listener.isFromForeground())

        listener.setFromForeground(false)
        assertFalse(listener.isFromForeground())
    }
}
