package com.ralnoza.mea

import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.onboarding.OnboardingV2Activity
import com.ralnoza.mea.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A1: on a first start the splash leads through the onboarding video to the tabs. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theSplashLeadsThroughTheOnboardingToTheTabs() {
        val backend = AppStart.startBackend()
        try {
            assertEquals(
                listOf(SplashActivity::class.java, OnboardingV2Activity::class.java, MyTabsActivity::class.java),
                AppStart.launch().map { it.javaClass }
            )
        } finally {
            backend.stop()
        }
    }
}
