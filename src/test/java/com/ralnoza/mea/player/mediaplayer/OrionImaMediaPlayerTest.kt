/*
 * Drives OrionImaMediaPlayer under Robolectric with a stream URL that names no existing file,
 * through a PlayerHolder stub that records only two callbacks: each error type passed to
 * onVideoError and each ExoPlayer passed to onPlayerCreated. setUp builds a themed activity, takes
 * the OrionContext through create, start and resume, and installs the view container before any
 * test calls start. Each test then pumps the main looper until the recorded lists reach the
 * expected state, and tearDown releases the ExoPlayer. The error list and the player count
 * together tell a reported failure apart from a silent rebuild.
 */
package com.ralnoza.mea.player.mediaplayer

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.ralnoza.mea.player.PlayerHolder
import fi.solnotec.orion360.sdk.pro.OrionContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The 360° player over its ExoPlayer wrapper: a stream that can't be opened reaches the screen as a
 * video error, while a live stream's source error is hidden and the 360° playback chain is rebuilt.
 */
@RunWith(RobolectricTestRunner::class)
class OrionImaMediaPlayerTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var orion: OrionContext
    private lateinit var container: OrionViewContainerIma
    /**
     * Nullable so that tearDown skips the release when a test never reached start.
     */
    private var player: OrionImaMediaPlayer? = null
    /**
     * Error types in the order the holder receives them; the tests check the first one.
     */
    private val errors = mutableListOf<String>()
    /**
     * One entry per onPlayerCreated call, so a second entry shows the chain was built again.
     */
    private val createdPlayers = mutableListOf<ExoPlayer>()

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), since AppCompat views need a Theme.AppCompat descendant
        // when the content is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        activity = controller.setup().get()
        // The Orion context is taken through create, start and resume, as an activity's lifecycle
        // would do, before the player is built on it.
        orion = OrionContext()
        orion.onCreate(activity)
        orion.onStart()
        orion.onResume()
        container = OrionViewContainerIma(activity)
        activity.setContentView(container)
    }

    @After
    fun tearDown() {
        player?.releaseExoPlayer()
        // A condition that is already true makes this return after a single 20 ms idle step,
        // letting work posted by the release run.
        runMainLooperUntil { true }
    }

    private fun start(isLive: Boolean, sensors: Boolean = true) {
        val holder = object : PlayerHolder {
            override val orionContext get() = orion
            override val orionView get() = container
            override val startingFrom: Long? = null
            // No file exists at this path, so opening the stream fails in every test.
            override val streamUrl = "file:///nonexistent/videos/master.m3u8"
            override val parentActivity get() = activity
            override fun getNormalVidoView(rtmpPlayer: Boolean) = StyledPlayerView(activity)
            override fun hideLayoutInVRMode() {}
            override fun showEducationMessage() {}
            override fun hideError() {}
            override fun onVideoCompleted() {}
            override fun onVideoTotallyCompleted() {}
            override fun onDisplayClicked() {}
            override fun showLoader(state: Boolean) {}
            // Only the type is kept; the message is dropped.
            override fun onVideoError(errorType: String, errorMessage: String) { errors += errorType }
            override fun syncDIS() {}
            override fun canUpdateSeekPosition(status: Boolean) {}
            override fun onException(exception: Exception) {}
            override fun onVideoPrepared() {}
            override fun onVideoPositionChanged(lastPosition: Long?, currentPosition: Long?) {}
            override fun onVideoEnded() {}
            override fun onAdsFinished() {}
            override fun onAdsPlaying() {}
            override fun onBufferingStart() {}
            override fun onBufferingEnd() {}
            override fun onPlayerCreated(player: ExoPlayer) { createdPlayers += player }
            // Rethrown so that an initialization failure fails the test instead of passing unseen.
            override fun onInitializationError(exception: Exception) { throw exception }
            override fun muteVolume(isMute: Boolean) {}
        }
        // isLive and sensors go both to the constructor and to initialize.
        player = OrionImaMediaPlayer(holder, orion, null, activity, container, isSpherical = true,
            isLive = isLive, requiredSensorsAvailable = sensors, activity = activity,
            nextCuePoint = {}, onImaAdReady = { _, _ -> }).also { it.initialize(true, isLive, sensors) }
    }

    /**
     * Advances the paused main looper's clock by 20 ms per step and checks the condition after
     * each step. The 5 ms real sleep gives ExoPlayer's own threads, which the shadow looper does
     * not drive, time to post their results. After 10 s of wall time it returns false, so the
     * caller's assertTrue fails instead of hanging.
     */
    private fun runMainLooperUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(5)
        }
        return false
    }

    @Test
    fun streamThatCannotBeOpenedIsReportedAsVideoError() {
        start(isLive = false)

        assertTrue(runMainLooperUntil { errors.isNotEmpty() })
        // ExoPlayer's own code for a missing file comes first, then the texture's report.
        assertEquals("2005", errors.first())
        // A single player shows that a non-live failure is reported without a rebuild.
        assertEquals(1, createdPlayers.size)
    }

    @Test
    fun liveSourceErrorIsHiddenAndThePlayerRebuilt() {
        start(isLive = true)

        // At least two players means the chain was rebuilt at least once after the first.
        assertTrue(runMainLooperUntil { createdPlayers.size >= 2 })
        // Checked only once the rebuild has been seen, so the error had its chance to arrive.
        assertTrue(errors.isEmpty())
    }

    /** Without the motion sensors the video plays flat, where a live stream's error is reported, as there is no 360° chain to rebuild. */
    @Test
    fun liveSourceErrorInTheFlatPlayerIsReportedAsVideoError() {
        start(isLive = true, sensors = false)

        assertTrue(runMainLooperUntil { errors.isNotEmpty() })
        assertEquals("2005", errors.first())
    }
}
