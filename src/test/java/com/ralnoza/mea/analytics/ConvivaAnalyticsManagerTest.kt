/*
 * Drives the app's Conviva manager singleton through one content playback, one ad break and one
 * custom event, and checks the events that ConvivaAnalytics records, in order, with their
 * attributes. Recorded events pile up across tests, so each test reads only those recorded after
 * its own test instance was built. tearDown releases the singleton, so each test's
 * getInstance(context) starts from a fresh manager. The ad calls take an AdEvent whose Ad is a
 * dynamic proxy with fixed answers.
 */
package com.ralnoza.mea.analytics

import android.content.Context
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaSdkConstants.PlayerState
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import java.lang.reflect.Proxy
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the app's Conviva manager reports for a playback, its ads and custom events. */
@RunWith(RobolectricTestRunner::class)
class ConvivaAnalyticsManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test method, so this counts what earlier tests
     * recorded.
     */
    private val reportedBefore = ConvivaAnalytics.getEvents().size

    private fun reported() = ConvivaAnalytics.getEvents().drop(reportedBefore)

    /**
     * Always of type STARTED; an adData holding "errorMessage" is what makes handleLOGEvent report
     * adFailed with that message.
     */
    private fun adEvent(adData: Map<String, String>? = null) = object : AdEvent {
        override fun getType() = AdEvent.AdEventType.STARTED
        override fun getAdData() = adData
        // Ad methods other than the three named return 0 when they return an Int, because a proxy
        // returning null for a primitive return type throws.
        override fun getAd() = Proxy.newProxyInstance(Ad::class.java.classLoader, arrayOf(Ad::class.java)) { _, method, _ ->
            when (method.name) {
                "getAdId" -> "ad-1"
                "getTitle" -> "Spot"
                "getDuration" -> 15.0
                else -> if (method.returnType == Int::class.javaPrimitiveType) 0 else null
            }
        } as Ad
    }

    @After
    fun tearDown() {
        // The no-argument getInstance returns null once the manager is released, so this is a
        // no-op after a test has already released it.
        ConvivaAnalyticsManager.getInstance()?.release()
    }

    @Test
    fun playbackSessionCarriesTheMetadataAndThePlayersStates() {
        val manager = ConvivaAnalyticsManager.getInstance(context)!!
        assertSame(manager, ConvivaAnalyticsManager.getInstance())
        val player = ExoPlayer.Builder(context).build()

        manager.setViewerId("u1")
        manager.setVideoMetadata(false, true, "42", "Title", true, "https://cdn.example/42.m3u8", "Channel")
        // With overrideExisting false this second call leaves the first metadata in place:
        // playbackRequested still carries videoId "42", "Channel" and the live flag.
        manager.setVideoMetadata(applyStepping = true, overrideExisting = false, "43", "Other", false, null, null)
        manager.setPlayer(player)
        manager.reportVideoPlaybackEvent()
        player.setMediaItem(MediaItem.fromUri("file:///nonexistent/42.mp4"))
        player.prepare()
        manager.reportVideoPlaybackErrorEvent("Source error")
        manager.reportVideoPlaybackEndedEvent()
        manager.setPlayer(null)
        // With no player attached, this second end adds nothing: only one playbackEnded is
        // expected.
        manager.reportVideoPlaybackEndedEvent()
        player.release()

        val events = reported()
        // Seven events: contentInfo, then playbackRequested between two STOPPED states, a
        // BUFFERING state once prepare runs, then the error and the end.
        assertEquals(
            listOf("contentInfo", "Conviva.playback_state", "playbackRequested", "Conviva.playback_state",
                "Conviva.playback_state", "playbackError", "playbackEnded"),
            events.map { it.name })
        // Index 2 is playbackRequested. ASSET_NAME is expected to be the last argument, "Channel",
        // not the title.
        val requested = events[2].attributes
        assertEquals("Channel", requested[ConvivaSdkConstants.ASSET_NAME])
        assertEquals("https://cdn.example/42.m3u8", requested[ConvivaSdkConstants.STREAM_URL])
        assertEquals(true, requested[ConvivaSdkConstants.IS_LIVE])
        assertEquals("u1", requested[ConvivaSdkConstants.VIEWER_ID])
        assertEquals("42", requested["videoId"])
        assertEquals(listOf(PlayerState.STOPPED, PlayerState.STOPPED, PlayerState.BUFFERING),
            events.filter { it.name == ConvivaSdkConstants.PLAYER_STATE }.map { it.attributes["value"] })
        assertEquals("Source error", events[5].attributes["message"])

        manager.release()
        assertNull(ConvivaAnalyticsManager.getInstance())
        // After release, the context overload builds a new instance instead of returning null.
        assertNotNull(ConvivaAnalyticsManager.getInstance(context))
    }

    @Test
    fun adSessionOpensAtItsStartAndDropsMetricsAfterItCloses() {
        val manager = ConvivaAnalyticsManager.getInstance(context)!!
        // The tag URL given here shows up later as adTagUrl on adStarted.
        manager.setAdsMetaData(null, "https://ads.example/tag")

        manager.adBreakStarted()
        // This bitrate comes before the ad is loaded, and no event is expected from it.
        manager.setAdBitrate("Conviva.playback_bitrate", 500)
        manager.reportAdLoaded(adEvent(), null)
        manager.reportAdStarted(adEvent(), null)
        manager.setAdPlayerState("Conviva.playback_state", PlayerState.PLAYING)
        manager.setAdResolution("Conviva.playback_resolution", 640, 360)
        // Without adData this LOG event reports nothing; only the next one yields adFailed.
        manager.handleLOGEvent(adEvent(), null)
        manager.handleLOGEvent(adEvent(mapOf("errorMessage" to "VAST timeout")), null)
        manager.skipAdSession()
        manager.closeAdSession()
        // Once the ad session is closed, the bitrate yields no event, but the ad error after it is
        // still reported on the ad session as events[8].
        manager.setAdBitrate("Conviva.playback_bitrate", 800)
        manager.reportAdError("No fill", null)
        manager.adBreakEnded()

        val events = reported()
        // Each entry is "session name": break start and end go to the content session, and
        // everything between goes to the ad session.
        assertEquals(
            listOf("content adBreakStarted", "ad adLoaded", "ad adStarted", "ad Conviva.playback_state",
                "ad Conviva.playback_resolution", "ad adFailed", "ad adSkipped", "ad adEnded", "ad adFailed",
                "content adBreakEnded"),
            events.map { "${it.session} ${it.name}" })
        val started = events[2].attributes
        assertEquals("ad-1", started["adId"])
        assertEquals("Spot", started["adTitle"])
        assertEquals("https://ads.example/tag", started["adTagUrl"])
        assertEquals(listOf(640, 360), events[4].attributes["value"])
        assertEquals("VAST timeout", events[5].attributes["message"])
        assertEquals("No fill", events[8].attributes["message"])
    }

    @Test
    fun customEventGoesOutWithItsJsonFields() {
        ConvivaAnalyticsManager.getInstance(context)!!
            .trackCustomEvent("video_liked", JSONObject("""{"videoId":"42","count":3}"""))

        val event = reported().single()
        assertEquals("app video_liked", "${event.session} ${event.name}")
        // The JSON fields become attributes with their types kept, so count stays the Int 3.
        assertEquals(mapOf("videoId" to "42", "count" to 3), event.attributes)
    }
}
