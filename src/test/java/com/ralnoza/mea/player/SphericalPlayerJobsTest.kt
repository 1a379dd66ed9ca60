package com.ralnoza.mea.player

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.tabs.TabLayout
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.channeldetails_v2.tabs.celebrity_stats.ChannelV2CelebrityStatsTabFragment
import com.ralnoza.mea.chatview.LiveChatFragment
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.player.free_preview.FreePreviewNotificationDialog
import com.ralnoza.mea.player.mediaplayer.IPlayer
import com.ralnoza.mea.player.models.AdditionalCameraV2
import com.ralnoza.mea.player.models.LiveRewardsInfo
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.raffle_draw.enums.RaffleDrawState
import com.ralnoza.mea.raffle_draw.widget.RaffleDrawPlayerWidgetFragment
import com.ralnoza.mea.share.ShareDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * The 360° player as the happening page's play button opens it, for a signed-in user, over the
 * app's own MyApplication, DI and data layer and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SphericalPlayerJobsTest {
    private val layer = StandInDataLayer()

    @After
    fun close() = layer.close()

    private fun <T> read(owner: Any, name: String): T {
        @Suppress("UNCHECKED_CAST")
        return owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
    }

    /** The happening page that opened the player. */
    private lateinit var page: Activity

    private fun posted(route: String) = layer.posted(route)

    /** The player's list as the stand-in answers it for a happening's page: its channel's videos from that happening's on. */
    private fun related(happening: Int = 1252) = runBlocking { layer.repository.fetchVideoList(happening, "", 1, 25) }.body()!!.data!!.videos

    /** Signs in, opens the happening by its link and plays its video; the player the page opens. */
    private fun openPlayer(happening: Int = 1252): PlayerFragment {
        val token = layer.signIn()
        var user: AppUser? = null
        val profile = layer.repository.getProfile(token).subscribe { user = it.responseData?.user }
        layer.await { user != null }
        profile.dispose()
        layer.localDataSource.saveUser(user)
        layer.localDataSource.setSignInState(true)
        page = AppStart.launch(Uri.parse("mea://happening?content_id=$happening")).last()
        layer.await { page.findViewById<View>(R.id.header_play_icon)?.isShown == true }
        page.findViewById<View>(R.id.header_play_icon).performClick()
        val player = AppStart.next() as PlayerActivity
        val pager = player.findViewById<ViewPager2>(R.id.player_viewpager)
        layer.await { player.supportFragmentManager.fragments.any { it is PlayerFragment && it.isResumed } }
        val spherical = related(happening).count { it.video.mediaType == MediaTypeV2.spherical }
        assertEquals(spherical + 1, pager.adapter!!.itemCount) // the related 360° videos, and the footer
        return player.supportFragmentManager.fragments.first { it is PlayerFragment } as PlayerFragment
    }

    /** A finger's tap on a control of the player, which must be shown: when it is not, a tap on the video first brings the controls up. */
    private fun tap(fragment: PlayerFragment, id: Int) {
        val control = fragment.requireView().findViewById<View>(id)
        if (!control.isShown) {
            val video = fragment.requireView().findViewById<View>(R.id.orion_video_view)
            assertTrue(video.isShown)
            video.performClick()
        }
        assertTrue(control.isShown)
        control.performClick()
    }

    /** The ExoPlayer under the fragment's 360° texture, once it plays. */
    private fun playing(fragment: PlayerFragment): ExoPlayer =
        layer.shown { read<IPlayer?>(fragment, "player")?.getPlayer()?.takeIf { it.isPlaying } }

    /**
     * Plays on the clock, a second at a time (the player's thread taking each step), until [done]: [seconds] seconds, and
     * longer while a busy machine keeps the player waiting for what it loads (in real time), up to a minute.
     */
    private fun watch(fragment: PlayerFragment, seconds: Int, done: () -> Boolean) {
        val exoPlayer = playing(fragment)
        val deadline = System.currentTimeMillis() + 60_000
        var second = 0
        while (!done() && (second++ < seconds || System.currentTimeMillis() < deadline)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shadowOf(exoPlayer.playbackLooper).idle()
        }
        assertTrue(done())
    }

    @Test
    fun playingAHappeningsVideoOpensThe360PlayerWhichReportsThePlayback() {
        val fragment = openPlayer()
        watch(fragment, 30) { posted("POST media/reportplayback").any { it["playheadPosition"].asInt() > 0 } }
        val first = related().first().video.id.toString()
        assertEquals(first, posted("POST media/reportplayback").first()["videoId"].asText())
        assertTrue(posted("POST appevents/register").any { it["event"]?.asText() == "videoPlay" })
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.multi_camera_icon).visibility)
    }

    /**
     * A second happening's player lists that happening's own videos first, then the rest of its channel's (642's); its
     * video's play counts in its own channel's stats, while another channel's (720's) stay as they were.
     */
    @Test
    fun aSecondHappeningsPlayerListsItsOwnVideosAndItsPlayCountsForItsOwnChannel() {
        fun stats(channel: Int): List<String> {
            val page = AppStart.launch(Uri.parse("mea://channel?content_id=$channel")).last() as FragmentActivity
            val tabs = layer.shown { page.findViewById<TabLayout>(R.id.tabs)?.takeIf { it.tabCount > 0 } }
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Stats" }.select()
            val view = layer.shown { AppStart.fragments(page.supportFragmentManager).filterIsInstance<ChannelV2CelebrityStatsTabFragment>().firstOrNull()?.view
                ?.takeIf { it.findViewById<TextView>(R.id.videos_text).text.isNotEmpty() } }
            return listOf(R.id.videos_text, R.id.screen_views_text).map { view.findViewById<TextView>(it).text.toString() }
        }
        val before = stats(720)
        val fragment = openPlayer(973)
        val pages = (fragment.requireActivity().findViewById<ViewPager2>(R.id.player_viewpager).adapter as PlayerViewPagerAdapter).fragments
        assertEquals(listOf("Harbor Cranes", "Lighthouse Steps", "Sand Dunes"), pages.filterIsInstance<PlayerFragment>().map { it.requireArguments().getString("title") })
        watch(fragment, 30) { posted("POST media/reportplayback").any { it["cummulativePlayingTime"].asInt() > 0 } } // a report of 0 seconds is no play
        assertEquals("3210", posted("POST media/reportplayback").first()["videoId"].asText())
        assertEquals(listOf(before, listOf("3", "1")), listOf(stats(720), stats(642)))
    }

    /**
     * A happening's second video (3211) has an overlay ad and no picture-in-picture one. For a user who hasn't paid, the overlay
     * ad is asked for (the stand-in has none) and no ad view shows once the video is prepared; a finger on the like button reaches
     * it, and the video's playback reports carry time, so its play counts.
     */
    @Test
    fun aVideoWithAnOverlayAdShowsNoEmptyAdViewsAndItsControlsTakeAFinger() {
        val first = openPlayer(973)
        playing(first)
        first.requireActivity().findViewById<ViewPager2>(R.id.player_viewpager).currentItem = 1
        val fragment = layer.shown { first.parentFragmentManager.fragments.firstOrNull { it is PlayerFragment && it !== first && it.isResumed } } as PlayerFragment
        watch(fragment, 30) { posted("POST media/reportplayback").any { it["videoId"].asText() == "3211" && it["cummulativePlayingTime"].asInt() > 0 } }
        assertEquals(7, read<Int>(fragment, "teadsAdId"))
        val ads = listOf(R.id.immersive_layout, R.id.advert_frame, R.id.advert_exoplayer_view, R.id.ad_badge, R.id.close_ad, R.id.ad_swipe_overlay, R.id.remove_ads)
            .map { fragment.requireView().findViewById<View>(it) }
        assertEquals(emptyList<String>(), ads.filter { it.isShown && it.width > 0 && it.height > 0 }.map { it.resources.getResourceEntryName(it.id) })
        val like = fragment.requireView().findViewById<View>(R.id.like_button)
        if (!like.isShown) fragment.requireView().findViewById<View>(R.id.orion_video_view).performClick() // the controls hide after a while
        layer.await { like.isShown && like.width > 0 } // laid out
        AppStart.touch(like)
        layer.await { fragment.requireView().findViewById<TextView>(R.id.like_count).text.toString() == "1" }
    }

    /** Back from the player with three views counted, the happening page asks to rate the app; five stars are posted. */
    @Test
    fun theThirdVideoWatchedAsksToRateTheAppAndTheRatingIsPosted() {
        val player = openPlayer().requireActivity()
        assertTrue(layer.localDataSource.getViewCount().blockingFirst() > 0) // the player counted the view
        layer.localDataSource.setViewCount(3) // the views counted so far, this one included
        player.finish()
        AppStart.controllers[page]!!.pause().resume()
        val pages = (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HappeningDetailsV2MainFragment>()
        fun rateDialog() = pages.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("RateAppDialog")?.view }
        layer.await { rateDialog() != null }
        val dialog = rateDialog()!!
        dialog.findViewById<ViewGroup>(R.id.ratingBar).getChildAt(4).performClick()
        dialog.findViewById<View>(R.id.submit_text).performClick()
        layer.await { posted("POST rating/submitapprating").isNotEmpty() }
        assertEquals(5, posted("POST rating/submitapprating").first()["rate"].asInt())
        layer.await { layer.localDataSource.getLocalUser()?.hasRatedApp == true }
    }

    @Test
    fun freePreviewEndsAndAsksToSubscribe() {
        val fragment = openPlayer() // the first related video has a free preview of 30 seconds
        val exoPlayer = playing(fragment)
        watch(fragment, 40) { fragment.parentFragmentManager.findFragmentByTag("FreePreviewNotificationDialog") != null }
        assertTrue(fragment.parentFragmentManager.findFragmentByTag("FreePreviewNotificationDialog") is FreePreviewNotificationDialog)
        assertFalse(exoPlayer.isPlaying) // the preview's end pauses the video
    }

    /**
     * Watch-to-earn: each of the next two videos (no free preview), swiped to from the one that plays and watched for its
     * seconds to unlock, shows its own points bar and earns the user its points; the stand-in then answers them unlocked.
     */
    @Test
    fun watchingAVideoEarnsItsPoints() {
        var current = openPlayer()
        val pager = current.requireActivity().findViewById<ViewPager2>(R.id.player_viewpager)
        fun points() = runBlocking { layer.repository.fetchUserPoints() }.body()!!.data!!.points!!
        var earned = points()
        for (item in 1..2) {
            playing(current) // each swipe goes on from a video that plays
            pager.currentItem = item
            val next = layer.shown { current.parentFragmentManager.fragments.firstOrNull { it is PlayerFragment && it !== current && it.isResumed } } as PlayerFragment
            val video = related()[item]
            var barShown = false
            watch(next, video.gamificationInfo!!.secondsToUnlock.toInt() + 30) {
                barShown = barShown || next.requireView().findViewById<View>(R.id.layout_gamification).isShown
                posted("POST media/gamification/unlock").size == item
            }
            assertTrue(barShown)
            assertEquals(video.video.id.toString(), posted("POST media/gamification/unlock").last()["videoId"].asText())
            earned += video.gamificationInfo!!.points.toInt()
            assertEquals(earned, points())
            current = next
        }
        assertEquals(listOf(false, true, true), related().take(3).map { it.gamificationInfo!!.isUnlocked })
    }

    /** The player's raffle widget shows the video's open draw, and an entry costs the user the draw's entry points. */
    @Test
    fun anEntryInTheVideosOpenRaffleCostsTheUsersPoints() {
        val fragment = openPlayer()
        val widget = layer.shown { fragment.childFragmentManager.fragments.firstOrNull { it is RaffleDrawPlayerWidgetFragment } }
            as RaffleDrawPlayerWidgetFragment
        layer.await { widget.viewModel.currentCard.value == RaffleDrawState.active && widget.viewModel.drawCount.value == 12 }
        widget.requireView().findViewById<View>(R.id.ongoing_raffle_card).performClick()
        val entry = layer.shown { fragment.requireActivity().supportFragmentManager.findFragmentByTag("SubmitRaffleDrawEntryDialog")?.view }
        layer.await { entry.findViewById<TextView>(R.id.your_points).text.toString() == "1151" }
        val submit = (entry as ViewGroup).children.first { it is TextView && it.hasOnClickListeners() }
        layer.await { submit.isEnabled }
        submit.performClick()

        layer.await { entry.findViewById<TextView>(R.id.your_entries).text.toString() == "1" }
        assertEquals("1141", entry.findViewById<TextView>(R.id.your_points).text.toString())
        assertEquals(1141, runBlocking { layer.repository.fetchUserPoints() }.body()!!.data!!.points)
        layer.await { widget.viewModel.drawCount.value == 13 } // the room's other clients hear of the entry
    }

    /** The player, left and returned to, still shows one raffle widget, the one made on its return. */
    @Test
    fun theRaffleWidgetStaysOneWhenThePlayerResumes() {
        val fragment = openPlayer()
        fun widgets() = fragment.childFragmentManager.fragments.filterIsInstance<RaffleDrawPlayerWidgetFragment>()
        val widget = layer.shown { widgets().firstOrNull() }
        AppStart.controllers[fragment.requireActivity()]!!.pause().stop().start().resume()
        layer.await { widgets().any { it !== widget } }
        assertEquals(1, widgets().size)
    }

    /** The player's share sheet names the video shared: the first and the third video each under its own title. */
    @Test
    fun eachVideoIsSharedUnderItsOwnTitle() {
        val first = openPlayer()
        fun shared(fragment: PlayerFragment): String {
            tap(fragment, R.id.share_count_container)
            val sheets = fragment.requireActivity().supportFragmentManager
            val sheet = layer.shown { sheets.fragments.filterIsInstance<ShareDialog>().firstOrNull()?.takeIf { read<Any?>(it, "shareOptions") != null } }
            return sheet.requireView().findViewById<TextView>(R.id.share_txt).text.toString().also { sheet.dismiss(); sheets.executePendingTransactions() }
        }
        val titles = mutableListOf(shared(first))
        first.requireActivity().findViewById<ViewPager2>(R.id.player_viewpager).currentItem = 2
        titles += shared(layer.shown { first.parentFragmentManager.fragments.firstOrNull { it is PlayerFragment && it !== first && it.isResumed } } as PlayerFragment)
        assertEquals(listOf("Opening Set", "Encore"), titles)
    }

    /** The like button under the video likes it, and the count shows the video's likes at the stand-in: another user's, then this user's too; the video and its happening page reopen liked. */
    @Test
    fun theLikeButtonLikesTheVideo() {
        layer.signIn("ana@mail.example", "tide-pools", "subscribers/signup")
        runBlocking { layer.repository.setVideoLikeUnlikeStatus(1330, "positive") }
        fun likes(fragment: PlayerFragment) = fragment.requireView().findViewById<TextView>(R.id.like_count).text.toString()
        val fragment = openPlayer()
        assertEquals("1", likes(fragment))
        tap(fragment, R.id.like_button)
        layer.await { likes(fragment) == "2" }
        val reopened = openPlayer()
        assertEquals(listOf("2", true, "2"), listOf(likes(reopened), read<Boolean>(reopened, "isLiked"), page.findViewById<TextView>(R.id.like_count).text.toString()))
    }

    /**
     * The chat icon opens the video's chat, with the chat's own like, share and gift buttons in place of the controls. A finger
     * on the video above the chat raises the controls; once the chat's arrow closes it, the like under the video takes a finger.
     */
    @Test
    fun theChatIconOpensTheChatWithItsButtons() {
        val fragment = openPlayer()
        tap(fragment, R.id.chat_icon)
        layer.await { fragment.childFragmentManager.fragments.any { it is LiveChatFragment && it.view?.isShown == true } }
        val shown = listOf(R.id.chat_like_button, R.id.chat_share_button, R.id.chat_gift_button, R.id.like_button).map { fragment.requireView().findViewById<View>(it).isShown }
        assertEquals(listOf(true, true, true, false), shown)

        shadowOf(Looper.getMainLooper()).idle() // the open chat laid out
        val root = fragment.requireView().rootView
        AppStart.touch(root, root.width / 2f, 24 * root.resources.displayMetrics.density)
        layer.await { fragment.requireView().findViewById<View>(R.id.top_controls).isShown }
        AppStart.touch(fragment.requireView().findViewById(R.id.hide_chat_layout))
        layer.await { !fragment.requireView().findViewById<View>(R.id.chat_layout).isShown }
        val like = fragment.requireView().findViewById<View>(R.id.like_button)
        if (!like.isShown) fragment.requireView().findViewById<View>(R.id.orion_video_view).performClick() // the controls hide after a while
        layer.await { like.isShown && like.width > 0 }
        AppStart.touch(like)
        layer.await { fragment.requireView().findViewById<TextView>(R.id.like_count).text.toString() == "1" }
    }

    /** A rewards message for the open chat shows its paired markers in bold and leaves an unpaired one as it is. */
    @Test
    fun theChatShowsARewardsMessageWithAnUnpairedMarker() {
        val fragment = openPlayer()
        tap(fragment, R.id.chat_icon)
        layer.await { fragment.childFragmentManager.fragments.any { it is LiveChatFragment && it.view?.isShown == true } }
        fragment.onLiveRewardsInfoFetched(LiveRewardsInfo(true, "", "Mea", "Send **one** gift for 2** points", "Send"))
        val chat = fragment.childFragmentManager.fragments.first { it is LiveChatFragment }.requireView()
        assertEquals("Send one gift for 2** points", chat.findViewById<TextView>(R.id.complementary_desc_text).text.toString())
    }

    /** The gift button opens the player's gift dialog. */
    @Test
    fun theGiftButtonOpensTheGifts() {
        val fragment = openPlayer()
        tap(fragment, R.id.giftButton)
        layer.await { fragment.childFragmentManager.fragments.any { it is GiftsDialog && it.view?.isShown == true } }
    }

    /** VR mode leaves only its own button, which leaves VR mode; a tap on the video then brings the controls back. */
    @Test
    fun vrModeIsEnteredAndLeft() {
        val fragment = openPlayer()
        tap(fragment, R.id.vr_btn)
        assertFalse(fragment.requireView().findViewById<View>(R.id.vr_btn).isShown)
        tap(fragment, R.id.vr_disable_btn)
        assertFalse(fragment.requireView().findViewById<View>(R.id.vr_disable_btn).isShown)
        tap(fragment, R.id.vr_btn)
    }

    /** Another camera chosen on the last video's page gets that page a player of that camera, the pages kept. */
    @Test
    fun anotherCameraChosenOnTheLastVideoPlaysOnItsPage() {
        val player = openPlayer().requireActivity() as PlayerActivity
        val pager = player.findViewById<ViewPager2>(R.id.player_viewpager)
        val pages = (pager.adapter as PlayerViewPagerAdapter).fragments
        val last = pages.size - 2
        pager.setCurrentItem(last, false)
        val fragment = layer.shown { (pages[last] as PlayerFragment).takeIf { it.isResumed && it.requireView().findViewById<View>(R.id.multi_camera_icon).visibility == View.VISIBLE } }
        tap(fragment, R.id.multi_camera_icon)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.camera_angle_recyclerview)
        layer.shown { list.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        layer.await { pages[last] !== fragment && pages[last].isResumed }
        assertEquals(read<List<AdditionalCameraV2>>(fragment, "multiCamera")[1].id, pages[last].requireArguments().getInt("camera_id"))
        assertTrue(pages[last].requireView().isShown)
        assertEquals(pages.size, pager.adapter!!.itemCount)
    }

    /** The camera tapped stays marked while the angle list scrolls further cameras into view. */
    @Test
    fun theTappedCameraStaysMarkedAsTheAngleListScrolls() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val cameras = ArrayList((1..6).map { AdditionalCameraV2(it, "", MediaTypeV2.spherical) })
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = CamerasAnglesListAdapter(0, cameras, 1) { _, _ -> }
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 150)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.scrollBy(0, 1000)
        assertEquals(listOf(2), cameras.filter { it.isSelected }.map { it.id })
    }

    /**
     * The raffle's ended note over the entry sheet, which the system brings back with the player after the app's process was
     * gone in the background, closes the sheet with it once the user closes it, as the note that the sheet itself showed does.
     */
    @Test
    fun aRestoredRaffleEndedNoteClosesTheEntrySheet() {
        val player = openPlayer().requireActivity()
        val widget = layer.shown { player.supportFragmentManager.fragments.firstNotNullOfOrNull { page -> page.childFragmentManager.fragments.firstOrNull { it is RaffleDrawPlayerWidgetFragment && it.isResumed } } }
            as RaffleDrawPlayerWidgetFragment
        layer.await { widget.viewModel.currentCard.value == RaffleDrawState.active }
        widget.requireView().findViewById<View>(R.id.ongoing_raffle_card).performClick()
        val entry = layer.shown { player.supportFragmentManager.findFragmentByTag("SubmitRaffleDrawEntryDialog")?.takeIf { it.view != null } }
        val submit = (entry.requireView() as ViewGroup).children.first { it is TextView && it.hasOnClickListeners() }
        layer.await { submit.isEnabled }
        // Other users take the draw's last places (38 of its 50) before the user's entry reaches it.
        read<MutableMap<String, MutableMap<String, Int>>>(layer.backend, "raffleEntries").getOrPut("1330") { ConcurrentHashMap() }["others"] = 38
        submit.performClick()
        layer.shown { entry.childFragmentManager.findFragmentByTag("RaffleDrawEndedDialog") }
        val state = Bundle()
        AppStart.controllers.getValue(player).pause().saveInstanceState(state).stop().destroy()
        val restored = Robolectric.buildActivity(PlayerActivity::class.java, player.intent).also { AppStart.controllers[it.get()] = it }.setup(state).get()
        val sheet = layer.shown { restored.supportFragmentManager.findFragmentByTag("SubmitRaffleDrawEntryDialog") }
        val note = layer.shown { (sheet.childFragmentManager.findFragmentByTag("RaffleDrawEndedDialog") as? DialogFragment)?.dialog as? AlertDialog }
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        layer.await { restored.supportFragmentManager.findFragmentByTag("SubmitRaffleDrawEntryDialog") == null }
    }
}
