package com.ralnoza.mea.happening_details_v2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.happeningdetails.HappeningDetailActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The happening pages in the app as it starts (MyApplication, its DI) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HappeningPageStartTest {
    /** Idles the main looper until [text] shows something, for up to ten seconds. */
    private fun shown(text: () -> String?): String? {
        for (tick in 1..100) {
            if (!text().isNullOrEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return text()
    }

    /** The app's happening link opens the happening page, which shows the happening and its channel's next one. */
    @Test
    fun aHappeningLinkOpensTheHappeningPage() {
        val backend = AppStart.startBackend()
        try {
            val page = AppStart.launch(Uri.parse("mea://happening?content_id=1252")).last()
            val category = shown { page.findViewById<TextView>(R.id.category_tv)?.text?.toString() }
            assertEquals(listOf("HappeningDetailsV2Activity", "Music"), listOf(page.javaClass.simpleName, category))
            assertEquals("Noodle Night", shown { page.findViewById<TextView>(R.id.swipe_up_happening_title)?.text?.toString() })
        } finally {
            AppStart.closeScreensAndStop(backend)
        }
    }

    /** The older happening page, opened with a video id, shows the video's details. */
    @Test
    fun olderHappeningPageShowsTheVideo() {
        val backend = AppStart.startBackend()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), HappeningDetailActivity::class.java).putExtra("video_id", "1523")
            val page = Robolectric.buildActivity(HappeningDetailActivity::class.java, intent).setup().get()
            assertEquals("Harbor Fireworks", shown { page.findViewById<TextView>(R.id.name)?.text?.toString() })
        } finally {
            AppStart.closeScreensAndStop(backend)
        }
    }
}
