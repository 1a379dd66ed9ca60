package com.ralnoza.mea.channeldetails_v2

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.ChannelV2CelebrityStatsTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.happenings.ChannelV2HappeningsTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.info.ChannelV2InfoTabFragment
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Fragment
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.models.GiftInfoBody
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.share.ShareDialog
import com.ramotion.circlemenu.CircleMenuView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** The channel and happening pages of the ids asked for, their tabs and the share dialog, from the app's links (SplashActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChannelPageJobsTest {
    private val data = StandInDataLayer()

    @After
    fun close() = data.close()

    private fun tabs(page: Activity): List<String> = page.findViewById<TabLayout>(R.id.tabs)
        ?.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }.orEmpty()

    private fun fragments(page: Activity): List<Fragment> = AppStart.fragments((page as FragmentActivity).supportFragmentManager)

    private fun texts(view: View): List<String> = AppStart.views(view).mapNotNull { (it as? TextView)?.text?.toString() }

    private fun select(page: Activity, tab: String) = page.findViewById<TabLayout>(R.id.tabs).let { it.getTabAt(tabs(page).indexOf(tab))!!.select() }

    /** Each channel's link opens its page with its news and stats tabs and its own happenings, dated their own dates; its share button offers Facebook and, with the app installed, Snapchat, and links to that channel. */
    @Test
    fun theChannelPageShowsItsTabsAndSharesToFacebookAndSnapchat() {
        data.signInAsTheAppDoes()
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = ShareDialog.SNAPCHAT_PACKAGE_NAME
            applicationInfo = ApplicationInfo().also { it.packageName = packageName }
        })
        for ((id, title, happening, other, date) in listOf(listOf("720", "Blue Canyon", "City Beats", "Desert Run", "1797184800"), listOf("642", "River Session", "Desert Run", "City Beats", "1797163200"))) {
            val page = AppStart.launch(Uri.parse("mea://channel?content_id=$id")).last() as FragmentActivity
            data.await { tabs(page).containsAll(listOf("News", "Stats")) && page.findViewById<TextView>(R.id.title_tv).text.toString() == title }
            select(page, "Happenings")
            val happenings = data.shown { fragments(page).filterIsInstance<ChannelV2HappeningsTabFragment>().firstOrNull { it.isResumed }?.view }
            data.await { happening in texts(happenings) }
            assertFalse(other in texts(happenings))
            assertTrue(SimpleDateFormat("EEEE, MMMM dd, yyyy").format(Date(date.toLong() * 1000)) in texts(happenings)) // the happening's own date
            data.shown { page.findViewById<View>(R.id.share_layout)?.takeIf { it.isShown } }.performClick()
            val dialog = data.shown { page.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull()?.view?.takeIf { it.findViewById<View>(R.id.copy_button).isShown } }
            assertTrue(dialog.findViewById<View>(R.id.fb_button).isShown && dialog.findViewById<View>(R.id.snapchat_button).isShown)
            assertEquals("mea://channel?content_id=$id", dialog.findViewById<View>(R.id.copy_txt).tag)
        }
    }

    /** Channel 642's Info tab's share banner opens the circle menu, whose other-apps option copies the link that the stand-in gives for that channel. */
    @Test
    fun theInfoTabsShareBannerCopiesTheChannelsLink() {
        val page = AppStart.launch(Uri.parse("mea://channel?content_id=642")).last() as FragmentActivity
        data.await { "Info" in tabs(page) }
        select(page, "Info")
        data.shown { fragments(page).filterIsInstance<ChannelV2InfoTabFragment>().firstOrNull()?.view?.findViewById<View>(R.id.share_container)?.takeIf { it.isShown } }.performClick()
        val other = AppStart.views(page.findViewById<CircleMenuView>(R.id.share_circle_menu)).filterIsInstance<FloatingActionButton>().last() // the menu's last option
        data.await { other.isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the menu's opening animation, during which it takes no tap
        other.performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        data.await { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "mea://channel?content_id=642" }
    }

    /**
     * A channel followed from its page reopens followed, under its own followers label; its stats tab counts its followers,
     * its happenings' videos, its voice notes, the plays that the app reported of those videos (not a 0-second one, of a page that the
     * player only made ready) and the points of the gifts sent in them.
     */
    @Test
    fun aFollowedChannelReopensFollowedAndItsStatsTabCountsWhatItHolds() {
        data.signInAsTheAppDoes()
        fun stats(page: Activity) = fragments(page).filterIsInstance<ChannelV2CelebrityStatsTabFragment>().firstOrNull()?.view?.let { view ->
            listOf(R.id.followers_text, R.id.videos_text, R.id.chats_text, R.id.screen_views_text, R.id.points).map { view.findViewById<TextView>(it).text.toString() }
        }
        val page = AppStart.launch(Uri.parse("mea://channel?content_id=642")).last()
        data.await { stats(page) == listOf("0", "3", "1", "0", "0") }
        data.shown { page.findViewById<View>(R.id.follow_btn)?.takeIf { it.isShown } }
        page.findViewById<View>(R.id.follow_btn_container).performClick()
        data.await { page.findViewById<TextView>(R.id.followers_tv).text.toString() == "1 follower" }
        var played: BaseResponse? = null
        data.repository.reportPlayback(3211, 0, 0).subscribe { played = it } // a page beside the one that plays, never started
        data.await { played != null }
        played = null
        data.repository.reportPlayback(3210, 12, 12).subscribe { played = it } // a play of a video of the channel's happenings, as the player reports it
        runBlocking { data.gifts.sendGifts(GiftInfoBody(3182, 2), 3210, AppSectionEnum.player) }
        data.await { played != null }
        val again = AppStart.launch(Uri.parse("mea://channel?content_id=642")).last()
        data.await { listOf(R.id.follow_btn, R.id.followers_tv).map { again.findViewById<TextView>(it).text.toString() } == listOf(again.getString(R.string.unfollow), "1 follower") }
        select(again, "Stats")
        data.await { stats(again) == listOf("1", "3", "1", "1", "1") }
    }

    /** Each happening's link opens its page, whose other media tab lists its own channel's other videos (1252's of 720, 973's of 642), not another's. */
    @Test
    fun eachHappeningPageListsItsOwnOtherMedia() {
        for ((id, own, other) in listOf(listOf("1252", "Harbor Walk", "Dune Drive"), listOf("973", "Dune Drive", "Harbor Walk"))) {
            val page = AppStart.launch(Uri.parse("mea://happening?content_id=$id")).last()
            data.await { "Other media" in tabs(page) }
            select(page, "Other media")
            data.await { AppStart.describe(page).contains(own) }
            assertFalse(AppStart.describe(page).contains(other))
        }
    }

    /** Each happening's link opens that happening, whose voice-chat tab lists its own channel's notes; an unknown one closes with the app's error. */
    @Test
    fun eachHappeningOpensAsItselfAndAnUnknownOneCloses() {
        data.signInAsTheAppDoes()
        for ((id, title, channel, note) in listOf(listOf("1252", "City Beats", "720", "Tariq Mansour"), listOf("973", "Harbor Lights", "642", "Nadia Saleh"))) {
            val page = AppStart.launch(Uri.parse("mea://happening?content_id=$id")).last()
            data.await { "Voice chat" in tabs(page) }
            select(page, "Voice chat")
            val notes = data.shown { fragments(page).filterIsInstance<ChannelVoiceNotesV2Fragment>().firstOrNull { it.isResumed } }
            assertEquals(listOf(channel, title), listOf(notes.requireArguments().getString("channel_id"), notes.requireArguments().getString("channel_title")))
            data.await { note in texts(notes.requireView()) }
        }
        val unknown = AppStart.launch(Uri.parse("mea://happening?content_id=4242")).last()
        data.await { unknown.isFinishing }
        assertEquals(unknown.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast())
    }
}
