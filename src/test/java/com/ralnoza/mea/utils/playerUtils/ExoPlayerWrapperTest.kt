/*
 * Checks that ExoPlayerWrapper reports a stream it cannot parse and then releases its player. The
 * test writes a file with an .m3u8 name whose content is not a playlist, wraps it, records the
 * listener callbacks in order and asks for PLAYING. It then alternately advances the main looper's
 * clock and sleeps until "destroyed" arrives or ten seconds pass.
 */
package com.ralnoza.mea.utils.playerUtils

import android.os.Looper
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture
import fi.solnotec.orion360.sdk.pro.texture.OrionVideoTexture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The 360° player's ExoPlayer steps through create and source, and a stream that is not HLS ends the player. */
@RunWith(RobolectricTestRunner::class)
class ExoPlayerWrapperTest {

    @Test
    fun aStreamThatIsNotHlsIsReportedAndThePlayerReleased() {
        val events = mutableListOf<String>()
        val stream = File(RuntimeEnvironment.getApplication().cacheDir, "stream.m3u8")
        // The content is not a valid playlist, so loading the source must fail.
        stream.writeText("not a playlist")
        val wrapper = ExoPlayerWrapper(RuntimeEnvironment.getApplication(), "file://${stream.path}", false)
        wrapper.setListener(object : OrionVideoTexture.ListenerBase() {
            override fun onVideoPlayerCreated(texture: OrionVideoTexture?) { events += "created" }
            override fun onVideoSourceURISet(texture: OrionVideoTexture?) { events += "source" }
            override fun onVideoError(texture: OrionVideoTexture?, what: Int, extra: Int) { events += "error" }
            override fun onVideoPlayerDestroyed(texture: OrionVideoTexture?) { events += "destroyed" }
            override fun onException(texture: OrionTexture?, e: Exception?) {}
        })
        wrapper.setTargetPlaybackState(OrionTexture.PlaybackState.PLAYING)

        // Bounds the loop, so a player that never reaches destroyed fails the assertions instead
        // of hanging the test.
        val deadline = System.currentTimeMillis() + 10_000
        while ("destroyed" !in events && System.currentTimeMillis() < deadline) {
            // The playback thread schedules its work on the clock, which moves only when the test moves it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Sleeping gives the playback thread real time to run between clock advances.
            Thread.sleep(20)
        }
        // The callbacks must come in this order: created, then source, then error, then destroyed.
        assertEquals(listOf("created", "source", "error", "destroyed"), events)
        assertTrue(wrapper.isReleased)
        // After release, the wrapper no longer holds an ExoPlayer.
        assertNull(wrapper.exoPlayer)
    }
}
