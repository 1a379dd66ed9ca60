/*
 * Calls each tracker's sanitization objects directly, with no managers or network, and checks
 * length limits, reserved prefixes and the character rules for keys and values at their exact
 * boundaries.
 */
package com.ralnoza.mea.analytics

import com.ralnoza.mea.analytics.sanitization.AmplitudeTrackerSanitization
import com.ralnoza.mea.analytics.sanitization.FirebaseTrackerSanitization
import com.ralnoza.mea.analytics.sanitization.InsiderTrackerSanitization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each tracker's key and value rules, as the analytics managers apply them before sending. */
class AnalyticsSanitizationTest {

    @Test
    fun firebaseRejectsReservedPrefixesAndLongKeys() {
        val event = FirebaseTrackerSanitization.getEventPropertyAnalytics()
        val user = FirebaseTrackerSanitization.getUserAttributeAnalytics()
        assertTrue(event.isValidKey("video_id"))
        assertTrue(event.isValidKey("page_ga_id"))
        assertFalse(event.isValidKey("firebase_screen"))
        // Here 40 characters pass and 41 fail, so the event key limit is exactly 40.
        assertTrue(event.isValidKey("k".repeat(40)))
        assertFalse(event.isValidKey("k".repeat(41)))
        // User attribute keys have a tighter limit: 25 characters already fail.
        assertFalse(user.isValidKey("k".repeat(25)))
    }

    @Test
    fun firebaseTruncatesValuesPerPropertyType() {
        // Long values are cut, not rejected: 150 characters come back as 100 for events and 50 as
        // 36 for user attributes, while short values pass unchanged.
        assertEquals(100, FirebaseTrackerSanitization.getEventPropertyAnalytics().sanitizeValue("v".repeat(150)).length)
        assertEquals(36, FirebaseTrackerSanitization.getUserAttributeAnalytics().sanitizeValue("v".repeat(50)).length)
        assertEquals("short", FirebaseTrackerSanitization.getEventPropertyAnalytics().sanitizeValue("short"))
    }

    @Test
    fun amplitudeAllowsUpTo1024AndTruncatesBeyond() {
        val event = AmplitudeTrackerSanitization.getEventPropertyAnalytics()
        assertTrue(event.isValidKey("k".repeat(1024)))
        assertFalse(event.isValidKey("k".repeat(1025)))
        assertEquals("v".repeat(1024), event.sanitizeValue("v".repeat(1500)))
    }

    @Test
    fun insiderKeysAndValuesAreLowercaseSlugsAndValuesStayAsGiven() {
        val event = InsiderTrackerSanitization.getEventPropertyAnalytics()
        assertTrue(event.isValidKey("video_watched-1"))
        assertFalse(event.isValidKey("Video"))
        assertFalse(event.isValidKey("_video"))
        // A space makes the value invalid, yet sanitizeValue returns it untouched, case included,
        // so checking a value and sanitizing it are separate steps.
        assertFalse(event.isValidValue("two words"))
        assertEquals("Two Words", event.sanitizeValue("Two Words"))
    }
}
