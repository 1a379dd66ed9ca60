package com.ralnoza.mea.challenges

import android.view.View
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInDialog
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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

    /** The days of the daily check-in that the server shows unlocked for the user. */
    private fun unlockedDays(token: String): List<Boolean> {
        val request = Request.Builder().url(BuildConfig.BASE_URL + "gamification/challenge/daily").header("Authorization", token).build()
        val days = JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONObject("data").getJSONArray("status")
        return (0 until days.length()).map { days.getJSONObject(it).getBoolean("unlocked") }
    }

    /** The check-in is kept for the user and the day: the status then shows the first day unlocked, for that user only. */
    @Test
    fun aReturnToTheAppOffersTheDailyCheckInAndPostsIt() {
        val token = data.signInAsTheAppDoes()
        val controller = Robolectric.buildActivity(MyTabsActivity::class.java).setup()
        // The remote config's app-launch prompt flag as SubscriptionPopupHandler reads it (its default is on).
        (controller.get().application as MyApplication).remoteConfigUtils!!.subscriptionPromptEnabledStatus = false
        AppStart.returnFromBackground(controller)
        val tabs = controller.get()
        data.await { (tabs.supportFragmentManager.findFragmentByTag(DailyCheckInDialog.TAG) as? DailyCheckInDialog)?.isResumed == true }
        val dialog = (tabs.supportFragmentManager.findFragmentByTag(DailyCheckInDialog.TAG) as DailyCheckInDialog).requireDialog()
        assertEquals("Check in every day", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.dailyCheckInButton).performClick()
        data.await { checkIns().isNotEmpty() }
        assertEquals(listOf(true, false, false), unlockedDays(token))
        assertEquals(listOf(false, false, false), unlockedDays(data.signIn("omar@mail.example", "desert-run")))
    }
}
