package com.ralnoza.mea.selectlanguage

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Choosing a language leads to the v1 onboarding, whose Next and Back turn its pages and whose Skip opens the tabs. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectionTest {

    /** A tap as a user's finger makes it: only on a view that the screen shows. */
    private fun tap(view: View) {
        assertTrue(view.isShown)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The one view of the screen that reads a string. */
    private fun labelled(screen: Activity, text: Int): View =
        ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, screen.getString(text), View.FIND_VIEWS_WITH_TEXT) }.single()

    /** The v1 onboarding, opened by choosing Arabic and Continue on the language selection. */
    private fun onboarding(): OnboardingActivity {
        val screen = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        tap(screen.findViewById(R.id.ara_checkbox))
        tap(labelled(screen, R.string.btn_label_continue))
        val onboarding = AppStart.next()
        assertTrue(onboarding is OnboardingActivity)
        return onboarding as OnboardingActivity
    }

    @Test
    fun arabicThenContinueOpensTheOnboardingAndNextTurnsAPage() {
        val onboarding = onboarding()
        tap(onboarding.findViewById(R.id.next_txt))
        assertEquals(1, onboarding.findViewById<ViewPager>(R.id.pager).currentItem)
        assertEquals(2, onboarding.findViewById<ProgressBar>(R.id.onboarding_progress).progress)
        tap(onboarding.findViewById(R.id.back_txt))
        assertEquals(0, onboarding.findViewById<ViewPager>(R.id.pager).currentItem)
    }

    @Test
    fun skipOnTheOnboardingOpensTheTabs() {
        val onboarding = onboarding()
        tap(labelled(onboarding, R.string.btn_label_skip))
        assertEquals(MyTabsActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
    }
}
