package com.ralnoza.mea.audio_rooms

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.AppStart.Companion.fragments
import com.ralnoza.mea.AppStart.Companion.views
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.audio_rooms.agora.rtm.AgoraRTMSdkHandler
import com.ralnoza.mea.audio_rooms.create_audio_room.CreateAudioRoomDialog
import com.ralnoza.mea.audio_rooms.dialog.AudioRoomUserInfoDialog
import com.ralnoza.mea.audio_rooms.dialog.BanRemoveDialog
import com.ralnoza.mea.audio_rooms.dialog.BanUsersListDialog
import com.ralnoza.mea.audio_rooms.dialog.ModeratorHostOptionsDialog
import com.ralnoza.mea.audio_rooms.enums.AudioRoomSdkLoginState
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.ralnoza.mea.audio_rooms.fragment.audio_room_search.AudioRoomSearch
import com.ralnoza.mea.audio_rooms.interfaces.rtc.RTCSdkHandler
import com.ralnoza.mea.audio_rooms.interfaces.rtc.RTCSdkListener
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.models.GiftInfoBody
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.share.ShareDialog
import com.google.android.material.tabs.TabLayout
import java.lang.reflect.Proxy
import kotlinx.coroutines.job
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
import org.robolectric.shadows.ShadowLog

/** The audio-room jobs from the app's start, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AudioRoomJobsTest {
    private val data = StandInDataLayer()

    @After
    fun close() = data.close()

    /** Discover from the start, signed in. */
    private fun discover(): MyTabsActivity {
        data.signInAsTheAppDoes()
        // The user lets the app use the microphone when a room asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val tabs = AppStart.launch().last() as MyTabsActivity
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        return tabs
    }

    /** A shown view of Discover's audio-room row; the feed's banner and teaser rows pull it back up as they play, so the row is scrolled to until it shows. */
    private fun inAudioRoomRow(tabs: MyTabsActivity, find: (View) -> View?): View = data.shown {
        val feed = tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 8 }
        feed?.scrollToPosition(8)
        feed?.findViewHolderForAdapterPosition(8)?.itemView?.let(find)?.takeIf { it.isShown }
    }

    /** A live room of Discover's audio-room rail joins; the room shows its topic and the user among its listeners, and its share sheet names and links to it. */
    @Test
    fun aLiveRoomOfTheRailJoins() {
        val tabs = discover()
        // The rail's cards are as wide as the screen: the first live room is the one after the create card.
        inAudioRoomRow(tabs) { row ->
            views(row).filterIsInstance<RecyclerView>().first().apply { scrollToPosition(1) }.findViewHolderForAdapterPosition(1)?.itemView?.findViewById(R.id.join_button)
        }.performClick()
        val room = AppStart.next() as AudioRoomsActivity
        data.await { AppStart.describe(room).let { it.contains("Sunset jam session") && it.contains("Maya Haddad") } }
        room.findViewById<View>(R.id.share_icon).performClick()
        val share = data.shown { room.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull()?.view?.takeIf { it.findViewById<TextView>(R.id.share_txt).text.isNotEmpty() } }
        assertEquals("Sunset jam session", share.findViewById<TextView>(R.id.share_txt).text.toString())
    }

    /** The shown dialog of the given type among the tabs' fragments. */
    private inline fun <reified T : Fragment> dialog(tabs: MyTabsActivity): T = data.shown {
        fragments(tabs.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }
    }

    /** The rail's create card opens the creation sheet; a topic and a category start the user's room, which the user hosts, its header counting no gifts and no points yet. */
    @Test
    fun aRoomIsCreatedFromTheRailAndHosted() {
        val room = hostANewRoom()
        data.await { room.findViewById<TextView>(R.id.host_gifts_count_text)?.text == "0" && room.findViewById<TextView>(R.id.host_points_text)?.text == "0" }
    }

    /** The user's new room from the rail's create card, open and hosted. */
    private fun hostANewRoom(): AudioRoomsActivity {
        val tabs = discover()
        inAudioRoomRow(tabs) { it.findViewById(R.id.create_audio_room_btn) }.performClick()
        val sheet = dialog<CreateAudioRoomDialog>(tabs).requireView()
        sheet.findViewById<EditText>(R.id.et_topic).setText("Harbor night talk")
        data.shown { sheet.findViewById<RecyclerView>(R.id.categories_list).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.category_container) }.performClick()
        data.shown { sheet.findViewById<View>(R.id.start_now).takeIf { it.isEnabled } }.performClick()
        val room = AppStart.next() as AudioRoomsActivity
        data.await { AppStart.describe(room).let { it.contains("Harbor night talk") && it.contains("Maya Haddad") } }
        // The room has its host's own details, which come under the session of the time.
        data.await { fragments(room.supportFragmentManager).filterIsInstance<AudioRoomsFragment>().first().viewModel.currentUser.value?.role == Role.HOST }
        return room
    }

    /** A gift that a listener sends reaches the host's open room: its header counts the gift and its point, and the gift joins its carousel. */
    @Test
    fun aListenersGiftReachesTheHostsOpenRoom() {
        val room = hostANewRoom()
        val id = fragments(room.supportFragmentManager).filterIsInstance<AudioRoomsFragment>().first().viewModel.audioRoomDetails.value!!.id
        // Omar listens from a client of his own: the room's classes over the data layer, which carries his session while he sends and joins.
        val host = data.localDataSource.getAccessToken()
        data.signIn("omar@mail.example", "desert-run")
        var paid = false
        data.repository.unlockPoints("1330").subscribe { paid = true } // a video watched to its unlock pays for the gift
        data.await { paid }
        val gift = runBlocking { data.gifts.sendGifts(GiftInfoBody(3182, 1), id, AppSectionEnum.audioRoom) }.body()!!.data!!
        val listener = listens(id, host)

        listener.broadCastGift(gift)
        val carousel = room.findViewById<RecyclerView>(R.id.gifts_carousel_list)
        data.await { room.findViewById<TextView>(R.id.host_gifts_count_text)?.text == "1" && room.findViewById<TextView>(R.id.host_points_text)?.text == "1" && carousel.adapter?.itemCount == 1 }
    }

    /** The signed-in user (Omar) listens in the room from a client of his own: the room's classes over the data layer, which carries his session until he joins, then the [host]'s again. */
    private fun listens(id: Int, host: String): AudioRoomsViewModel {
        // The process's one voice engine is the host's: the listener's voice only tells his room handler that he joined, as the engine does.
        var joined = false
        var handler: RTCSdkListener? = null
        val voice = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RTCSdkHandler::class.java)) { _, method, args ->
            if (method.name == "setRTCSdkListener") handler = args[0] as RTCSdkListener
            if (method.name == "joinRTC") handler!!.changeRTCLoginState(AudioRoomSdkLoginState.Joined).also { joined = true }
            null
        } as RTCSdkHandler
        val listener = AudioRoomsViewModel(RoomHandlerImp(AgoraRTMSdkHandler(RuntimeEnvironment.getApplication()), voice, data.repository), data.repository)
        listener.setRoomId(id)
        listener.getRoomDetails(id)
        data.await { listener.audioRoomDetails.value != null }
        listener.getUserDetails()
        data.await { listener.currentUser.value?.role == Role.LISTENER }
        data.localDataSource.saveAccessToken(host)
        listener.joinRoom()
        data.await { joined }
        return listener
    }

    /**
     * The host bans a listener from his user card with a reason from the sheet: the listener is told it, and asking for the room
     * again gets him its banned popup; the host's banned list names him with that reason, and Unban takes him off it.
     */
    @Test
    fun theHostBansAListenerWithAReason() {
        val room = hostANewRoom()
        val id = fragments(room.supportFragmentManager).filterIsInstance<AudioRoomsFragment>().first().viewModel.audioRoomDetails.value!!.id
        val host = data.localDataSource.getAccessToken()
        val omarsSession = data.signIn("omar@mail.example", "desert-run")
        val listener = listens(id, host)

        // The host scrolls the room's grid to the listener and taps him, then Ban on his card.
        tapsOmarsCard(room)
        userCard(room).findViewById<View>(R.id.user_ban_container).performClick()
        val sheet = data.shown { fragments(room.supportFragmentManager).filterIsInstance<BanRemoveDialog>().firstOrNull { it.view != null } }.requireView()
        data.shown { sheet.findViewById<RecyclerView>(R.id.expel_reason_list).findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(R.id.expel_reason_container).performClick()
        sheet.findViewById<View>(R.id.actionBtn).performClick()

        data.await { listener.showAudioRoomBanPopup.value == UserExpelReason.harassment }
        data.localDataSource.saveAccessToken(omarsSession)
        listener.getUserDetails()
        data.await { listener.showAudioRoomBannedErrorPopup.value?.reason == "harassment" }
        data.localDataSource.saveAccessToken(host)

        room.findViewById<View>(R.id.options_btn).performClick()
        data.shown { fragments(room.supportFragmentManager).filterIsInstance<ModeratorHostOptionsDialog>().firstOrNull { it.view != null } }
            .requireView().findViewById<View>(R.id.ban_users_btn).performClick()
        val banned = data.shown { fragments(room.supportFragmentManager).filterIsInstance<BanUsersListDialog>().firstOrNull { it.view != null } }.requireView()
        val row = data.shown { banned.findViewById<RecyclerView>(R.id.banned_users_list_view).findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(listOf("Omar Farid", "Banned for Harassment"), listOf(R.id.user_name, R.id.ban_description).map { row.findViewById<TextView>(it).text.toString() })
        row.findViewById<View>(R.id.unban_icon).performClick()
        data.await { banned.findViewById<View>(R.id.error_layout).visibility == View.VISIBLE }
    }

    /** The host scrolls the room's grid to the listener Omar and taps him. */
    private fun tapsOmarsCard(room: AudioRoomsActivity) {
        val grid = room.findViewById<RecyclerView>(R.id.speakers_list_view)
        data.shown { AppStart.scrolledTo(grid, grid.adapter!!.itemCount - 1); views(grid).firstOrNull { it is TextView && it.text == "Omar Farid" && it.isShown }?.parent as? View }
            .findViewById<View>(R.id.participant_icon).performClick()
    }

    private fun userCard(room: AudioRoomsActivity): View =
        data.shown { fragments(room.supportFragmentManager).filterIsInstance<AudioRoomUserInfoDialog>().firstOrNull { it.view != null } }.requireView()

    /** A user card that the system restores, as after a rotation, opens the ban sheet over the room as it now stands. */
    @Test
    fun aUserCardRestoredByARotationStillOpensTheBanSheet() {
        val room = hostANewRoom()
        val id = fragments(room.supportFragmentManager).filterIsInstance<AudioRoomsFragment>().first().viewModel.audioRoomDetails.value!!.id
        val host = data.localDataSource.getAccessToken()
        data.signIn("omar@mail.example", "desert-run")
        listens(id, host)
        tapsOmarsCard(room)
        userCard(room)
        val rotated = AppStart.controllers.getValue(room).recreate().get() as AudioRoomsActivity
        userCard(rotated).findViewById<View>(R.id.user_ban_container).performClick()
        data.shown { fragments(rotated.supportFragmentManager).filterIsInstance<BanRemoveDialog>().firstOrNull { it.view != null } }
    }

    /** The rail's search finds the rooms that hold a term, the rail's own among them, and says so when it finds none; joining a found live room opens it with the user among its listeners. */
    @Test
    fun theRoomSearchFindsARoomThatJoins() {
        val tabs = discover()
        inAudioRoomRow(tabs) { it.findViewById(R.id.search_icon) }.performClick()
        val search = dialog<AudioRoomSearch>(tabs).requireView()
        fun shown(topic: String) = views(search).any { it is TextView && it.text == topic && it.isShown }
        // A term that no room holds leaves the tab with its note that no room was found.
        val noRooms = search.context.getString(R.string.audioroom_search_empty)
        search.findViewById<SearchView>(R.id.audioRoomSearchView).setQuery("qxvj", true)
        data.await { shown(noRooms) && !shown("Coastal birds at dawn") }
        // A live room of Discover's rail is found by its title, as the search's own rooms are, and the note goes.
        search.findViewById<SearchView>(R.id.audioRoomSearchView).setQuery("sunset", true)
        data.await { shown("Sunset jam session") && !shown("Stories from the road") && !shown(noRooms) }
        search.findViewById<SearchView>(R.id.audioRoomSearchView).setQuery("coastal", true)
        data.shown { views(search).firstOrNull { it is TextView && it.text == "Coastal birds at dawn" && it.isShown } }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }.findViewById<View>(R.id.join_btn).performClick()
        val room = AppStart.next() as AudioRoomsActivity
        // The user is found among the listeners as a user scrolls the room's grid to each of its rows.
        data.await {
            val grid = room.findViewById<RecyclerView>(R.id.speakers_list_view)
            (0 until (grid.adapter?.itemCount ?: 0)).any { AppStart.scrolledTo(grid, it); AppStart.describe(room).let { d -> d.contains("Coastal birds at dawn") && d.contains("Maya Haddad") } }
        }
    }

    /** Each tab of the search lists its own rooms: live ones, upcoming ones, and those that the user joined before. */
    @Test
    fun eachSearchTabListsItsOwnRooms() {
        val tabs = discover()
        inAudioRoomRow(tabs) { it.findViewById(R.id.search_icon) }.performClick()
        val search = dialog<AudioRoomSearch>(tabs).requireView()
        fun shown(topic: String) = views(search).any { it is TextView && it.text == topic && it.isShown }
        data.await { shown("Coastal birds at dawn") }
        assertFalse(shown("Street food talk"))
        data.shown { search.findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(1) }.select()
        data.await { shown("Street food talk") && !shown("Coastal birds at dawn") }
    }

    /** A user who declines the microphone once, while Android may still ask again, is asked again and stays in the room. */
    @Test
    fun aFirstRefusalOfTheMicrophoneAsksAgain() {
        data.signInAsTheAppDoes()
        val room = AppStart.launch(Uri.parse("mea://audioRoom?content_id=909090")).last() as AudioRoomsActivity
        val asked = shadowOf(room).nextStartedActivityForResult.intent
        shadowOf(room.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        shadowOf(room).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.RECORD_AUDIO))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(room.isFinishing)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(room).nextStartedActivityForResult?.intent?.action)
    }

    /** The link of a room that the backend doesn't hold (refused, 404) keeps the room waiting, and nothing fails in the app. */
    @Test
    fun theLinkOfAnUnknownRoomKeepsItWaiting() {
        data.signInAsTheAppDoes()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val room = AppStart.launch(Uri.parse("mea://audioRoom?content_id=909090")).last() as AudioRoomsActivity
        val viewModel = fragments(room.supportFragmentManager).filterIsInstance<AudioRoomsFragment>().single().viewModel
        // The room's details and earnings have been answered and handled.
        data.await { viewModel.viewModelScope.coroutineContext.job.children.none { it.isActive } }
        assertTrue(room.findViewById<View>(R.id.waiting_room_view_container).isShown)
        assertEquals(listOf<ShadowLog.LogItem>(), ShadowLog.getLogsForTag("CoroutineExceptionUtils"))
    }
}
