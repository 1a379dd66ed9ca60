package com.ralnoza.mea.playerV2

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.playerV2.view.normalvideoplayer.CustomPlayerView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The normal video player's view and its ExoPlayer controller, built as the screen's lifecycle
 * resumes: a video that can't be played reaches the screen as an error.
 */
@RunWith(RobolectricTestRunner::class)
class NormalVideoPlayerTest {

    @Test
    fun videoThatCannotBePlayedReportsItsError() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val view = CustomPlayerView(activity)
        activity.setContentView(view)

        val media = view.setUpMediaPlayer(activity, "file:///nonexistent/videos/clip.mp4")
        val deadline = System.currentTimeMillis() + 10_000
        while (media.error.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }

        assertNotNull(media.error.value)
        controller.pause().stop()
    }

    /** A pause and resume without a stop (a dialog activity over the screen) keeps the one player that the start built. */
    @Test
    fun aPauseAndResumeKeepTheSamePlayer() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val view = CustomPlayerView(activity)
        activity.setContentView(view)
        val media = view.setUpMediaPlayer(activity, "file:///nonexistent/videos/clip.mp4")
        val player = media.getPlayer()

        controller.pause().resume()

        assertSame(player, media.getPlayer())
        controller.pause().stop()
    }
}
