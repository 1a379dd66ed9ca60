/*
 * Starts YouTubePlayerActivity with a video extra and drains the main looper. It then checks that
 * the player view exists, that no toast was shown and that the screen is not finishing, so the
 * player's initialisation did not end in a reported failure.
 */
package com.ralnoza.mea.youtubeplayer

import android.content.Intent
import android.os.Looper
import com.google.android.youtube.player.YouTubePlayerView
import com.ralnoza.mea.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The YouTube player screen initialises its player with the manifest's API key. */
@RunWith(RobolectricTestRunner::class)
class YouTubePlayerActivityTest {

    @Test
    fun thePlayerInitialisesAndTheScreenStays() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(
            YouTubePlayerActivity::class.java, Intent(app, YouTubePlayerActivity::class.java).putExtra("youtube_video_url", "v1")
        ).setup().get()
        // Runs the work posted to the main looper during setup, so a toast or finish posted from
        // there is seen by the assertions below.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.findViewById<YouTubePlayerView>(R.id.youtube_view))
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
