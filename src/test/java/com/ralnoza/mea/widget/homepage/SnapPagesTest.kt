/*
 * Builds a SnapUrlPagerAdapter from an empty entry and a URL, then appends one more item. It
 * checks the page count and that the middle page is a SnapFragment. It commits each outer page to
 * the activity as an EnvelopeFragment and reads the title in whichever side layout is visible.
 */
package com.ralnoza.mea.widget.homepage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ralnoza.mea.R
import com.ralnoza.mea.discovery.SnapFragment
import com.ralnoza.mea.sectiondetails.AnimEndLisener
import com.ralnoza.mea.sectiondetails.EnvelopeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A snap story: empty entries are envelopes to the previous (first page) or next section. */
@RunWith(RobolectricTestRunner::class)
class SnapPagesTest {

    /**
     * Only the two titles matter to the envelopes shown here, so every callback does nothing.
     */
    private val listener = object : AnimEndLisener {
        override fun onLeftAnimationEnd() {}
        override fun onRightAnimationEnd() {}
        override val nextTitle = "Next section"
        override val previousTitle = "Previous section"
        override fun onAnimationStart() {}
        override fun onSwipeDown() {}
    }

    @Test
    fun envelopesFrameTheSnapsAndShowTheNeighbourTitles() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = SnapUrlPagerAdapter(mutableListOf("", "https://snaps.example/1"), activity.supportFragmentManager, listener)
        // The appended page is cast to an envelope below even though its string is not empty.
        adapter.addItemAtEnd("ignored")
        // Two pages from the list plus one appended page give three.
        assertEquals(3, adapter.count)
        assertTrue(adapter.getItem(1) is SnapFragment)

        val shown = listOf(0, 2).map { position ->
            val envelope = adapter.getItem(position) as EnvelopeFragment
            // The fragment is committed synchronously into the activity's content so that
            // requireView has a view; without this it throws.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, envelope).commitNow()
            val view = envelope.requireView()
            // first() throws if neither side layout is visible. The visible layout picks the
            // label: l_title_lbl for l_layout, otherwise r_title_lbl.
            listOf(R.id.l_layout, R.id.r_layout).first { view.findViewById<View>(it).visibility == View.VISIBLE }
                .let { if (it == R.id.l_layout) view.findViewById<TextView>(R.id.l_title_lbl) else view.findViewById(R.id.r_title_lbl) }
                .text.toString()
        }
        // The first page leads back with the previous title, and the last page leads on with the
        // next one.
        assertEquals(listOf("Previous section", "Next section"), shown)
    }
}
