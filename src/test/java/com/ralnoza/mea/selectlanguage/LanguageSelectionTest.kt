package com.ralnoza.mea.selectlanguage

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** H1: choosing a language leads to the v1 onboarding, whose Next turns its pages. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectionTest {

    @Test
    fun arabicThenContinueOpensTheOnboardingAndNextTurnsAPage() {
        val screen = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.ara_checkbox).performClick()
        screen.onContinueClicked(screen.findViewById(R.id.ara_checkbox))

        val onboarding = AppStart.next()
        assertTrue(onboarding is OnboardingActivity)
        onboarding!!.findViewById<View>(R.id.next_txt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, onboarding.findViewById<ViewPager>(R.id.pager).currentItem)
        assertEquals(2, onboarding.findViewById<ProgressBar>(R.id.onboarding_progress).progress)
    }
}
