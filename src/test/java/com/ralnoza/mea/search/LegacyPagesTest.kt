package com.ralnoza.mea.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.AppStart.Companion.views
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.happening.HappeningFragment
import com.ralnoza.mea.happeningdetails.HappeningDetailActivity
import com.ralnoza.mea.redeemcode.RedeemDialogFragment
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.utils.SectionUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** The older (v1) happening page and search, which nothing in the app launches, over the app's DI and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyPagesTest {
    private val data = StandInDataLayer()

    @After
    fun close() = data.close()

    /** A premium video's play button, for a user who has not bought it, opens its only billing option, the redeem dialog. */
    @Test
    fun playingAPremiumVideoAsksForARedeemCode() {
        data.signInAsTheAppDoes()
        val intent = Intent(RuntimeEnvironment.getApplication(), HappeningDetailActivity::class.java).putExtra("video_id", "1523")
        val page = Robolectric.buildActivity(HappeningDetailActivity::class.java, intent).setup().get()
        data.shown { page.findViewById<android.view.View>(R.id.play_image)?.takeIf { AppStart.describe(page).contains("Harbor Fireworks") } }.performClick()
        data.await { page.supportFragmentManager.findFragmentByTag("RedeemDialogFragment") is RedeemDialogFragment }
    }

    /** Another video's page shows that video; an unknown one shows the app's error. */
    @Test
    fun eachVideoPageShowsItsVideoAndAnUnknownOneAnError() {
        fun page(id: String) = Robolectric.buildActivity(HappeningDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), HappeningDetailActivity::class.java).putExtra("video_id", id)).setup().get()
        val summit = page("674")
        data.await { AppStart.describe(summit).contains("Summit Talk") }
        val unknown = page("4242")
        data.await { ShadowToast.getTextOfLatestToast() == unknown.getString(R.string.error_occurred) }
    }

    /** A term searched on the older search page lists only what holds it; a video and a channel found open their pages. */
    @Test
    fun aSearchedTermListsWhatHoldsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SearchFragment()).commitNow()
        data.await { AppStart.describe(activity).contains("City Beats") }
        activity.findViewById<EditText>(R.id.search_view).apply { setText("harbor") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        data.await { AppStart.describe(activity).let { it.contains("Harbor Lights") && !it.contains("City Beats") } }
        for (kind in listOf(SectionUtils.SectionTypes.VIDEO, SectionUtils.SectionTypes.CHANNELS)) {
            views(activity.window.decorView).first { it.getTag(R.id.action) == kind.shortName }.performClick()
            val page = AppStart.next()!!
            data.await { AppStart.describe(page).contains("Harbor") }
        }
    }

    /** The older happenings list dates each happening by its own time, not by the device's day. */
    @Test
    fun eachHappeningIsDatedByItsOwnTime() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HappeningFragment()).commitNow()
        data.await { AppStart.describe(activity).contains("City Beats") }
        val row = views(activity.window.decorView).first { it.getTag(R.id.item_id) == "1252" }
        assertEquals(SimpleDateFormat("MMM dd, yyyy").format(Date(1797184800000)), row.findViewById<TextView>(R.id.date).text.toString())
    }
}
