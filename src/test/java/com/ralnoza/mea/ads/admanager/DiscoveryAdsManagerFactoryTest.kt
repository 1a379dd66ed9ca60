/*
 * Builds a DiscoveryAdsManagerFactory in a fresh parent for each of three ad sources, runs the
 * main looper, and checks that every parent ends up hidden.
 */
package com.ralnoza.mea.ads.admanager

import android.view.View
import android.widget.FrameLayout
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdConfigData
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** An ad of the discover feed that does not load leaves no room in the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoveryAdsManagerFactoryTest {

    /**
     * Each call makes its own views, so one source's result cannot carry into the next; the parent
     * is returned because its visibility is what the test reads.
     */
    private fun show(source: String): FrameLayout {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val container = FrameLayout(context).also { parent.addView(it) }
        DiscoveryAdsManagerFactory(context, container,
            DiscoverySectionsAdSection(source, DiscoverySectionsAdConfigData("unit", "", "mpu", "300", "250")), parent)
            .initiateAdManager()
        // Idling the main looper runs whatever the ad load posted there before the parent's
        // visibility is read.
        ShadowLooper.idleMainLooper()
        return parent
    }

    @Test
    fun unfilledOrUnknownAdsCollapse() {
        assertEquals(View.GONE, show("adManager").visibility)
        assertEquals(View.GONE, show("teads").visibility)
        assertEquals(View.GONE, show("somethingElse").visibility)
    }
}
