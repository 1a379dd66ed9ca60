package com.ralnoza.mea

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Android's runtime always has a default handler for uncaught exceptions, and Crashlytics' handler
 * (installed by MyApplication) hands each one on to it; the test JVM has none. Set as surefire's
 * listener, this installs one that prints them, as the device's log would.
 */
class UncaughtExceptionLog : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}:")
            error.printStackTrace()
        }
    }
}
