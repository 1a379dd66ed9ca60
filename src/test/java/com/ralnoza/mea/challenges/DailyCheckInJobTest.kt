package com.ralnoza.mea.challenges

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/** With the app-launch subscription prompt off, a return to the app offers the daily check-in, which is posted. */
@RunWith(RobolectricTestRunner::class)
class DailyCheckInJobTest {
    private val data = StandInDataLayer()

    @After
    fun stopBackend() = data.close()

    @Suppress("UNCHECKED_CAST")
    private fun checkIns() = (data.backend.javaClass.getDeclaredField("posted").apply { isAccessible = true }
        .get(data.backend) as Map<String, List<JsonNode>>)["POST gamification/challenge/daily"].orEmpty()

    /** The data of the server's answer to the user's GET of a path. */
    private fun answer(path: String, token: String): JSONObject {
        val request = Request.Builder().url(BuildConfig.BASE_URL + path).header("Authorization", token).build()
        return JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONObject("data")
    }

    /** The days of the daily check-in that the server shows unlocked for the user. */
    private fun unlockedDays(token: String): List<Boolean> {
        val days = answer("gamification/challenge/daily", token).getJSONArray("status")
        return (0 until days.length()).map { days.getJSONObject(it).getBoolean("unlocked") }
    }

    /** The user's points, as the profile shows them. */
    private fun points(token: String) = answer("Subscribers/me/profile", token).getJSONObject("userGamificationInfo").getInt("points")

    /**
     * The check-in is kept for the user and the day: the status then shows the first day unlocked, for that user only, and the
     * points that the check-in names are added to the user's.
     */
    @Test
    fun aReturnToTheAppOffersTheDailyCheckInAndPostsIt() {
        val token = data.signInAsTheAppDoes()
        val before = points(token)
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
        assertEquals(before + 5, points(token))
        assertEquals(listOf(false, false, false), unlockedDays(data.signIn("omar@mail.example", "desert-run")))
    }

    /** The check-in made again by the system (a rotation) still shows every day but the last in its grid. */
    @Test
    fun aRecreatedCheckInKeepsItsDays() {
        data.signInAsTheAppDoes()
        val controller = Robolectric.buildActivity(MyTabsActivity::class.java).setup()
        (controller.get().application as MyApplication).remoteConfigUtils!!.subscriptionPromptEnabledStatus = false
        AppStart.returnFromBackground(controller)
        fun days() = (controller.get().supportFragmentManager.findFragmentByTag(DailyCheckInDialog.TAG) as? DailyCheckInDialog)
            ?.takeIf { it.isResumed }?.requireDialog()?.findViewById<RecyclerView>(R.id.daysList)?.adapter?.itemCount
        data.await { days() != null }
        assertEquals(2, days())
        controller.recreate()
        data.await { days() != null }
        assertEquals(2, days())
    }
}
