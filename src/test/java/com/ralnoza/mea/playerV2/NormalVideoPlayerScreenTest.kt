package com.ralnoza.mea.playerV2

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The normal video player (D2) as the happening page opens it, over the app's own MyApplication, DI and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NormalVideoPlayerScreenTest {
    private val layer = StandInDataLayer()

    @After
    fun close() = layer.close()

    private fun field(owner: Any, name: String): Any =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    @Test
    fun playingAHappeningsNormalVideoShowsItsChannel() {
        // The seed's happening video has no status or media type the page plays: here it is an unlocked normal one.
        val seed = field(field(layer, "backend"), "seed") as JsonNode
        (seed.at("/routes/GET happenings~1screenDetails~1get/videos/0") as ObjectNode).put("status", "unlocked").put("mediaType", "normal")
        val page = AppStart.launch(Uri.parse("mea://happening?content_id=1252")).last()
        layer.await { page.findViewById<View>(R.id.header_play_icon)?.isShown == true }
        page.findViewById<View>(R.id.header_play_icon).performClick()

        val player = AppStart.next() as NormalVideoPlayerActivity
        val channel = { player.findViewById<TextView>(R.id.celeb_name_text)?.text?.toString() }
        layer.await { channel() == "Coastline" }
        assertEquals("Open Court", player.findViewById<TextView>(R.id.celeb_followers_text).text.toString())
    }

    @Test
    fun noVideoTypeOpensNoPlayer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), NormalVideoPlayerActivity::class.java).putExtra("video_id", 28)
        val activity = Robolectric.buildActivity(NormalVideoPlayerActivity::class.java, intent).setup().get()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
    }
}
