package com.ralnoza.mea.homepage

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.discovery.SnapDialogFragment
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.notifications_center.NotificationsCenterActivity
import com.ralnoza.mea.sectiondetails.SectionDetailsActivity
import com.ralnoza.mea.submithappening.SubmitHappeningActivity
import com.ralnoza.mea.submithappening.SubmitHappeningResultFragment
import com.ralnoza.mea.upcomingevents.UpcomingEventsActivity
import com.ralnoza.mea.widget.homepage.DiscoveryAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home tab's jobs from MyTabsActivity as the app starts it (MyApplication, its DI), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabJobsTest {
    private val data = StandInDataLayer()

    @After
    fun close() = data.close()

    /** The home tab once its feed shows, signed in as a seeded user or not. */
    private fun home(signedIn: Boolean = false): MyTabsActivity {
        if (signedIn) data.localDataSource.apply { data.signIn(); saveUser(AppUser(userId = "u1", fullName = "Maya")); setSignInState(true) }
        val app = RuntimeEnvironment.getApplication()
        val tabs = Robolectric.buildActivity(MyTabsActivity::class.java, Intent(app, MyTabsActivity::class.java)).setup().get()
        data.await { (tabs.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 }
        return tabs
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The screen the app opened last, once it shows [text]. */
    private fun opened(text: String): Activity {
        val screen = AppStart.next()!!
        try {
            data.await { AppStart.describe(screen).contains(text) }
        } catch (e: IllegalStateException) {
            throw AssertionError(AppStart.describe(screen), e)
        }
        return screen
    }

    /** C1, C3: the home tab shows its feed's sections; a tap on a section's row opens its "see all" list, a tap on a live item its happening. */
    @Test
    fun theFeedShowsItsSectionsAndOneOpensItsList() {
        val tabs = home()
        val titles = views(tabs.findViewById(R.id.recycler_view)).filter { it.getTag(R.id.title_txt) != null }
        assertEquals(listOf("Live now", "Channels"), titles.map { (it as TextView).text.toString() })
        generateSequence(titles.first { (it as TextView).text == "Channels" }) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        assertTrue(opened("Lantern Hall") is SectionDetailsActivity)
        views(tabs.findViewById(R.id.recycler_view)).first { it.getTag(R.id.action) == "details" && it.getTag(R.id.item_id) != null }.performClick()
        val happening = AppStart.next()!!
        assertEquals(HappeningDetailsV2Activity::class.java to "1252", happening.javaClass to happening.intent.getStringExtra("happening_id"))
    }

    /** C6: a query typed in the search tab shows what it finds. */
    @Test
    fun aQueryTypedInTheSearchTabShowsItsResults() {
        val tabs = home()
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_search
        data.await { tabs.findViewById<SearchView>(R.id.search_view) != null }
        tabs.findViewById<SearchView>(R.id.search_view).setQuery("harbor", false)
        data.await { AppStart.describe(tabs).contains("Harbor Lights") }
    }

    /** C7: the bell opens the notifications center, which lists the user's notifications; a tap opens the first one's happening. */
    @Test
    fun theBellOpensTheNotifications() {
        home(signedIn = true).findViewById<View>(R.id.notification_icon).performClick()
        val center = opened("Northern Sky")
        assertTrue(center is NotificationsCenterActivity)
        views(center.findViewById(R.id.notifications_recyclerView)).first { it.id == R.id.notifications_container }.performClick()
        val happening = AppStart.next()!!
        assertEquals(HappeningDetailsV2Activity::class.java to "1252", happening.javaClass to happening.intent.getStringExtra("happening_id"))
    }

    /** C8: the upcoming events button lists the events; remind-me on a pending one is kept by the stand-in and the button shows it. */
    @Test
    fun remindMeOnAnUpcomingEventIsSet() {
        home(signedIn = true).findViewById<View>(R.id.upcoming_events).performClick()
        val events = opened("Desert Run")
        assertTrue(events is UpcomingEventsActivity)
        views(events.findViewById(R.id.upcoming_list_view)).first { it.id == R.id.remind_me_section && it.isShown }.performClick()
        data.await { AppStart.describe(events).contains(events.getString(R.string.upcomingevents_remindme_button_title_on)) }
    }

    /** C4: the snaps row's first snap opens the snap dialog, whose page loads that snap. */
    @Test
    fun theFirstSnapOpensTheSnapDialog() {
        val tabs = home()
        val feed = tabs.findViewById<RecyclerView>(R.id.recycler_view)
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        data.await { views(feed).any { it is RecyclerView && it.adapter is DiscoveryAdapter && it.childCount > 0 } }
        (views(feed).first { it is RecyclerView && it.adapter is DiscoveryAdapter } as RecyclerView).getChildAt(0).performClick()
        data.await { tabs.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG)?.view?.let { page -> views(page).any { it is WebView && shadowOf(it).lastLoadedUrl != null } } == true }
        val page = views(tabs.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG)!!.requireView()).first { it is WebView }
        assertTrue(shadowOf(page as WebView).lastLoadedUrl.endsWith("/files/placeholder.png"))
    }

    /** C5: the discover tab shows its feed; the suggested video's like and its channel's follow reach the stand-in and show its answers. */
    @Test
    fun theDiscoverTabLikesAndFollowsTheSuggestedVideo() {
        val tabs = home(signedIn = true)
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        data.await { tabs.findViewById<TextView>(R.id.channel_name_tv)?.text?.toString() == "Desert Run" }
        assertEquals(5, tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView).adapter!!.itemCount)
        // The row's listeners take the video once the fragment's 800 ms pass has run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tabs.findViewById<View>(R.id.frame_layout_teaser_likes).performClick()
        data.await { tabs.findViewById<TextView>(R.id.teaser_likes_count).text.toString() == "1" }
        tabs.findViewById<View>(R.id.follow_btn_container).performClick()
        data.await { tabs.findViewById<TextView>(R.id.follows_count_text_view).text.toString() == "1 followers" }
    }

    /** C9: the submit button's form, filled in, is sent and the result page shows. */
    @Test
    fun aHappeningIsSubmittedFromTheForm() {
        home().findViewById<View>(R.id.submit_happening).performClick()
        val form = AppStart.next() as SubmitHappeningActivity
        form.findViewById<EditText>(R.id.name_etxt).setText("Night market")
        form.findViewById<EditText>(R.id.loc_etxt).setText("Old port")
        form.findViewById<View>(R.id.date_etxt).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 0, 15) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<View>(R.id.next_btn).performClick()
        data.await { form.findViewById<EditText>(R.id.category_etxt) != null }
        form.findViewById<EditText>(R.id.category_etxt).setText("Food")
        val cover = java.io.File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        form.findViewById<EditText>(R.id.cover_etxt).setText(cover.path)
        form.findViewById<View>(R.id.submit_btn).performClick()
        data.await { form.supportFragmentManager.findFragmentById(R.id.content) is SubmitHappeningResultFragment }
    }
}
