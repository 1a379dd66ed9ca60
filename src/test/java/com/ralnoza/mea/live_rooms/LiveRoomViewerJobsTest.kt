package com.ralnoza.mea.live_rooms

import android.Manifest
import android.app.ActivityManager
import android.net.Uri
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedback
import com.ralnoza.mea.live_rooms.data.models.enums.RoomFeedbackType
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomListener
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostInviteStatus
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.RequestCoHostBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender.TopGiftersFragment
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomErrorDialogFragment
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment
import com.ralnoza.mea.live_rooms.socket.LiveRoomSocket
import com.ralnoza.mea.live_rooms.socket.enums.RoomAction
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMedia
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggle
import com.ralnoza.mea.live_rooms.socket.model.request.LiveRoomMediaToggleWrapper
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.push.deliverNavigationPush
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.share.ShareDialog
import java.lang.reflect.Proxy
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in viewer in a live room that the app's link opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomViewerJobsTest {
    private val data = StandInDataLayer()

    /** Another user's side of the room, which only sends. */
    private val quiet = Proxy.newProxyInstance(LiveRoomListener::class.java.classLoader, arrayOf(LiveRoomListener::class.java)) { _, _, _ -> null } as LiveRoomListener

    @After
    fun stop() = data.close()

    /** Another client's call at the stand-in, with its own session token. */
    private fun post(path: String, token: String, form: FormBody): JSONObject {
        val request = Request.Builder().url(data.backend.baseUrl() + path).header("Authorization", "Bearer $token").post(form).build()
        return JSONObject(OkHttpClient().newCall(request).execute().body!!.string())
    }

    /** Signs the app's user in and opens the room by its link; the room's screen once the user's profile in it came. */
    private fun openRoom(id: Int): LiveRoomsFragment {
        data.signInAsTheAppDoes()
        val activity = AppStart.launch(Uri.parse("mea://liveRoom?content_id=$id")).last() as LiveRoomsActivity
        val room = data.shown { activity.supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomsFragment? }
        data.await { room.viewModel.currentLiveRoomUserProfile.value != null }
        return room
    }

    @Test
    fun aViewerRaisesAHandAndItWaitsForTheHost() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = openRoom(438)
        room.requireView().findViewById<View>(R.id.raise_hand_button).performClick()
        val sheet = data.shown { room.childFragmentManager.fragments.firstOrNull { it is RequestCoHostBottomSheet }?.view }
        data.await { room.viewModel.inviteCoHostDrawerStatus.value == CoHostInviteStatus.NONE }

        sheet.findViewById<View>(R.id.lr_request_co_host_button).performClick()

        data.await { room.viewModel.inviteCoHostDrawerStatus.value == CoHostInviteStatus.PENDING }
        room.viewModel.inviteCoHostDrawerStatus.value = null
        room.viewModel.fetchRaisedHandStatus() // asked again, the hand is still up
        data.await { room.viewModel.inviteCoHostDrawerStatus.value == CoHostInviteStatus.PENDING }
    }

    /** A viewer who takes a waiting hand back sees the request button again, without the cancel button beside it. */
    @Test
    fun aViewerWhoTakesTheHandBackSeesOnlyTheRequestButton() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val room = openRoom(438)
        room.requireView().findViewById<View>(R.id.raise_hand_button).performClick()
        val sheet = data.shown { room.childFragmentManager.fragments.firstOrNull { it is RequestCoHostBottomSheet }?.view }
        data.await { room.viewModel.inviteCoHostDrawerStatus.value == CoHostInviteStatus.NONE }
        sheet.findViewById<View>(R.id.lr_request_co_host_button).performClick()
        data.await { room.viewModel.inviteCoHostDrawerStatus.value == CoHostInviteStatus.PENDING }

        sheet.findViewById<View>(R.id.lr_request_co_host_cancel_button).performClick()
        data.await { room.viewModel.inviteCoHostDrawerStatus.value == CoHostInviteStatus.NONE }
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.lr_request_co_host_button).visibility)
        assertNotEquals(View.VISIBLE, sheet.findViewById<View>(R.id.lr_request_co_host_cancel_button).visibility)
    }

    /** On a later start, once a language was picked (Settings' language row), the splash routes the link itself; it opens the room too. */
    @Test
    fun aLinkAfterALanguagePickOpensTheRoom() {
        data.repository.setFirstLanch(false)
        data.repository.setLanguageSelected(true)
        openRoom(438)
    }

    /**
     * A signed-in user with the app on the tabs gets a live-room push for room 438 under [screenId], in the
     * foreground or, when [foreground] is false, in the background; the room that the notification's tap leads to.
     */
    private fun tapLiveRoomPush(screenId: String, foreground: Boolean): LiveRoomsFragment {
        data.signInAsTheAppDoes()
        AppStart.launch().last() as MyTabsActivity
        val app = RuntimeEnvironment.getApplication()
        if (!foreground) {
            val state = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
            state.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
            shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(state))
        }
        deliverNavigationPush("Live now", "Omar is live", 438, screenId).contentIntent.send()
        val activity = generateSequence { AppStart.next() }.last() as LiveRoomsActivity
        val room = data.shown { activity.supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomsFragment? }
        assertEquals(438, room.requireArguments().getInt("ROOM_ID"))
        data.await { room.viewModel.currentLiveRoomUserProfile.value != null }
        return room
    }

    /** The push under the name that the splash reads, while the app is open: the tap opens the room itself. */
    @Test
    fun aLiveRoomPushWhileTheAppIsOpenOpensTheRoom() {
        tapLiveRoomPush("liveRooms", foreground = true)
    }

    /** The push under the app's LiveRoom screen name, while the app is in the background: the tap goes through the splash to the room. */
    @Test
    fun aLiveRoomPushWhileTheAppIsInTheBackgroundOpensTheRoom() {
        tapLiveRoomPush("liveRoom", foreground = false)
    }

    @Test
    fun aLikeIsKeptAsTheViewersFeedbackOnTheRoom() {
        val room = openRoom(438)
        room.binding.likeButton.performClick()
        data.await { room.viewModel.onRoomFeedback.value == RoomFeedback(RoomFeedbackType.POSITIVE) }
        room.viewModel.onRoomFeedback.value = null
        room.viewModel.getRoomFeedback()
        data.await { room.viewModel.onRoomFeedback.value == RoomFeedback(RoomFeedbackType.POSITIVE) }
    }

    /**
     * A room that another user created leads Discover's live-room rail, and a finger on its card opens that room,
     * for a signed-in user who isn't verified, on the host's phone screen. The user sees Discover's first card, scrolls to
     * the rail, whose row stays hidden until its rooms come, and stays there while the feed lays itself out again and the
     * rows above it fill; once the rooms came, the row shows.
     */
    @Test
    fun aRoomThatAnotherUserCreatedIsOnTheRailAndItsCardOpensIt() {
        val host = data.signIn("omar@mail.example", "desert-run")
        post("liverooms/api/v1/live-rooms", host, FormBody.Builder().add("title", "Evening jam").build())
        data.signInAsTheAppDoes()
        val tabs = AppStart.launch().last() as MyTabsActivity
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        val feed = data.shown { tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 3 } }
        data.shown { feed.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.video_title)?.takeIf { it.text.isNotEmpty() } }
        val row = AppStart.scrolledTo(feed, 3)!!
        AppStart.layOut(feed)
        data.await { (AppStart.views(row).filterIsInstance<RecyclerView>().single().adapter?.itemCount ?: 0) > 0 }
        val title = data.shown { AppStart.scrolledTo(feed, 3)?.findViewById<TextView>(R.id.live_room_title)?.takeIf { it.isShown } }
        assertEquals("Evening jam", title.text.toString())
        AppStart.touch(title)

        val activity = AppStart.next() as LiveRoomsActivity
        val room = data.shown { activity.supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomsFragment? }
        data.await { room.viewModel.currentLiveRoomUserProfile.value != null }
        assertEquals("Evening jam", room.viewModel.roomInfo.title)
        // Its share sheet names and links to this room.
        room.requireView().findViewById<View>(R.id.share_button).performClick()
        val share = data.shown { activity.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull()?.view?.takeIf { it.findViewById<TextView>(R.id.share_txt).text.isNotEmpty() } }
        assertEquals("Evening jam", share.findViewById<TextView>(R.id.share_txt).text.toString())
        assertEquals("mea://liveRoom?content_id=${room.viewModel.roomInfo.id}", share.findViewById<View>(R.id.copy_txt).tag)
    }

    /** The room's gift counters count the gifts sent before the viewer came and those sent while watching; the top gifters list their senders. */
    @Test
    fun theCountersAndTopGiftersShowTheGiftsSentInTheRoom() {
        val gift = FormBody.Builder().add("recipientId", "435").add("giftId", "3182").build()
        assertEquals("success", post("communication/liverooms/438/gift", data.signIn(), gift).getString("status"))
        val room = openRoom(438)
        data.await { room.binding.giftsCount.text.toString() == "1" && room.binding.giftsCount.isShown }

        post("communication/liverooms/438/gift", data.signIn(), gift)
        data.await { room.binding.giftsCount.text.toString() == "2" && room.binding.pointsCount.text.toString() == "2" }

        room.binding.sentGiftsLayout.performClick()

        val top = data.shown { room.childFragmentManager.fragments.firstNotNullOfOrNull { sheet ->
            sheet.childFragmentManager.fragments.firstOrNull { it is TopGiftersFragment }?.view } }
        data.await { top.findViewById<TextView>(R.id.sender_name_1).text.toString() == "Maya Haddad" }
        assertEquals(View.GONE, top.findViewById<View>(R.id.top_gifters_empty_view).visibility)
    }

    @Test
    fun theHostEndingTheRoomShowsTheViewerTheEnd() {
        val host = data.signIn("omar@mail.example", "desert-run")
        val created = post("liverooms/api/v1/live-rooms", host, FormBody.Builder().add("title", "Evening jam").build())
        val id = created.getJSONObject("data").getInt("id")
        val room = openRoom(id)
        val hostSocket = LiveRoomSocket("liveroom-$id", quiet, host, "device-2", "en")
        try {
            hostSocket.callSocketEvent(RoomAction.terminateRoom)
            data.await { room.childFragmentManager.fragments.any { it is LiveRoomErrorDialogFragment } }
        } finally {
            hostSocket.disconnect()
        }
    }

    @Test
    fun aViewerWhoJoinsSeesTheHostBroadcastingWithMicAndCamera() {
        val room = openRoom(438)
        data.await { room.binding.topProfileName.text.toString() == "Karim Nassar" }
        assertEquals(true, room.viewModel.isUserMicOn(435))
        assertEquals(true, room.viewModel.isUserCamOn(435))
    }

    @Test
    fun aCoHostWhoStartsBroadcastingIsToldToTheViewer() {
        val room = openRoom(438)
        val coHost = LiveRoomSocket("liveroom-438", quiet, data.signIn("omar@mail.example", "desert-run"), "device-2", "en")
        try {
            val media = listOf(LiveRoomMediaToggle(LiveRoomMedia.camera, false), LiveRoomMediaToggle(LiveRoomMedia.microphone, true))
            coHost.callSocketEvent(RoomAction.startBroadcast, LiveRoomMediaToggleWrapper(media))
            data.await { room.viewModel.getActiveHostCoHostList()[2]?.broadcastRole == LiveRoomBroadcastRole.CO_HOST }
            assertEquals("Omar Farid", room.viewModel.getActiveHostCoHostList()[2]!!.name)
            assertEquals(false, room.viewModel.isUserCamOn(2))
            assertEquals(true, room.viewModel.isUserMicOn(2))
        } finally {
            coHost.disconnect()
        }
    }
}
