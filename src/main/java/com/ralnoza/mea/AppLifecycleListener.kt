package com.ralnoza.mea

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the whole process (MyApplication registers it with ProcessLifecycleOwner) and marks
 * each return of the app from the background, which MyTabsActivity checks and clears.
 */
class AppLifecycleListener : DefaultLifecycleObserver {

    private var wentToBackground = false
    private var fromForeground = false

    override fun onStart(owner: LifecycleOwner) {
        if (wentToBackground) {
            fromForeground = true
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        wentToBackground = true
    }

    fun isFromForeground(): Boolean = fromForeground

    fun setFromForeground(fromForeground: Boolean) {
        this.fromForeground = fromForeground
    }
}
