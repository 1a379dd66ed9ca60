/*
 * Formats player times and fades the controls. The fades change alpha only, so fadeOut hides the
 * view once its animation ends.
 */
package com.ralnoza.mea.utils

import android.view.View
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Texts and control animations of the normal video player.
 */
object MediaPlayerUtils {

    /** A time in ms as "hh:mm:ss". */
    fun getStreamDuration(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
        // Hours are not wrapped at 24: 3,725,000 ms is 3725 s, shown as "01:02:05".
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    fun fadeInAnimation(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).start()
    }

    fun fadeOutAnimation(view: View, duration: Long) {
        view.animate().alpha(0f).setDuration(duration).withEndAction { view.visibility = View.GONE }.start()
    }
}
