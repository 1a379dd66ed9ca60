package com.ralnoza.mea.voicerooms

import android.Manifest
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.AppStart.Companion.fragments
import com.ralnoza.mea.AppStart.Companion.views
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesV2Fragment
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySection
import com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search.VoiceRoomChannelSearchDialog
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomsAdapter
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.VoiceRoomSearchDialog
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The voice-room jobs from the app's start, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomJobsTest {
    private val data = StandInDataLayer()

    @After
    fun close() = data.close()

    /** Discover from the start, signed in, with the row of the given section scrolled into view. */
    private fun discoverRow(position: Int): Pair<MyTabsActivity, View> {
        data.signInAsTheAppDoes()
        val tabs = AppStart.launch().last() as MyTabsActivity
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        val feed = data.shown { tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > position } }
        return tabs to data.shown { AppStart.scrolledTo(feed, position) }
    }

    /** The JOIN of the voice-room rail's first room; the feed may rebind its rows as its other sections load, so the row is found again on each try. */
    private fun railJoin(tabs: MyTabsActivity): View =
        data.shown { AppStart.scrolledTo(tabs.findViewById(R.id.discovery_main_recyclerView), 2)?.let { row -> views(row).firstOrNull { it.id == R.id.voice_room_join } } }

    /**
     * Holds the record button for [held] milliseconds, lets go and sends the note publicly; how long
     * it was held on the phone's clock (the screen's frames may move that clock on while it is held).
     */
    private fun recordAndSendPublicly(activity: FragmentActivity, screen: View, held: Long = 2000): Long {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The screen makes its recorder once the room's configuration has come, as the user waits for the room to load.
        data.await { fragments(activity.supportFragmentManager).any { f -> f.javaClass.declaredFields.any { it.name == "recordHandler" && it.apply { isAccessible = true }.get(f) != null } } }
        val record = data.shown { screen.findViewById<View>(R.id.draggable_view) }
        // Robolectric's idle runs a running animation to its end, so the record button's progress animation (the whole
        // allowed length) would hold it that long: animations are off, as a phone's developer options can set them.
        ValueAnimator.setDurationScale(0f)
        val pressedAt = SystemClock.uptimeMillis()
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(held))
        record.dispatchTouchEvent(MotionEvent.obtain(0, held, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val heldFor = SystemClock.uptimeMillis() - pressedAt
        data.shown { screen.findViewById<View>(R.id.send_public).takeIf { it.isShown } }.performClick()
        // A voice room with more than one privacy option asks in a sheet; a channel sends at once.
        val public = screen.context.getString(R.string.voicenote_sendpublic_title)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { sheet ->
            data.shown { views(sheet.window!!.decorView).firstOrNull { it is TextView && it.text == public } }
                .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        }
        return heldFor
    }

    /**
     * A room of Discover's voice-room rail opens the room, which lists its messages and shows its question; a listed note
     * plays the clip that the stand-in serves for it, as long as the note; a recorded note is sent and listed as the user's.
     */
    @Test
    fun aVoiceRoomOfTheRailOpensAndANoteIsSent() {
        val (tabs, _) = discoverRow(2)
        railJoin(tabs).performClick()
        val room = AppStart.next() as VoiceRoomActivity
        data.await { AppStart.describe(room).contains("Lea Sfeir") && room.findViewById<TextView>(R.id.questionTitle)?.text == "Which song got you through this year?" }
        val notes = room.findViewById<RecyclerView>(R.id.voiceNotesListView)
        views(notes).first { it is TextView && it.text == "Lea Sfeir" }.let { generateSequence(it) { v -> v.parent as View }.first { v -> v.parent == notes } }
            .findViewById<View>(R.id.playerControl).performClick()
        val player = notes.adapter!!.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(notes.adapter) as ExoPlayer
        data.await { player.contentDuration > 0 && player.currentPosition >= player.contentDuration } // the note plays to its end
        assertEquals(listOf(data.backend.baseUrl() + "files/silence-3085.mp4", 3085L), listOf(player.currentMediaItem!!.localConfiguration!!.uri.toString(), player.contentDuration))
        recordAndSendPublicly(room, room.window.decorView)
        data.await { AppStart.describe(room).contains("Maya Haddad") }
    }

    /** The room's question shows in its bubble; its answer area closes the bubble and starts an answer to it. */
    @Test
    fun theQuestionBubbleShowsTheQuestionAndItsAnswerAreaStartsAnAnswer() {
        val (tabs, _) = discoverRow(2)
        railJoin(tabs).performClick()
        val room = AppStart.next() as VoiceRoomActivity
        val title = data.shown { room.findViewById<TextView>(R.id.questionTitle)?.takeIf { it.isShown && it.text.isNotEmpty() } }

        room.findViewById<View>(R.id.answer_layout).performClick()

        assertEquals(room.getString(R.string.voiceroom_answeringto_title, title.text), room.findViewById<TextView>(R.id.reply_to_text).text.toString())
        data.await { !title.isShown }
    }

    /** A room of the rail without a question opens with its question icon hidden; the rail, scrolled, lists each of its rooms once. */
    @Test
    fun aRoomWithoutAQuestionHidesItsQuestionIcon() {
        val (tabs, _) = discoverRow(2)
        var rail: RecyclerView? = null
        // The feed may rebind its rows as its other sections load, so the row is found again until the rail's second room shows.
        data.shown {
            rail = AppStart.scrolledTo(tabs.findViewById(R.id.discovery_main_recyclerView), 2)
                ?.let { row -> views(row).firstOrNull { (it as? RecyclerView)?.adapter is VoiceRoomsAdapter } as RecyclerView? }
            rail?.scrollToPosition(1)
            rail?.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.voice_room_join)
        }.performClick()
        val room = AppStart.next() as VoiceRoomActivity
        data.await { room.findViewById<TextView>(R.id.headerTitle)?.text?.toString() == "Harbor Chat" && room.findViewById<View>(R.id.questionIcon)?.visibility == View.GONE }
        // The scroll asked the rail's next page, which is empty: its three rooms stay listed once.
        val feed = fragments(tabs.supportFragmentManager).filterIsInstance<DiscoveryFeedsFragment>().single()
        val sections = feed.javaClass.getDeclaredField("sectionsData").apply { isAccessible = true }.get(feed) as List<*>
        data.await { (sections[2] as DiscoverySection).isLastPage }
        assertEquals(3, rail!!.adapter!!.itemCount)
    }

    /** A reply is listed with its caption; a private one to its sender, and not to another user of the room. */
    @Test
    fun aPrivateReplyIsListedOnlyToItsSender() {
        val sender = data.signIn()
        fun send(duration: Int, privacy: String) = data.client.newCall(okhttp3.Request.Builder().url(data.backend.baseUrl() + "voiceroom/3017")
            .header("Authorization", "Bearer $sender").post(okhttp3.FormBody.Builder().add("duration", "$duration").add("privacyOption", privacy)
                .add("replyToMessageWithId", "3082").add("replyInformation", """{"replyTo":"replyToMessage","id":3082}""").build()).build()).execute().close()
        send(7000, "public")
        send(9000, "private")
        data.signInAsTheAppDoes("omar@mail.example", "desert-run")
        val room = AppStart.launch(Uri.parse("mea://voiceRoom?content_id=3017")).last()
        data.await { AppStart.describe(room).contains("00:07") && AppStart.describe(room).contains("Reply to Lea Sfeir") }
        assertFalse(AppStart.describe(room).contains("00:09"))
    }

    /** The shown dialog of the given type among the tabs' fragments. */
    private inline fun <reified T : Fragment> dialog(tabs: MyTabsActivity): T = data.shown {
        fragments(tabs.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }
    }

    /** Types a term in a dialog's search view and taps the row that shows [result]. */
    private fun search(dialog: Fragment, term: String, result: String) {
        data.shown { views(dialog.requireView()).filterIsInstance<SearchView>().firstOrNull() }.setQuery(term, true)
        data.shown { views(dialog.requireView()).firstOrNull { it is TextView && it.text == result && it.isShown } }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }.performClick()
    }

    /** Two notes held for different lengths in one run go out, and are listed, each with its own length. */
    @Test
    fun eachNoteOfARunGoesOutWithItsOwnLength() {
        data.signInAsTheAppDoes()
        val room = AppStart.launch(Uri.parse("mea://voiceRoom?content_id=3017")).last() as FragmentActivity
        val first = recordAndSendPublicly(room, room.window.decorView, held = 1500)
        data.await { AppStart.describe(room).contains("00:01") }
        val second = recordAndSendPublicly(room, room.window.decorView, held = 2500)
        data.await { data.posted("POST voiceroom/3017").size == 2 }
        val (one, two) = data.posted("POST voiceroom/3017").map { it.path("duration").asLong() }
        assertTrue("$one of $first, $two of $second", one in 1500..first && two in 2500..second)
        data.await { AppStart.describe(room).contains("00:02") }
    }

    /** The voice-room rail's search finds the rooms that hold a term; one opens its room, with its own question. */
    @Test
    fun theVoiceRoomSearchFindsARoomAndOpensIt() {
        val (tabs, _) = discoverRow(2)
        // The rail's search takes taps once its first bind has run (the feed may rebind the row as it plays).
        val feed = tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)
        data.shown { AppStart.scrolledTo(feed, 2)?.findViewById<View>(R.id.search_icon)?.takeIf { it.hasOnClickListeners() } }
            .performClick()
        search(dialog<VoiceRoomSearchDialog>(tabs), "Summit", "Summit Sunrise")
        val room = AppStart.next() as VoiceRoomActivity
        data.await { room.findViewById<TextView>(R.id.headerTitle)?.text?.toString() == "Summit Sunrise" && room.findViewById<TextView>(R.id.questionTitle)?.text == "What's the best sunrise you've seen?" }
    }

    /** One Back over a search opened on a category's rooms closes only the search; the category's rooms stay. */
    @Test
    fun backOverACategorysSearchClosesOnlyTheSearch() {
        val (tabs, _) = discoverRow(2)
        val feed = tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)
        data.shown { AppStart.scrolledTo(feed, 2)?.findViewById<View>(R.id.search_icon)?.takeIf { it.hasOnClickListeners() } }
            .performClick()
        val dialog = dialog<VoiceRoomSearchDialog>(tabs)
        data.shown { views(dialog.requireView()).firstOrNull { it is TextView && it.text == "Travel" && it.isShown } }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }.performClick()
        data.await { dialog.pager.currentItem == 1 }
        views(dialog.requireView()).filterIsInstance<SearchView>().first().setQuery("Summit", true)
        val results = dialog.requireView().findViewById<View>(R.id.searchLayout)
        data.await { results.isShown }

        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dialog.requireDialog().dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(results.isShown)
        assertEquals(1, dialog.pager.currentItem)
    }

    /** The celebrity rail's search finds a channel; it opens the channel's celebrity voice chat, which lists its notes. */
    @Test
    fun theChannelSearchOpensACelebrityVoiceChat() {
        val (tabs, row) = discoverRow(9)
        row.findViewById<View>(R.id.voice_notes_search_icon).performClick()
        search(dialog<VoiceRoomChannelSearchDialog>(tabs), "Street", "Street Sounds")
        val room = AppStart.next() as VoiceRoomActivity
        data.await { room.findViewById<TextView>(R.id.headerTitle)?.text?.toString() == "Street Sounds" && AppStart.describe(room).contains("Marwan Khalil") }
    }

    /** A channel's voice-chat link opens the chat under the channel's own name. */
    @Test
    fun aChannelsVoiceChatLinkNamesItsChannel() {
        data.signInAsTheAppDoes()
        val room = AppStart.launch(Uri.parse("mea://channelVoiceNotes?content_id=1227")).last()
        data.await { room.findViewById<TextView>(R.id.headerTitle)?.text?.toString() == "Market Street" }
    }

    /** A channel's voice chat, left and come back to, lists a note sent meanwhile (from the user's other device). */
    @Test
    fun aVoiceChatComeBackToListsANoteSentMeanwhile() {
        val otherDevice = data.signIn()
        data.signInAsTheAppDoes()
        val room = AppStart.launch(Uri.parse("mea://channelVoiceNotes?content_id=1227")).last()
        data.await { AppStart.describe(room).contains("Bassem Saad") }
        AppStart.controllers[room]!!.pause()
        data.client.newCall(okhttp3.Request.Builder().url(data.backend.baseUrl() + "media/voicenotes/channel/1227").header("Authorization", "Bearer $otherDevice")
            .post(okhttp3.FormBody.Builder().add("duration", "7000").add("privacyOption", "public").build()).build()).execute().close()
        AppStart.controllers[room]!!.resume()
        data.await { AppStart.describe(room).contains("Maya Haddad") }
    }

    /** A voice-chat link of an id that no channel has lists no notes (the list is refused, as the chat's details are). */
    @Test
    fun aVoiceChatLinkOfNoChannelListsNoNotes() {
        data.signInAsTheAppDoes()
        val room = AppStart.launch(Uri.parse("mea://channelVoiceNotes?content_id=515151")).last()
        data.await { room.findViewById<View>(R.id.progressBar)?.visibility == View.GONE }
        assertEquals(0, room.findViewById<RecyclerView>(R.id.voiceNotesListView).adapter?.itemCount ?: 0)
    }

    /** A note sent on a voice-chat link of an id that no channel has is refused (404, as the list), and the user's points stay. */
    @Test
    fun aNoteToNoChannelIsRefusedAndCostsNoPoints() {
        data.signInAsTheAppDoes()
        fun points() = runBlocking { data.repository.fetchUserPoints() }.body()!!.data!!.points
        val before = points()
        val room = AppStart.launch(Uri.parse("mea://channelVoiceNotes?content_id=515151")).last() as FragmentActivity
        recordAndSendPublicly(room, room.window.decorView)
        data.await { data.posted("POST media/voicenotes/channel/515151").isNotEmpty() }
        assertEquals(before, points())
    }

    /** A channel's link opens its page; its voice-chat tab lists the channel's notes with their lengths, and a recorded note is sent and listed as the user's. */
    @Test
    fun aChannelsVoiceChatTabSendsANote() {
        data.signInAsTheAppDoes()
        val page = AppStart.launch(Uri.parse("mea://channel?content_id=720")).last()
        val tabs = data.shown { page.findViewById<TabLayout>(R.id.tabs)?.takeIf { it.tabCount > 0 } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Voice chat" }.select()
        val notes = data.shown { (page as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ChannelVoiceNotesV2Fragment>().firstOrNull { it.isResumed } }
        data.await { AppStart.describe(page).contains("Tariq Mansour") && AppStart.describe(page).contains("00:07") }
        val held = recordAndSendPublicly(notes.requireActivity(), notes.requireView())
        data.await { AppStart.describe(page).contains("Maya Haddad") }
        // The microphone's recording went out with the note, as long as the button was held.
        val sent = data.posted("POST media/voicenotes/channel/720").single()
        assertTrue("${sent.path("duration")} of $held", sent.path("duration").asLong() in 2000..held)
        assertTrue(sent.path("voiceNote").asText("null") != "null")
    }
}
