/*
 * Opens the app's own deep links through AppStart against StandInDataLayer and follows a
 * happening's play button into NormalVideoPlayerActivity. The tests check the channel header, the
 * seek bar's draw, follow state across sign-ins, the YouTube embed behind other-media rows, a
 * recreated screen's fragments, and an intent with no video type. Every wait goes through
 * layer.await or layer.shown, which poll until their condition holds. The layer is closed after
 * each test.
 */
package com.ralnoza.mea.playerV2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.AppStart.Companion.views
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.playerV2.view.normalvideoplayer.CustomVideoPlayerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The normal video player as the happening page opens it, over the app's own MyApplication, DI and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NormalVideoPlayerScreenTest {
    private val layer = StandInDataLayer()

    @After
    fun close() = layer.close()

    /** The video plays; its seek bar, fed a percentage, is drawn past 1% with its controls shown (a Slider throws in its draw for a value past its range). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun playingAHappeningsNormalVideoShowsItsChannel() {
        // Happening 1391's video is an unlocked normal one.
        val page = AppStart.launch(Uri.parse("mea://happening?content_id=1391")).last()
        // The page fills in after launch, so the play icon is waited for before it is clicked.
        layer.await { page.findViewById<View>(R.id.header_play_icon)?.isShown == true }
        page.findViewById<View>(R.id.header_play_icon).performClick()

        // The click must have started the player, or this cast fails.
        val player = AppStart.next() as NormalVideoPlayerActivity
        val channel = { player.findViewById<TextView>(R.id.celeb_name_text)?.text?.toString() }
        layer.await { channel() == "Blue Canyon" }
        assertEquals("0 followers", player.findViewById<TextView>(R.id.celeb_followers_text).text.toString())

        val seekBar = player.findViewById<Slider>(R.id.seekbar)
        // Waiting for a value past 1 means the draw below checks a value set by playback, not the
        // initial one.
        layer.await { seekBar.value > 1f }
        val controls = player.findViewById<View>(R.id.player_controls_container)
        // The parent is tapped only while the controls are hidden, so that the tap serves to bring
        // them up.
        if (!controls.isShown) player.findViewById<View>(R.id.player_controls_parent).performClick()
        // An alpha of 1 waits out any fade-in, so the draw sees the controls fully shown.
        layer.await { controls.isShown && controls.alpha == 1f }
        val screen = player.window.decorView
        // Draws the whole window into an off-screen bitmap of its own size; an exception from any
        // view's draw fails the test here.
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        assertTrue(seekBar.isShown && seekBar.value in 1f..seekBar.valueTo)
    }

    /** The player's screen made again by the system (a rotation) keeps one player, the one that it restores. */
    @Test
    fun aRecreatedPlayerScreenKeepsOnePlayer() {
        val page = AppStart.launch(Uri.parse("mea://happening?content_id=1391")).last()
        layer.await { page.findViewById<View>(R.id.header_play_icon)?.isShown == true }
        page.findViewById<View>(R.id.header_play_icon).performClick()
        // The controller is kept so that the same screen can be recreated below.
        val controller = AppStart.controllers.getValue(AppStart.next()!!)
        val channel = { controller.get().findViewById<TextView>(R.id.celeb_name_text)?.text?.toString() }
        layer.await { channel() == "Blue Canyon" }
        // After recreate, controller.get() returns the new instance, so the channel is waited for
        // again on it.
        controller.recreate()
        layer.await { channel() == "Blue Canyon" }
        // Idling lets pending fragment transactions commit before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle()
        // A restored fragment together with a newly added one would give two here.
        val players = (controller.get() as NormalVideoPlayerActivity).supportFragmentManager.fragments.filterIsInstance<CustomVideoPlayerFragment>()
        assertEquals(1, players.size)
    }

    /** A channel followed on the player reopens there followed by its follower, under "1 follower"; another user gets it to follow. */
    @Test
    fun aChannelFollowedOnThePlayerReopensFollowedOnlyForItsFollower() {
        // Each call launches a fresh happening page and opens a new player from it.
        fun player(): NormalVideoPlayerActivity {
            val page = AppStart.launch(Uri.parse("mea://happening?content_id=1391")).last()
            layer.await { page.findViewById<View>(R.id.header_play_icon)?.isShown == true }
            page.findViewById<View>(R.id.header_play_icon).performClick()
            return AppStart.next() as NormalVideoPlayerActivity
        }
        // Gives the follow button's text and the follower text, with null where a view is missing.
        fun shown(player: NormalVideoPlayerActivity) = listOf(R.id.follow_unfollow_btn, R.id.celeb_followers_text).map { player.findViewById<TextView>(it)?.text?.toString() }
        layer.signInAsTheAppDoes()
        val first = player()
        // Taken from resources so that the test compares the same strings the screen shows.
        val (follow, unfollow) = first.getString(R.string.follow) to first.getString(R.string.unfollow)
        layer.await { shown(first) == listOf(follow, "0 followers") }
        first.findViewById<View>(R.id.follow_unfollow_btn).performClick()
        // Only the button is waited for here; the count is checked on a reopened player, where it
        // comes back from the server.
        layer.await { shown(first)[0] == unfollow }
        val again = player()
        layer.await { shown(again) == listOf(unfollow, "1 follower") }
        // A second user sees the button reset to follow, while the count stays at one.
        layer.signInAsTheAppDoes("omar@mail.example", "desert-run")
        val other = player()
        layer.await { shown(other) == listOf(follow, "1 follower") }
    }

    /** A happening's and a channel's other videos, which the rows open as YouTube ones ("Harbor Walk", "Studio Rehearsal"), each open as itself in the YouTube embed. */
    @Test
    fun otherMediaVideosPlayInTheYouTubeEmbed() {
        layer.signInAsTheAppDoes()
        // Each entry is destructured as deep link, tab label, row title and video id.
        for ((link, tab, row, id) in listOf(listOf("happening?content_id=1252", "Other media", "Harbor Walk", "Hrb0rW4lk00"), listOf("channel?content_id=720", "Other media", "Studio Rehearsal", "Stud10N1n30"))) {
            val page = AppStart.launch(Uri.parse("mea://$link")).last()
            // Tabs are added after the page loads, so this waits for a TabLayout that has a tab
            // with the label.
            val tabs = layer.shown { page.findViewById<TabLayout>(R.id.tabs)?.takeIf { tabs -> (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == tab } } }
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == tab }.select()
            // Finds the shown TextView with the row's title and walks up its parent chain,
            // starting at itself, to the first view with a click listener, which is the one that
            // opens the row.
            layer.shown { views(page.window.decorView).firstOrNull { it is TextView && it.text == row && it.isShown }?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull(View::hasOnClickListeners) } }
                .performClick()
            val player = AppStart.next() as NormalVideoPlayerActivity
            // Only a WebView that has loaded data with a base URL counts as the embed; the others
            // are skipped.
            val embed = layer.shown { views(player.window.decorView).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadDataWithBaseURL != null } }
            // The embed URL carries the row's own id, so each row opened its own video.
            assertTrue(shadowOf(embed).lastLoadDataWithBaseURL.data.contains("youtube.com/embed/$id"))
        }
    }

    @Test
    fun noVideoTypeOpensNoPlayer() {
        // The intent carries a video_id but no video type.
        val intent = Intent(RuntimeEnvironment.getApplication(), NormalVideoPlayerActivity::class.java).putExtra("video_id", 28)
        val activity = Robolectric.buildActivity(NormalVideoPlayerActivity::class.java, intent).setup().get()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
    }
}
