/*
 * Checks the time formatting helpers in ViewUtils and MediaPlayerUtils and the setTimeDescription
 * extension on TextView.
 */
package com.ralnoza.mea.utils

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's position, duration and live clock texts, and the "time ago" of chat and gift rows. */
@RunWith(RobolectricTestRunner::class)
class TimeTextsTest {

    @Test
    fun playerPositionsShowMinutesAndHoursOnlyFromOneHour() {
        assertEquals("00:00", ViewUtils.formatProgress(0))
        // 65,999 ms truncates to 65 s and shows as 01:05, so partial seconds are not rounded up.
        assertEquals("01:05", ViewUtils.formatProgress(65_999))
        // 3,661,000 ms is 1 h 1 m 1 s; the hours field is not zero-padded.
        assertEquals("1:01:01", ViewUtils.formatDuration(3_661_000))
        // A negative position shows as 00:00.
        assertEquals("00:00", ViewUtils.formatProgress(-500))
    }

    @Test
    fun liveAndNormalPlayerClocksAlwaysShowHours() {
        assertEquals("00:01:05", ViewUtils.formatCountdownProgress(65_000))
        assertEquals("00:00:00", MediaPlayerUtils.getStreamDuration(0))
        // 7,230,000 ms is 2 h 0 m 30 s, with every field zero-padded to two digits.
        assertEquals("02:00:30", MediaPlayerUtils.getStreamDuration(7_230_000))
    }

    @Test
    fun rowTimesReadAsTimeAgo() {
        val textView = TextView(RuntimeEnvironment.getApplication())
        // A time five minutes before now reads as "5 minutes ago".
        textView.setTimeDescription(System.currentTimeMillis() - 5 * 60 * 1000)
        assertEquals("5 minutes ago", textView.text.toString())
    }
}
