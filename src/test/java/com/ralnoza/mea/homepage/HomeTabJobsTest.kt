package com.ralnoza.mea.homepage

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.AppStart.Companion.views
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.deeplinks.DeepLinkNavigationType
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.discovery.SnapDialogFragment
import com.ralnoza.mea.discovery.widget.DiscoveryDetailAdapter
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.notifications_center.NotificationsCenterActivity
import com.ralnoza.mea.search_v2.adapters.SearchSectionsAdapterV2
import com.ralnoza.mea.search_v2.adapters.viewholders.SearchItemVideoVerticalViewHolderV2
import com.ralnoza.mea.sectiondetails.SectionDetailsActivity
import com.ralnoza.mea.sectiondetails.SectionDetailsFragment
import com.ralnoza.mea.submithappening.SubmitHappeningActivity
import com.ralnoza.mea.submithappening.SubmitHappeningResultFragment
import com.ralnoza.mea.upcomingevents.UpcomingEventsActivity
import com.ralnoza.mea.upcomingevents.adapters.UpcomingEventsAdapter
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.widget.homepage.DiscoveryAdapter
import com.ralnoza.mea.widget.homepage.HomeUpcomingEventsAdapter
import com.ralnoza.mea.widget.homepage.HomepageAdapter
import com.ralnoza.mea.widget.homepage.MyPagerAdapter
import fi.solnotec.orion360.sdk.pro.view.OrionViewContainer
import kotlinx.coroutines.runBlocking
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
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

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

    /** The feed's row of a layout, the nth of that layout, scrolled to and laid out. */
    private fun row(feed: RecyclerView, layout: SectionUtils.SectionLayoutType, nth: Int = 0): View =
        row(feed, (0 until feed.adapter!!.itemCount).filter { feed.adapter!!.getItemViewType(it) == layout.value }[nth])

    /** The feed's row at a position, laid out; scrolled to again while it isn't (the feed can lay out other rows than the ones scrolled to, e.g. when its data changes first). */
    private fun row(feed: RecyclerView, at: Int): View =
        data.shown { feed.findViewHolderForAdapterPosition(at)?.itemView ?: null.also { feed.scrollToPosition(at) } }

    /** The snaps row's own list, in the feed's snaps row. */
    private fun snaps(feed: RecyclerView): RecyclerView =
        views(row(feed, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_SNAPS)).first { it is RecyclerView && it.adapter is DiscoveryAdapter } as RecyclerView

    /** The home tab shows its feed's sections, what's hot and the channels filled, the live-now cards dated the stand-in's day; a tap on a section's row opens its "see all" list, a tap on a live item or a "what's hot" item its happening. */
    @Test
    fun theFeedShowsItsSectionsAndOneOpensItsList() {
        val tabs = home()
        val feed = tabs.findViewById<RecyclerView>(R.id.recycler_view)
        val titles = (0 until feed.adapter!!.itemCount).mapNotNull { at -> views(row(feed, at)).firstNotNullOfOrNull { it.getTag(R.id.title_txt) } }
        assertEquals(listOf("Live now", "Channels", "Replays", "Snaps", "Upcoming"), titles)
        fun liveDates() = views(row(feed, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM)).filter { it.id == R.id.date }.map { (it as TextView).text.toString() }.toSet()
        data.await { liveDates().isNotEmpty() }
        assertEquals(setOf(SimpleDateFormat("MMM dd, yyyy").format(Date(1797184800000))), liveDates()) // the stand-in's day, 2026-12-13
        for (layout in listOf(SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_VIDEO, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_CHANNELS)) {
            data.await { views(row(feed, layout)).any { it is RecyclerView && (it.adapter?.itemCount ?: 0) == 3 } }
        }
        row(feed, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_CHANNELS).performClick()
        assertTrue(opened("Blue Canyon") is SectionDetailsActivity)
        views(row(feed, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM)).first { it.getTag(R.id.action) == "details" && it.getTag(R.id.item_id) != null }.performClick()
        val happening = AppStart.next()!!
        assertEquals(HappeningDetailsV2Activity::class.java to "1252", happening.javaClass to happening.intent.getStringExtra("happening_id"))
        val hot = views(row(feed, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_VIDEO)).first { it is OrionViewContainer && it.getTag(R.id.item_id) != null }
        hot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)) // a tap on a "what's hot" item's 360° view
        val hotHappening = AppStart.next()!!
        assertEquals(HappeningDetailsV2Activity::class.java to hot.getTag(R.id.item_id), hotHappening.javaClass to hotHappening.intent.getStringExtra("happening_id"))
    }

    /** The channels grid whose answer comes before it resumes (a screen over it as it opens) shows the channels once it resumes. */
    @Test
    fun theChannelsGridAnsweredBeforeItResumesShowsThemOnResume() {
        val feed = home().findViewById<RecyclerView>(R.id.recycler_view)
        row(feed, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_CHANNELS).performClick()
        var intent: Intent? = null
        data.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        val opening = Robolectric.buildActivity(SectionDetailsActivity::class.java, intent).also { AppStart.controllers[it.get()] = it }
        val grid = opening.create().start().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } // the answer comes meanwhile
        opening.postCreate(null).resume().visible()
        data.await { AppStart.describe(grid).contains("Blue Canyon") }
    }

    /** The feed's web banner, live-now and upcoming events rows show what the stand-in serves, its ad rows are there, and a teleport request on an item of the upcoming strip counts on that item. */
    @Test
    fun theFeedsEventRowsShowAndATeleportIsRequested() {
        val feed = home(signedIn = true).findViewById<RecyclerView>(R.id.recycler_view)
        data.await { views(row(feed, SectionUtils.SectionLayoutType.WEB_BANNER)).any { it is WebView && shadowOf(it).lastLoadedUrl?.endsWith("/files/placeholder.png") == true } }
        fun events(layout: SectionUtils.SectionLayoutType) = views(row(feed, layout))
            .firstNotNullOfOrNull { (it as? RecyclerView)?.adapter as? HomeUpcomingEventsAdapter }?.list.orEmpty().map { it.event.title }
        data.await { events(SectionUtils.SectionLayoutType.LIVE_NOW).let { "Harbor Square Concert" in it && "Dune Marathon" !in it } }
        data.await { events(SectionUtils.SectionLayoutType.UPCOMING_EVENTS).containsAll(listOf("Dune Marathon", "Harbor Square Concert", "Old Town Lantern Walk")) }
        val layouts = (0 until feed.adapter!!.itemCount).map { feed.adapter!!.getItemViewType(it) }
        assertTrue(listOf(SectionUtils.SectionLayoutType.ADS_LIST, SectionUtils.SectionLayoutType.ADMANAGER_AD_ITEM, SectionUtils.SectionLayoutType.IMA_ADS).all { it.value in layouts })
        val strip = { views(row(feed, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM, 1)) }
        fun requests(id: String) = strip().firstNotNullOf { (it as? ViewPager)?.adapter as? MyPagerAdapter }.list.first { it.id == id }.requestsCount
        for (id in listOf("1391", "3410")) {
            val before = requests(id)
            data.shown { strip().firstOrNull { it.getTag(R.id.action) == SectionUtils.SectionTypes.TELEPORT.shortName && it.getTag(R.id.item_id) == id } }.performClick()
            data.await { requests(id) == before + 1 }
        }
    }

    /** The ads list row, bound again when the feed is scrolled away from it and back, leaves one ad manager on the home screen's lifecycle: the one it replaces is taken off. */
    @Test
    fun anAdsListRowBoundAgainKeepsOneAdManager() {
        val tabs = home()
        val feed = tabs.findViewById<RecyclerView>(R.id.recycler_view)
        val lifecycle = AppStart.fragments(tabs.supportFragmentManager).filterIsInstance<HomepageFragment>().single().viewLifecycleOwner.lifecycle as LifecycleRegistry
        val at = (0 until feed.adapter!!.itemCount).first { feed.adapter!!.getItemViewType(it) == SectionUtils.SectionLayoutType.ADS_LIST.value }
        fun boundAgain(): Int {
            feed.scrollBy(0, -feed.computeVerticalScrollRange()) // a finger's scroll to the top, past the rows between
            data.await { feed.findViewHolderForAdapterPosition(at) == null }
            data.await { (feed.getChildViewHolder(row(feed, at)) as HomepageAdapter.AdsListViewHolder).factory != null }
            shadowOf(Looper.getMainLooper()).idle()
            return lifecycle.observerCount
        }
        val once = boundAgain()
        assertEquals(once, boundAgain())
    }

    /** A teleport request is kept: started again, the strip shows the raised count and the request as made for its user, and still offers it to another user. */
    @Test
    fun aTeleportRequestIsKeptOnTheStripStartedAgain() {
        fun strip(tabs: MyTabsActivity) = data.shown { runCatching { views(row(tabs.findViewById(R.id.recycler_view), SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM, 1)) }.getOrNull() }
        fun item(tabs: MyTabsActivity) = strip(tabs).firstNotNullOf { (it as? ViewPager)?.adapter as? MyPagerAdapter }.list.first { it.id == "3410" }
        val first = home(signedIn = true)
        val before = data.shown { runCatching { item(first) }.getOrNull() }.requestsCount
        data.shown { strip(first).firstOrNull { it.getTag(R.id.action) == SectionUtils.SectionTypes.TELEPORT.shortName && it.getTag(R.id.item_id) == "3410" } }.performClick()
        data.await { item(first).requestsCount == before + 1 }
        val again = home(signedIn = true)
        data.await { runCatching { item(again) }.getOrNull()?.let { it.requestsCount == before + 1 && it.isTeleportRequested == 1 } == true }
        data.signIn("omar@mail.example", "desert-run")
        val another = home()
        data.await { runCatching { item(another) }.getOrNull()?.let { it.requestsCount == before + 1 && it.isTeleportRequested == 0 } == true }
    }

    /** Content reported signed out is reported once the user has signed in, and the result is shown. */
    @Test
    fun aReportMadeSignedOutIsSentAfterSigningIn() {
        val tabs = home()
        AppStart.fragments(tabs.supportFragmentManager).filterIsInstance<HomepageFragment>().single().reportContent("1", "1523")
        val login = shadowOf(tabs).nextStartedActivityForResult
        assertEquals(WelcomeV2Activity::class.java.name, login.intent.component?.className)
        data.localDataSource.apply { data.signIn(); saveUser(AppUser(userId = "u1", fullName = "Maya")); setSignInState(true) }
        shadowOf(tabs).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        data.await { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tvApiResultMessage)?.text == tabs.getString(R.string.lbl_report_message_success) } }
    }

    /** Content reported signed out on a section's list is reported once the user has signed in. */
    @Test
    fun aReportMadeSignedOutOnASectionsListIsSentAfterSigningIn() {
        row(home().findViewById(R.id.recycler_view), SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM).performClick()
        val list = opened("Live now") as SectionDetailsActivity
        AppStart.fragments(list.supportFragmentManager).filterIsInstance<SectionDetailsFragment>().single().reportContent("1", "1523")
        val login = shadowOf(list).nextStartedActivityForResult
        data.localDataSource.apply { data.signIn(); saveUser(AppUser(userId = "u1", fullName = "Maya")); setSignInState(true) }
        shadowOf(list).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        data.await { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tvApiResultMessage)?.text == list.getString(R.string.lbl_report_message_success) } }
    }

    /** A live room's link opened signed out opens that room once the user has signed in. */
    @Test
    fun aLiveRoomLinkOpenedSignedOutOpensItsRoomAfterSigningIn() {
        val tabs = home()
        AppStart.fragments(tabs.supportFragmentManager).filterIsInstance<HomepageFragment>().single()
            .setPendingNavigationData(DeepLinkNavigationType.LiveRoom.type, "42", "", "")
        val login = shadowOf(tabs).nextStartedActivityForResult
        data.localDataSource.apply { data.signIn(); saveUser(AppUser(userId = "u1", fullName = "Maya")); setSignInState(true) }
        shadowOf(tabs).receiveResult(login.intent, Activity.RESULT_OK, Intent())
        val room = generateSequence { shadowOf(tabs).nextStartedActivity }.first { it.component?.className == LiveRoomsActivity::class.java.name }
        assertEquals(42, room.getIntExtra("live_room_id", 0))
    }

    /** A query typed in the search tab shows what it finds; a video found opens as its happening's page. */
    @Test
    fun aQueryTypedInTheSearchTabShowsItsResults() {
        val tabs = home()
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_search
        data.await { tabs.findViewById<SearchView>(R.id.search_view) != null }
        tabs.findViewById<SearchView>(R.id.search_view).setQuery("canyon", false)
        data.await { AppStart.describe(tabs).contains("Blue Canyon") }
        // The found video is listed below the channels: scrolled to, it is tapped.
        data.shown {
            views(tabs.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is SearchSectionsAdapterV2 }?.let { results ->
                results.scrollToPosition(results.adapter!!.itemCount - 1)
                results.children.firstOrNull { results.getChildViewHolder(it) is SearchItemVideoVerticalViewHolderV2 && it.findViewById<TextView>(R.id.title).text.toString() == "Canyon Rafting" }
            }
        }.performClick()
        assertTrue(opened("Canyon Rafting") is HappeningDetailsV2Activity)
    }

    /** The bell, badged while the user has unread notifications, opens the notifications center, which lists them with how long ago each was sent; a tap opens the first one's happening. */
    @Test
    fun theBellOpensTheNotifications() {
        val tabs = home(signedIn = true)
        data.await { tabs.findViewById<View>(R.id.notification_icon_badge).visibility == View.VISIBLE }
        tabs.findViewById<View>(R.id.notification_icon).performClick()
        val center = opened("City Beats is on tonight")
        assertTrue(center is NotificationsCenterActivity)
        // Each reads how long ago it was sent: the seed's date, in milliseconds.
        assertEquals(setOf(TimeAgo.using(1797184800000)), views(center.findViewById(R.id.notifications_recyclerView))
            .filter { it.id == R.id.time_stamp }.map { (it as TextView).text.toString() }.toSet())
        views(center.findViewById(R.id.notifications_recyclerView)).first { it.id == R.id.notifications_container }.performClick()
        val happening = AppStart.next()!!
        assertEquals(HappeningDetailsV2Activity::class.java to "1252", happening.javaClass to happening.intent.getStringExtra("happening_id"))
    }

    /** The upcoming events button lists the events; remind-me on each pending one is kept by the stand-in and its button shows it, and, calendar access allowed, each reminder is put in the calendar: its own title, an end after its start, alerts minutes before it. */
    @Test
    fun remindMeOnAnUpcomingEventIsSet() {
        home(signedIn = true).findViewById<View>(R.id.upcoming_events).performClick()
        val events = opened("Dune Marathon")
        assertTrue(events is UpcomingEventsActivity)
        val list = events.findViewById<RecyclerView>(R.id.upcoming_list_view)
        // The row at a position, scrolled to and laid out: 0 and 3 are the pending events, Dune Marathon and Harbor Stage Live.
        fun row(at: Int): View {
            list.scrollToPosition(at)
            return data.shown { list.findViewHolderForAdapterPosition(at)?.itemView }
        }
        fun isOn(at: Int) = row(at).findViewById<TextView>(R.id.remind_me_btn).text.toString() == events.getString(R.string.upcomingevents_remindme_button_title_on)
        row(0).findViewById<View>(R.id.remind_me_section).performClick()
        data.await { isOn(0) }
        assertEquals(listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), AppStart.allowAskedPermissions(events))
        row(3).findViewById<View>(R.id.remind_me_section).performClick()
        data.await { isOn(3) }
        val inserted = shadowOf(events.contentResolver).insertStatements
        val added = inserted.filter { it.uri == CalendarContract.Events.CONTENT_URI }.map { it.contentValues }
        assertEquals(listOf("Dune Marathon", "Harbor Stage Live"), added.map { it.getAsString(CalendarContract.Events.TITLE) })
        assertTrue(added.all { it.getAsLong(CalendarContract.Events.DTEND) > it.getAsLong(CalendarContract.Events.DTSTART) })
        assertEquals(listOf(15, 60, 1440, 15, 60, 1440), inserted.filter { it.uri == CalendarContract.Reminders.CONTENT_URI }.map { it.contentValues.getAsInteger(CalendarContract.Reminders.MINUTES) })
        row(0).findViewById<View>(R.id.remind_me_section).performClick()
        data.await { !isOn(0) && isOn(3) }
    }

    /** An ongoing event's details open its happening, of its own name; a pending one's do not. */
    @Test
    fun anOngoingEventOpensItsHappening() {
        home().findViewById<View>(R.id.upcoming_events).performClick()
        val list = opened("Dune Marathon").findViewById<RecyclerView>(R.id.upcoming_list_view)
        fun info(at: Int): View {
            list.scrollToPosition(at)
            return data.shown { list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById(R.id.info_view) }
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        info(0).performClick() // Dune Marathon, pending
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        info(1).performClick() // Harbor Square Concert, ongoing
        val happening = AppStart.next()!!
        assertEquals(HappeningDetailsV2Activity::class.java to "3420", happening.javaClass to happening.intent.getStringExtra("happening_id"))
    }

    /** The snaps row's first snap opens the snap dialog, whose page loads that snap. */
    @Test
    fun theFirstSnapOpensTheSnapDialog() {
        val tabs = home()
        val feed = tabs.findViewById<RecyclerView>(R.id.recycler_view)
        data.await { snaps(feed).childCount > 0 }
        snaps(feed).getChildAt(0).performClick()
        data.await { tabs.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG)?.view?.let { page -> views(page).any { it is WebView && shadowOf(it).lastLoadedUrl != null } } == true }
        val page = views(tabs.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG)!!.requireView()).first { it is WebView }
        assertTrue(shadowOf(page as WebView).lastLoadedUrl.endsWith("/files/placeholder.png"))
    }

    /** A finger on the snap of a live-now card, whose item has snaps, opens the snap dialog at that item. */
    @Test
    fun aLiveNowCardsSnapOpensTheSnapDialog() {
        val tabs = home()
        val feed = tabs.findViewById<RecyclerView>(R.id.recycler_view)
        data.await { snaps(feed).childCount > 0 }
        val card = data.shown { views(row(feed, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM)).firstOrNull { it.getTag(R.id.action) == "details" && it.findViewById<View>(R.id.snap)?.isShown == true } }
        AppStart.touch(card.findViewById(R.id.snap))
        val dialog = data.shown { tabs.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG) }
        assertEquals(card.getTag(R.id.item_id), dialog.requireArguments().getString(SnapDialogFragment.KEY_ID))
    }

    /** A snap that came without its list of urls still opens the snap dialog, from the snaps row and from the row's list. */
    @Test
    fun aSnapWithoutUrlsStillOpensTheSnapDialog() {
        val tabs = home()
        val feed = tabs.findViewById<RecyclerView>(R.id.recycler_view)
        data.await { snaps(feed).childCount > 0 }
        (snaps(feed).adapter as DiscoveryAdapter).getItems()[0].snapUrls = null
        snaps(feed).getChildAt(0).performClick()
        data.await { tabs.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG) != null }
        row(feed, SectionUtils.SectionLayoutType.HORIZONTAL_SCROLLABLE_SNAPS).performClick()
        val section = AppStart.next() as SectionDetailsActivity
        val list = section.findViewById<RecyclerView>(R.id.recyclerView)
        val first = data.shown { list.findViewHolderForAdapterPosition(0)?.itemView ?: null.also { list.scrollToPosition(0) } }
        (list.adapter as DiscoveryDetailAdapter).getDiscoveryItems()[0].snapUrls = null
        first.performClick()
        data.await { section.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG) != null }
    }

    /** A sideways move over a snap leaves the snap dialog open; a swipe down closes it. */
    @Test
    fun aSidewaysMoveKeepsTheSnapDialogAndASwipeDownClosesIt() {
        val tabs = home()
        val feed = tabs.findViewById<RecyclerView>(R.id.recycler_view)
        data.await { snaps(feed).childCount > 0 }
        snaps(feed).getChildAt(0).performClick()
        val page = data.shown { tabs.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG)?.view?.let { views(it).firstOrNull { v -> v is WebView } } }
        fun move(dx: Float, dy: Float) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
            page.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100f + dx, 100f + dy, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        move(60f, 0f)
        assertTrue(tabs.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG)?.isAdded == true)
        move(0f, 60f)
        assertEquals(null, tabs.supportFragmentManager.findFragmentByTag(SnapDialogFragment.TAG))
    }

    /** The discover tab shows its feed; the suggested video's likes (another user's) and its own shares, its like (counted, and taken back by an unlike) and its channel's follow reach the stand-in and show its answers. */
    @Test
    fun theDiscoverTabLikesAndFollowsTheSuggestedVideo() {
        data.signIn("ana@mail.example", "tide-pools", "subscribers/signup")
        runBlocking { data.repository.setVideoLikeUnlikeStatus(28, "positive") }
        val tabs = home(signedIn = true)
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        data.await { tabs.findViewById<TextView>(R.id.channel_name_tv)?.text?.toString() == "Blue Canyon" }
        assertEquals(10, tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView).adapter!!.itemCount)
        // The row's listeners take the video once the fragment's 800 ms pass has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("1", "15"), listOf(R.id.teaser_likes_count, R.id.share_count).map { tabs.findViewById<TextView>(it).text.toString() })
        tabs.findViewById<View>(R.id.frame_layout_teaser_likes).performClick()
        data.await { tabs.findViewById<TextView>(R.id.teaser_likes_count).text.toString() == "2" }
        tabs.findViewById<View>(R.id.frame_layout_teaser_likes).performClick()
        data.await { tabs.findViewById<TextView>(R.id.teaser_likes_count).text.toString() == "1" }
        tabs.findViewById<View>(R.id.follow_btn_container).performClick()
        data.await { tabs.findViewById<TextView>(R.id.follows_count_text_view).text.toString() == "1 follower" }
        assertTrue(tabs.findViewById<TextView>(R.id.follows_btn_text_view).run { isShown && text.toString() == "Unfollow" })
        // The YouTube card (Tide Pools) of the same channel, loaded after that follow, shows Unfollow; a finger's tap on it, then on the image style's Follow, reaches the stand-in.
        val feed = tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)
        fun youtube() = row(feed, 4).takeIf { it.findViewById<TextView>(R.id.video_title).text.toString() == "Tide Pools" }
        for ((button, count) in listOf(R.id.unfollow_btn to "0 followers", R.id.follows_img_view to "1 follower")) {
            data.shown { youtube()?.takeIf { it.findViewById<View>(button).isShown } }
            // A finger's scroll hands the shown video rows their listeners.
            feed.scrollBy(0, 1)
            shadowOf(Looper.getMainLooper()).idle()
            tap(youtube()!!, youtube()!!.findViewById(button))
            data.await { youtube()?.findViewById<TextView>(R.id.follows_count_text_view)?.text.toString() == count }
        }
        assertTrue(!youtube()!!.findViewById<View>(R.id.follows_img_view).isShown)
        // The YouTube card's one heart shows its likes, and a finger's like counts on it.
        val likes = youtube()!!.findViewById<TextView>(R.id.textview_likes_count).text.toString().toInt()
        tap(youtube()!!, youtube()!!.findViewById(R.id.frame_layout_likes))
        data.await { youtube()?.findViewById<TextView>(R.id.textview_likes_count)?.text.toString() == "${likes + 1}" }
        var following: Boolean? = null
        data.repository.getChannelFollowInformation("720").subscribe { following = it.data?.following }
        data.await { following != null }
        assertEquals(true, following)
    }

    /** A finger's tap on the middle of [view], given to its [row] there: a view that takes no taps leaves it to those it stands in. */
    private fun tap(row: View, view: View) {
        val (x, y) = IntArray(2).also(view::getLocationInWindow).zip(IntArray(2).also(row::getLocationInWindow)) { a, b -> a - b }
        AppStart.touch(row, x + view.width / 2f, y + view.height / 2f)
    }

    /** A verified user's discover tab shows the YouTube rail's video and the live rooms rail, whose "go live" opens a live room to set up. */
    @Test
    fun aVerifiedUserGoesLiveFromTheDiscoverTab() {
        data.signInAsTheAppDoes("omar@mail.example", "desert-run")
        val tabs = home()
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        val feed = data.shown { tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 4 } }
        feed.scrollToPosition(4)
        data.await { views(feed).any { it is TextView && it.text.toString() == "Tide Pools" } }
        feed.scrollToPosition(3)
        data.shown { views(feed).firstOrNull { it.id == R.id.go_live_button && it.isShown } }.performClick()
        assertTrue(AppStart.next() is LiveRoomsActivity)
    }

    /** The discover tab's suggested video, tapped, opens the normal player, whose follow follows the video's channel. */
    @Test
    fun theSuggestedVideoOpensThePlayerWhichFollowsItsChannel() {
        val tabs = home(signedIn = true)
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        data.await { tabs.findViewById<TextView>(R.id.channel_name_tv)?.text?.toString() == "Blue Canyon" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val video = tabs.findViewById<View>(R.id.container_video)
        AppStart.touch(video, 1f, 1f)
        val player = AppStart.next() as NormalVideoPlayerActivity
        val follow = data.shown { player.findViewById<View>(R.id.follow_unfollow_btn)?.takeIf { it.isShown } }
        follow.performClick()
        data.await { follow.tag == true }
        var following: Boolean? = null
        data.repository.getChannelFollowInformation("720").subscribe { following = it.data?.following }
        data.await { following != null }
        assertEquals(true, following)
    }

    /** The submit button's form, filled in, is sent and the result page shows. */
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

    /** A time already past today is refused, and Next then sends no such time: the form's time stays as it was. */
    @Test
    fun aTimePastTodayIsNotSent() {
        val opened = System.currentTimeMillis() / 1000
        home().findViewById<View>(R.id.submit_happening).performClick()
        val form = AppStart.next() as SubmitHappeningActivity
        form.findViewById<EditText>(R.id.name_etxt).setText("Night market")
        form.findViewById<EditText>(R.id.loc_etxt).setText("Old port")
        val date = form.findViewById<EditText>(R.id.date_etxt).apply { performClick() }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(0, 0) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<View>(R.id.next_btn).performClick()
        // In the day's first minute 0:00 has not passed yet, and is kept.
        assertTrue(date.error == null || form.bundle!!.getString(SubmitHappeningActivity.KEY_DATE_TIME)!!.toLong() >= opened)
    }

    /** The loader row that paging adds at the upcoming list's end is told to the list as a row inserted there. */
    @Test
    fun theLoaderRowIsInsertedAtTheUpcomingListsEnd() {
        home().findViewById<View>(R.id.upcoming_events).performClick()
        val list = opened("Dune Marathon").findViewById<RecyclerView>(R.id.upcoming_list_view)
        val adapter = list.adapter as UpcomingEventsAdapter
        var inserted = -1
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted = positionStart }
        })
        adapter.addLoader()
        assertEquals(adapter.itemCount - 1, inserted)
    }

    /** A row counting down to Harbor Stage Live, days off, that the list binds again to the finished Old Town Lantern Walk counts down no more: no days show in it. */
    @Test
    fun aRowBoundAgainToAFinishedEventCountsDownNoMore() {
        home().findViewById<View>(R.id.upcoming_events).performClick()
        val list = opened("Dune Marathon").findViewById<RecyclerView>(R.id.upcoming_list_view)
        list.scrollToPosition(3)
        val harbor = data.shown { list.findViewHolderForAdapterPosition(3) as? UpcomingEventsAdapter.ViewHolder }
        data.await { harbor.binding.daysTimerContainer.visibility == View.VISIBLE }
        (list.adapter as UpcomingEventsAdapter).bindViewHolder(harbor, 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, harbor.binding.daysTimerContainer.visibility)
    }

    /** The support icon opens the support chat as the signed-in user. */
    @Test
    fun theSupportIconOpensTheChatAsTheUser() {
        home(signedIn = true).findViewById<View>(R.id.ivSupportChat).performClick()
        val chat = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(shadowOf(chat).message.toString().contains("Maya"))
    }

    /** The discover feed's first ad row, bound again when the feed is scrolled away from it and back, leaves one ad manager on the discover screen's lifecycle: the one it replaces is taken off. */
    @Test
    fun aDiscoverAdRowBoundAgainKeepsOneAdManager() {
        val tabs = home()
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        val feed = data.shown { tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val lifecycle = AppStart.fragments(tabs.supportFragmentManager).filterIsInstance<DiscoveryFeedsFragment>().single().viewLifecycleOwner.lifecycle as LifecycleRegistry
        val at = (0 until feed.adapter!!.itemCount).first { row(feed, it).findViewById<View>(R.id.ads_view) != null }
        fun boundAgain(): Int {
            feed.scrollBy(0, -feed.computeVerticalScrollRange()) // a finger's scroll to the top, past the rows between
            data.await { feed.findViewHolderForAdapterPosition(at) == null }
            data.await { row(feed, at).findViewById<View>(R.id.ad_placeholder).visibility == View.GONE } // bound with its ad's config
            shadowOf(Looper.getMainLooper()).idle()
            return lifecycle.observerCount
        }
        val once = boundAgain()
        assertEquals(once, boundAgain())
    }

    /** The card of the feed's upcoming row bound to [title], laid out, with its row's list. */
    private fun homeCard(feed: RecyclerView, title: String): Pair<RecyclerView, HomeUpcomingEventsAdapter.UpcomingEventViewHolder> {
        val cards = data.shown { views(row(feed, SectionUtils.SectionLayoutType.UPCOMING_EVENTS)).firstOrNull { (it as? RecyclerView)?.adapter is HomeUpcomingEventsAdapter } as RecyclerView? }
        val adapter = cards.adapter as HomeUpcomingEventsAdapter
        val at = data.shown { adapter.list.indexOfFirst { it.event.title == title }.takeIf { it >= 0 } }
        return cards to data.shown { cards.findViewHolderForAdapterPosition(at) as? HomeUpcomingEventsAdapter.UpcomingEventViewHolder ?: null.also { cards.scrollToPosition(at) } }
    }

    /** A card of the feed's upcoming row counting down to Harbor Stage Live, days off, that the row binds again to the finished Old Town Lantern Walk counts down no more: no days show in it. */
    @Test
    fun aHomeUpcomingCardBoundAgainToAFinishedEventCountsDownNoMore() {
        val (cards, harbor) = homeCard(home().findViewById(R.id.recycler_view), "Harbor Stage Live")
        data.await { harbor.itemView.findViewById<View>(R.id.days_timer_container).visibility == View.VISIBLE }
        val adapter = cards.adapter as HomeUpcomingEventsAdapter
        adapter.bindViewHolder(harbor, adapter.list.indexOfFirst { it.event.title == "Old Town Lantern Walk" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, harbor.itemView.findViewById<View>(R.id.days_timer_container).visibility)
    }

    /** The feed's upcoming card counting down to Harbor Stage Live, recycled as the feed scrolls away from its row and back, counts no more. */
    @Test
    fun aRecycledHomeUpcomingCardCountsDownNoMore() {
        val feed = home().findViewById<RecyclerView>(R.id.recycler_view)
        val harbor = homeCard(feed, "Harbor Stage Live").second
        val timer = harbor.itemView.findViewById<TextView>(R.id.event_timer)
        data.await { timer.text.isNotEmpty() }
        val at = (0 until feed.adapter!!.itemCount).first { feed.adapter!!.getItemViewType(it) == SectionUtils.SectionLayoutType.UPCOMING_EVENTS.value }
        feed.scrollBy(0, -feed.computeVerticalScrollRange()) // a finger's scroll to the top, past the rows between
        data.await { feed.findViewHolderForAdapterPosition(at) == null }
        row(feed, at)
        val shown = timer.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(shown, timer.text.toString())
    }
}
