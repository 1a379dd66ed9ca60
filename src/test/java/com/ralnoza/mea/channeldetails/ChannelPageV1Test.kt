package com.ralnoza.mea.channeldetails

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.channeldetails.videos.ChannelsDetailsActivity
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date

/** The v1 channel page against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChannelPageV1Test {
    private val data = StandInDataLayer()

    @After
    fun close() = data.close()

    /** The page lists the channel's videos; a tap on one opens its happening page, which loads it. */
    @Test
    fun aVideoOfTheChannelOpensItsHappeningPage() {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(
            ChannelsDetailsActivity::class.java, Intent(app, ChannelsDetailsActivity::class.java).putExtra("channel_id", "654")
        ).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Both counts are needed: the adapter can hold items before the list has laid out any
        // child view, and the row search below reads only attached children.
        data.await { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        // Children whose image view is missing or has no item_id tag are skipped; first throws if
        // no laid-out row has one.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<View>(R.id.image)?.getTag(R.id.item_id) != null }
        row.performClick()
        val happening = AppStart.next()!!
        // Pairing the class with the extra lets one assertion check that channel 654's video opens
        // happening 658 on the v2 page.
        assertEquals(HappeningDetailsV2Activity::class.java to "658", happening.javaClass to happening.intent.getStringExtra("happening_id"))
        data.await { AppStart.describe(happening).contains("Fishing Fleet") }
    }

    /** Another channel's page lists that channel's own videos, each with its own place and date (745's, live on the stand-in's day). */
    @Test
    fun anotherChannelListsItsOwnVideos() {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(
            ChannelsDetailsActivity::class.java, Intent(app, ChannelsDetailsActivity::class.java).putExtra("channel_id", "720")
        ).setup().get()
        data.await { AppStart.describe(page).contains("Spice Market") }
        assertFalse(AppStart.describe(page).contains("Summit Talk"))
        // The expected date is built with SimpleDateFormat under the JVM's default locale and time
        // zone rather than as a fixed string; the two leading spaces match how describe lists
        // these lines.
        assertTrue(AppStart.describe(page).lines().containsAll(listOf("  Beirut, Lebanon", "  " + SimpleDateFormat("MMM dd, yyyy").format(Date(1797177600000)))))
    }
}
