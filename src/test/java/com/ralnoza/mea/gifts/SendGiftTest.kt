/*
 * Drives the gift flow of a live room's chat and of a video's chat through real activities and
 * fragments, with StandInDataLayer answering the app's network calls. chooseGift signs in, opens
 * room 438, opens the gift dialog from the chat and picks a gift. giftGrid and cell then reach a
 * tab's fragment and build cells straight from its adapter. Every step waits with data.await for
 * the UI state that the previous step leads to, because loads and fragment transactions finish
 * asynchronously. stop closes the data layer after each test.
 */
package com.ralnoza.mea.gifts

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.chatview.v2.LiveChatMessageType
import com.ralnoza.mea.chatview.v2.LiveChatOutgoingMessage
import com.ralnoza.mea.chatview.v2.LiveChatRoom
import com.ralnoza.mea.gifts.adapters.DynamicTabsAdapter
import com.ralnoza.mea.gifts.fragments.GiftVipDialogFragment
import com.ralnoza.mea.gifts.fragments.GiftsFragment
import com.ralnoza.mea.live_rooms.presentation.EXTRA_LIVE_ROOM_ID
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoLiveChatFragment
import com.ralnoza.mea.userpoints.BuyPointsDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A gift sent from the gift dialog of a live room's chat, and the gifts of a video's chat, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SendGiftTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own StandInDataLayer, which
     * stop closes.
     */
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    /**
     * Signs in, opens seeded live room 438 as the app does, taps the chat's gift icon and, in the
     * dialog that opens, the first gift of the first category; returns the room's screen.
     */
    private fun chooseGift(email: String, password: String): Pair<LiveRoomsActivity, GiftsDialog> {
        data.signIn(email, password)
        val app = RuntimeEnvironment.getApplication()
        // The room id travels in EXTRA_LIVE_ROOM_ID, and the room's fragment is then looked up
        // under the tag LiveRoomFragment.
        val activity = AppStart.start(LiveRoomsActivity::class.java, Intent(app, LiveRoomsActivity::class.java).putExtra(EXTRA_LIVE_ROOM_ID, 438))
        val room = activity.supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomsFragment
        // The chat fragment is added later and asynchronously. Waiting until it exists with a view
        // keeps requireView on the next lines from throwing.
        data.await { room.childFragmentManager.fragments.any { it is LiveChatV2Fragment && it.view != null } }
        val chat = room.childFragmentManager.fragments.first { it is LiveChatV2Fragment }
        chat.requireView().findViewById<View>(R.id.gifts_icon).performClick()

        // The gift icon's click adds GiftsDialog to the room fragment's child manager, not the
        // activity's, so that is where the lookup happens.
        data.await { room.childFragmentManager.fragments.any { it is GiftsDialog } }
        val dialog = room.childFragmentManager.fragments.first { it is GiftsDialog } as GiftsDialog
        cell(giftGrid(dialog), 0).performClick()
        // The send button becoming enabled confirms that the gift click reached the dialog before
        // the caller taps send.
        data.await { dialog.binding.sendBtn.isEnabled }
        return activity to dialog
    }

    /** A tab's gift grid of an open gift dialog (the first tab's unless told), its cells loaded. */
    private fun giftGrid(dialog: GiftsDialog, tab: Int = 0): RecyclerView {
        // Tab pages are looked up by the tag f followed by the tab index. Both the fragment and
        // its view are awaited, since the pager creates them later.
        data.await { (dialog.childFragmentManager.findFragmentByTag("f$tab") as GiftsFragment?)?.view != null }
        val gifts = dialog.childFragmentManager.findFragmentByTag("f$tab")!!.requireView().findViewById<RecyclerView>(R.id.gifts_list_view)
        // Gifts load over the network, so at first the adapter may be missing or empty. A missing
        // adapter counts as zero items.
        data.await { (gifts.adapter?.itemCount ?: 0) > 0 }
        return gifts
    }

    /** A cell of the gift grid as its adapter makes and binds it (the placeholder layouts lay out no cells). */
    private fun cell(gifts: RecyclerView, position: Int): View {
        // The adapter's view-holder type isn't known here. The unchecked cast lets
        // createViewHolder and bindViewHolder accept a plain ViewHolder.
        @Suppress("UNCHECKED_CAST") val cells = gifts.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creating and binding the holder by hand yields a cell with its data and listeners as
        // binding set them, so performClick on it reaches the adapter's own handler.
        return cells.createViewHolder(gifts, cells.getItemViewType(position)).also { cells.bindViewHolder(it, position) }.itemView
    }

    /**
     * Blocks the test thread on the repository call and reads the balance the backend now holds.
     * The !! operators assume a successful body with data.
     */
    private fun pointsAtTheStandIn() = runBlocking { data.repository.fetchUserPoints() }.body()!!.data!!.points

    @Test
    fun aUserWithPointsSendsAGiftToTheRoomHost() {
        val (_, dialog) = chooseGift("maya@mail.example", "harbor-lights")
        // maya's balance shows as 1151 before sending, so the 1150 asserted below means exactly
        // one point was taken for the gift.
        data.await { dialog.binding.points.text.toString() == "1151" }

        dialog.binding.sendBtn.performClick()

        // The dialog removes itself once the send succeeds.
        data.await { !dialog.isAdded }
        assertEquals(1150, pointsAtTheStandIn())
    }

    /** The gift dialog's tabs adapter gives the fragment that a shown tab holds. */
    @Test
    fun theGiftTabsGiveTheirActiveFragment() {
        val (activity, dialog) = chooseGift("maya@mail.example", "harbor-lights")
        val tabs = dialog.binding.giftsViewPager.adapter as DynamicTabsAdapter
        // A new ViewPager is passed, not the dialog's own one, and the adapter is still expected
        // to return tab 0's GiftsFragment.
        assertTrue(tabs.getActiveFragment(ViewPager(activity), 0) is GiftsFragment)
    }

    @Test
    fun aUserWithoutPointsIsRefusedAndOfferedPoints() {
        // omar's balance is 0 at the backend, as the final assertion also checks.
        val (activity, dialog) = chooseGift("omar@mail.example", "desert-run")

        dialog.binding.sendBtn.performClick()

        // The refusal opens BuyPointsDialog in the activity's manager. The gift dialog stays added
        // and its send-loading flag ends false.
        data.await { activity.supportFragmentManager.fragments.any { it is BuyPointsDialog } }
        assertTrue(dialog.isAdded)
        assertFalse(dialog.viewModel().isSendMessageLoading.value!!)
        assertEquals(0, pointsAtTheStandIn())
    }

    /** The room's chat input opened, and the room left before the keyboard follows (200 ms later). */
    @Test
    fun leavingTheRoomRightAfterOpeningTheChatInputCrashesNothing() {
        data.signIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.start(LiveRoomsActivity::class.java, Intent(app, LiveRoomsActivity::class.java).putExtra(EXTRA_LIVE_ROOM_ID, 438))
        val room = activity.supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomsFragment
        data.await { room.childFragmentManager.fragments.any { it is LiveChatV2Fragment && it.view != null } }
        val crashes = mutableListOf<Throwable>()
        // Errors that reach this thread during the clicks and idling are collected instead of
        // ending the run, so the assertion can report them.
        Thread.currentThread().setUncaughtExceptionHandler { _, error -> crashes += error } // what ends the app on a phone
        try {
            activity.findViewById<View>(R.id.chat_button).performClick()
            activity.findViewById<View>(R.id.close_button).performClick()
            // Destroying the activity right after the clicks leaves the delayed keyboard step to
            // run against a screen that has already gone.
            AppStart.controllers[activity]!!.pause().stop().destroy()
            // One second of looper time covers the 200 ms delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            // Cleared in finally, so a failure here leaves no handler behind for later tests.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun theVideoChatOffersGiftsOnceAnotherViewerSpeaksAndItsVipGiftAsksToSubscribe() {
        val token = data.signIn()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NormalVideoPlayerActivity::class.java).putExtra("video_source", "discoverySuggestedVideo")
            .putExtra("video_id", 28).putExtra("video_title", "First Light").putExtra("video_type", "normal")
        val player = Robolectric.buildActivity(NormalVideoPlayerActivity::class.java, intent).setup().get()
        // Searches each fragment and then its children recursively, since the video chat fragment
        // sits nested below the player's fragments.
        fun FragmentManager.chat(): NormalVideoLiveChatFragment? = fragments.firstNotNullOfOrNull { it: Fragment ->
            it as? NormalVideoLiveChatFragment ?: it.childFragmentManager.chat()
        }
        // data.shown returns the lambda's value once it is non-null, here the chat fragment's
        // view.
        val giftButton = data.shown { player.supportFragmentManager.chat()?.view }.findViewById<View>(R.id.gift_button)
        // With no other viewer's message yet, the gift button is hidden.
        assertFalse(giftButton.isShown)

        // A second LiveChatRoom on video 28 acts as the other viewer. Its message has to reach the
        // player's chat before the gift button shows.
        val otherViewer = AppStart.opened(LiveChatRoom(28, token, "normal"))
        data.await { otherViewer.isAvailable.value == true }
        otherViewer.sendMessage(LiveChatOutgoingMessage(LiveChatMessageType.default, "nice one"))
        data.await { giftButton.isShown }
        giftButton.performClick()

        val dialog = data.shown { player.supportFragmentManager.fragments.firstOrNull { it is GiftsDialog } } as GiftsDialog
        // Each tab lists its own gifts, as its cells name them: the premium crown only under Premium.
        data.await { dialog.binding.tabLayout.tabCount == 3 }
        // Selecting each tab makes the pager create its GiftsFragment. The map pairs each tab's
        // title with the text of every cell's points view.
        val tabs = (0..2).associate { tab ->
            dialog.binding.tabLayout.getTabAt(tab)!!.run { select(); text.toString() } to
                giftGrid(dialog, tab).let { grid -> (0 until grid.adapter!!.itemCount).map { cell(grid, it).findViewById<TextView>(R.id.points).text.toString() } }
        }
        assertEquals(mapOf("Popular" to listOf("A round of applause"), "Love" to listOf("A red rose"), "Premium" to listOf("A golden crown")), tabs)
        cell(giftGrid(dialog, 2), 0).performClick() // the seeded premium gift, for a user who is not VIP
        // Because the user is not VIP, the premium gift opens GiftVipDialogFragment in the
        // activity's manager instead of sending.
        data.await { player.supportFragmentManager.fragments.any { it is GiftVipDialogFragment } }
    }

    /**
     * The !! assumes that the binding's view model is set by the time the dialog is shown.
     */
    private fun GiftsDialog.viewModel() = binding.viewModel!!
}
