package com.ralnoza.mea

import android.Manifest
import android.net.Uri
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.onboarding.OnboardingV2Activity
import com.ralnoza.mea.splash.SplashActivity
import fi.solnotec.orion360.sdk.pro.texture.OrionVideoTexture
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A1, A2, A9: the start; A3: a deep link; A8: the tabs' shell. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** A9: the intro plays on the 360° path to its end, which opens the tabs; A8: the tabs ask the new user to allow notifications. */
    @Test
    fun theSplashLeadsThroughTheOnboardingToTheTabs() {
        val backend = AppStart.startBackend()
        try {
            val screens = AppStart.launch()
            assertEquals(
                listOf(SplashActivity::class.java, OnboardingV2Activity::class.java, MyTabsActivity::class.java),
                screens.map { it.javaClass }
            )
            fun read(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
            val intro = read(read(screens[1], "helper"), "mTexture") as OrionVideoTexture
            assertTrue("${intro.currentPosition} of ${intro.duration}", intro.duration > 0 && intro.currentPosition >= intro.duration)
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), AppStart.allowAskedPermissions(screens[2]))
        } finally {
            AppStart.closeScreensAndStop(backend)
        }
    }

    @Test
    fun aHappeningLinkOpensItsPage() {
        val backend = AppStart.startBackend()
        try {
            val screen = AppStart.launch(Uri.parse("mea://happening?content_id=1252")).last()
            assertTrue(screen is HappeningDetailsV2Activity)
        } finally {
            AppStart.closeScreensAndStop(backend)
        }
    }

    @Test
    fun theDiscoverTabShowsTheFeedAndTheProfileTabSendsAGuestToTheWelcome() {
        val backend = AppStart.startBackend()
        try {
            val tabs = AppStart.launch().last() as MyTabsActivity
            val navigation = tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            navigation.selectedItemId = R.id.action_globe
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(tabs.supportFragmentManager.findFragmentById(R.id.content) is DiscoveryFeedsFragment)

            navigation.selectedItemId = R.id.action_profile
            assertTrue(AppStart.next() is WelcomeV2Activity)
        } finally {
            AppStart.closeScreensAndStop(backend)
        }
    }
}
