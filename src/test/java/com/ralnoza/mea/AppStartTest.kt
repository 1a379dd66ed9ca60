/*
 * Drives the app's start under Robolectric against a backend that each test starts first and, in a
 * finally, hands to AppStart.closeScreensAndStop, so that a failed assertion still closes the
 * screens and sockets before the next test. The screens come from AppStart.launch or
 * AppStart.start, then AppStart.next, which runs the main looper until the app starts its next
 * activity and starts it in turn. The tests cover the launcher path to the tabs, Skip on the
 * intro, a happening link, and two tabs of the bottom bar.
 */
package com.ralnoza.mea

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.onboarding.OnboardingV2Activity
import com.ralnoza.mea.splash.SplashActivity
import fi.solnotec.orion360.sdk.pro.texture.OrionVideoTexture
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start; a deep link; the tabs' shell. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** The intro plays on the 360° path to its end, which opens the tabs; the tabs ask the new user to allow notifications. */
    @Test
    fun theSplashLeadsThroughTheOnboardingToTheTabs() {
        val backend = AppStart.startBackend()
        try {
            // The list holds the screens in the order the app opened them, ending when no new
            // screen starts within ten seconds.
            val screens = AppStart.launch()
            assertEquals(
                listOf(SplashActivity::class.java, OnboardingV2Activity::class.java, MyTabsActivity::class.java),
                screens.map { it.javaClass }
            )
            // The assertion above guarantees that screens[1] is the onboarding, whose texture
            // intro() reads by reflection.
            val intro = intro(screens[1])
            // Duration above zero keeps an intro that never loaded (0 of 0) from passing as one
            // that ended.
            assertTrue("${intro.currentPosition} of ${intro.duration}", intro.duration > 0 && intro.currentPosition >= intro.duration)
            // allowAskedPermissions returns an empty list when no request dialog was started, so
            // this also fails when the tabs ask for nothing.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), AppStart.allowAskedPermissions(screens[2]))
        } finally {
            AppStart.closeScreensAndStop(backend)
        }
    }

    /** Skip fades in after the skip delay, while the intro plays, and a finger on it opens the tabs at once. */
    @Test
    fun skipOnTheIntroOpensTheTabsBeforeTheIntroEnds() {
        val backend = AppStart.startBackend()
        try {
            // Started without launch, so the test can step the looper itself while the onboarding
            // plays.
            AppStart.start(SplashActivity::class.java)
            val onboarding = AppStart.next() as OnboardingV2Activity
            val skip = onboarding.findViewById<View>(R.id.skipButton)
            val application = shadowOf(RuntimeEnvironment.getApplication())
            // Steps the main looper in 100 ms ticks until Skip is shown.
            while (!skip.isShown) {
                // peekNextStartedActivity leaves the started intent in place, so a screen opened
                // by the intro's end fails here and is still there for next().
                assertNull("the intro ended before Skip showed", application.peekNextStartedActivity())
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            AppStart.touch(skip)
            val intro = intro(onboarding)
            // A position below the duration shows that the tabs opened before the intro reached
            // its end.
            assertTrue("${intro.currentPosition} of ${intro.duration}", intro.currentPosition < intro.duration)
            assertTrue(AppStart.next() is MyTabsActivity)
        } finally {
            AppStart.closeScreensAndStop(backend)
        }
    }

    /** The 360° texture that plays the onboarding's intro. */
    private fun intro(onboarding: Activity): OrionVideoTexture {
        // getDeclaredField finds only fields that the object's own class declares, not those of
        // its superclasses.
        fun read(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        // Two reads: the onboarding's helper field, then that helper's mTexture field.
        return read(read(onboarding, "helper"), "mTexture") as OrionVideoTexture
    }

    @Test
    fun aHappeningLinkOpensItsPage() {
        val backend = AppStart.startBackend()
        try {
            // The link becomes the data of the launcher intent to SplashActivity; the last screen
            // of the chain is the one the link led to.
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
            // Selecting an item fires the bar's listener just as a tap on it does.
            navigation.selectedItemId = R.id.action_globe
            // Idling runs the fragment transaction that the selection posted, so the fragment is
            // in R.id.content before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(tabs.supportFragmentManager.findFragmentById(R.id.content) is DiscoveryFeedsFragment)

            navigation.selectedItemId = R.id.action_profile
            // Selecting Profile with no user logged in makes the app start the welcome screen,
            // which next() picks up.
            assertTrue(AppStart.next() is WelcomeV2Activity)
        } finally {
            AppStart.closeScreensAndStop(backend)
        }
    }
}
