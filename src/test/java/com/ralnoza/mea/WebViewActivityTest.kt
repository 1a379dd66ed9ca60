/*
 * Starts the web screen from a bare activity through WebViewActivity.start, then builds it from
 * the recorded intent and checks its title view and loaded URL.
 */
package com.ralnoza.mea

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Terms, policies and ticket links open in the app's web screen under their title. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun startOpensThePageUnderItsTitle() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.start(caller, "https://company.example/PlatformPolicy.html", "Privacy")

        // Robolectric records the launch on the caller's shadow instead of opening a screen, so
        // the screen is built from that intent by hand.
        val intent = shadowOf(caller).nextStartedActivity
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Privacy", screen.findViewById<TextView>(R.id.title).text.toString())
        // The shadow WebView fetches nothing; it only keeps the last URL it was asked to load.
        assertEquals(
            "https://company.example/PlatformPolicy.html",
            shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        )
    }
}
