package com.ralnoza.mea.challenges

import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInDialog
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** G7: with the app-launch subscription prompt off, a return to the app offers the daily check-in, which is posted. */
@RunWith(RobolectricTestRunner::class)
class DailyCheckInJobTest {
    private val data = StandInDataLayer()

    @After
    fun stopBackend() = data.close()

    @Suppress("UNCHECKED_CAST")
    private fun checkIns() = (data.backend.javaClass.getDeclaredField("posted").apply { isAccessible = true }
        .get(data.backend) as Map<String, List<JsonNode>>)["POST gamification/challenge/daily"].orEmpty()

    @Test
    fun aReturnToTheAppOffersTheDailyCheckInAndPostsIt() {
        data.signInAsTheAppDoes()
        val controller = Robolectric.buildActivity(MyTabsActivity::class.java).setup()
        // The remote config's app-launch prompt flag as SubscriptionPopupHandler reads it (its default is on).
        (controller.get().application as MyApplication).remoteConfigUtils!!.subscriptionPromptEnabledStatus = false
        AppStart.returnFromBackground(controller)
        val tabs = controller.get()
        data.await { (tabs.supportFragmentManager.findFragmentByTag(DailyCheckInDialog.TAG) as? DailyCheckInDialog)?.isResumed == true }
        val dialog = (tabs.supportFragmentManager.findFragmentByTag(DailyCheckInDialog.TAG) as DailyCheckInDialog).requireDialog()
        assertEquals("Night Market", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.dailyCheckInButton).performClick()
        data.await { checkIns().isNotEmpty() }
    }
}
