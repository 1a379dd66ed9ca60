/*
 * Robolectric tests that drive LiveRoomsActivity end to end against a local backend started by
 * BackendStandIn, for two flows: watching and co-hosting a seeded room as a viewer, and creating
 * and hosting a room. Each test signs in over HTTP, stores the token in default shared
 * preferences, starts the screen through AppStart, and then polls with waitFor, which runs the
 * paused main looper until view-model or view state shows that network and socket work has
 * finished. The other side of the room is played by extra LiveRoomSocket connections built in the
 * test. Their LiveRoomListener is a dynamic proxy that ignores calls or records them. These
 * sockets send room actions and are disconnected in finally blocks. Delays on the app's side are
 * passed by advancing the looper clock with idleFor rather than by sleeping.
 */
package com.ralnoza.mea.live_rooms

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.fasterxml.jackson.databind.ObjectMapper
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.R
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.live_rooms.data.models.CancelBroadcast
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.CoHostParticipationStatus
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomListener
import com.ralnoza.mea.live_rooms.presentation.EXTRA_LIVE_ROOM_ID
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.CoHostInviteStatus
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.RequestCoHostBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsBottomSheet
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsInvitesFragment
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost.ManageCoHostsOtherUsersFragment
import com.ralnoza.mea.live_rooms.presentation.viewmodels.ManageCoHostsViewModel
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.LiveRoomErrorDialogFragment
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.JoinLiveRoomFragment
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment
import com.ralnoza.mea.live_rooms.socket.LiveRoomSocket
import com.ralnoza.mea.live_rooms.socket.enums.RaiseHandStatus
import com.ralnoza.mea.live_rooms.socket.enums.RoomAction
import com.ralnoza.mea.live_rooms.socket.model.request.ToggleHandRaisedRequest
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomRaisedHandStatus
import com.ralnoza.mea.utils.ConfirmationDialog
import io.agora.rtc2.RtcEngine
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Watching and hosting a live room from LiveRoomsActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomJobsTest {
    /**
     * Built in a field initializer, so JUnit 4's fresh instance per test starts a new backend for
     * every test. Both ports come from the BuildConfig URLs, so each test binds the same two
     * ports.
     */
    private val backend = BackendStandIn.start(URI(BuildConfig.BASE_URL).port, URI(BuildConfig.LIVE_ROOM_SOCKET_URL).port)

    /** Each test starts as a new process would, without the RTC engine (one per process) that another test joined to its room. */
    @Before
    fun newEngine() = RtcEngine.destroy()

    /**
     * Runs after every test, pass or fail, and hands this test's backend to
     * AppStart.closeScreensAndStop. The next test's field initializer starts a new backend on the
     * same ports.
     */
    @After
    fun stop() = AppStart.closeScreensAndStop(backend)

    /** Signs a seeded user in at the backend and keeps the session where the app reads it. */
    private fun signIn() {
        // commit() writes synchronously, so the token is already under "access_token" when a later
        // AppStart.start launches the screen. The call to token() performs the sign-in request
        // first.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("access_token", token("""{"email":"maya@mail.example","password":"harbor-lights"}""")).commit()
    }

    /** Another user's session token: a sign-in, or with path "subscribers/signup" a sign-up. */
    private fun token(credentials: String, path: String = "subscribers/signin"): String {
        // The path is appended as-is to baseUrl(). The default path signs in, and the sign-up path
        // is passed explicitly by the tests that need users who are not seeded.
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // use closes the request body stream after writing the JSON credentials as bytes in the
        // platform default charset.
        connection.outputStream.use { it.write(credentials.toByteArray()) }
        // Reading inputStream sends the request, and with HttpURLConnection it throws on an HTTP
        // error status. The token is read from data.token.id. Jackson's path() does not throw on
        // missing nodes, so a response without that field gives empty text instead of an
        // exception.
        return ObjectMapper().readTree(connection.inputStream).path("data").path("token").path("id").asText()
    }

    /** Runs the main looper until the app's network and socket work makes the condition true. */
    private fun waitFor(condition: () -> Boolean) {
        // The deadline is fixed when the call begins: 120,000 ms of polling per waitFor before the
        // assertion below fails.
        val deadline = System.currentTimeMillis() + 120_000
        // The condition is checked before any idling, so a condition that is already true returns
        // at once without running queued main-thread work.
        while (!condition()) {
            // Fails the test with "timed out" only on the next check after the deadline, so one
            // last idle-and-sleep round may run past it.
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // Robolectric's main looper is paused, so posted callbacks, LiveData observers and
            // fragment transactions run only when the test idles it. Without this step, results
            // from background threads would never reach the views.
            shadowOf(Looper.getMainLooper()).idle()
            // Lets the HTTP and socket threads make progress between checks. For example, a
            // condition that turns true during the third check returns after about 100 ms of
            // sleep.
            Thread.sleep(50)
        }
    }

    /** A room's listener that keeps each call's name and first argument in [heard]. */
    private fun recording(heard: MutableList<Pair<String, Any?>>) = Proxy.newProxyInstance(
        LiveRoomListener::class.java.classLoader, arrayOf(LiveRoomListener::class.java)
    ) { _, method, args -> heard.add(method.name to args?.firstOrNull()); null } as LiveRoomListener

    /**
     * Returns null until the room fragment has been added under the tag "LiveRoomFragment". The
     * as-cast to a nullable type still throws if a different fragment class holds that tag.
     */
    private fun LiveRoomsActivity.room() =
        supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomsFragment?

    @Test
    fun aViewerJoinsASeededRoomWithTheViewerControls() {
        // The signed-in session is needed before start, because the screen reads the token when it
        // loads room 438.
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = AppStart.start(
            LiveRoomsActivity::class.java,
            Intent(app, LiveRoomsActivity::class.java).putExtra(EXTRA_LIVE_ROOM_ID, 438)
        )
        // The room fragment must already exist right after start, since the test dereferences it
        // before any waiting.
        val room = activity.room()!!

        // The current user's profile is the last state to arrive when joining, so it marks that
        // the join has finished.
        waitFor { room.viewModel.currentLiveRoomUserProfile.value != null }
        // One more idle runs the observers posted when the profile value was set, so the
        // visibility checks below see the updated views.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Late Night Jam", room.viewModel.roomInfo.title)
        // A viewer who joined by id holds role NONE, which is what hides the tools button and
        // shows raise-hand below.
        assertEquals(LiveRoomBroadcastRole.NONE, room.viewModel.currentLiveRoomUserProfile.value!!.broadcastRole)
        assertTrue(activity.findViewById<View>(R.id.lr_main_layout).isVisible)
        assertTrue(activity.findViewById<View>(R.id.raise_hand_button).isVisible)
        assertFalse(activity.findViewById<View>(R.id.tools_button).isVisible)
    }

    /** The signed-in viewer, with the camera and the mic allowed, in the seeded room 438: the screen, once its profile has come. */
    private fun joinAsACoHostToBe(): LiveRoomsActivity {
        // The preferences and permissions are set before start because the screen reads them while
        // it loads.
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // Granting camera and mic on the application shadow means that becoming a broadcaster
        // later raises no permission prompt that would stop the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val activity = AppStart.start(
            LiveRoomsActivity::class.java,
            Intent(app, LiveRoomsActivity::class.java).putExtra(EXTRA_LIVE_ROOM_ID, 438)
        )
        // Safe calls are used because the room fragment may not be attached yet on the first
        // checks.
        waitFor { activity.room()?.viewModel?.currentLiveRoomUserProfile?.value != null }
        return activity
    }

    /** The invited viewer accepts, the co-host join screen opens over the room, and "Join live" makes the viewer a broadcaster. */
    @Test
    fun anInvitationFromTheHostThatTheViewerAcceptsMakesTheViewerACoHost() {
        val activity = joinAsACoHostToBe()
        val app = RuntimeEnvironment.getApplication()
        // The same fragment instance is used through the whole test, so the host's socket events
        // are checked on its viewModel.
        val room = activity.room()!!

        // The host's side of the room, which only sends the invitation.
        val hostListener = Proxy.newProxyInstance(
            LiveRoomListener::class.java.classLoader, arrayOf(LiveRoomListener::class.java)
        ) { _, _, _ -> null } as LiveRoomListener
        // This socket joins channel "liveroom-438" as a second connection and acts for the host.
        // Its listener discards every event.
        val host = LiveRoomSocket("liveroom-438", hostListener, "host-token", "device-2", "en")
        try {
            // The invite carries the viewer's own profile object, so the backend routes it to this
            // viewer's socket.
            host.callSocketEvent(RoomAction.inviteToCohost, room.viewModel.currentLiveRoomUserProfile.value!!)
            // The invitation reaches the app only through its socket, so the wait is on the
            // request sheet appearing in the room's child fragment manager.
            waitFor { room.childFragmentManager.fragments.any { it is RequestCoHostBottomSheet } }
            assertEquals(CoHostInviteStatus.INVITED, room.viewModel.inviteCoHostDrawerStatus.value)
            // The badge on the raise-hand control shows while the invitation is pending.
            assertTrue(activity.findViewById<View>(R.id.raise_hand_badge).isVisible)

            // The sheet is taken from the child fragment manager instead of being looked up by
            // tag.
            val sheet = room.childFragmentManager.fragments.first { it is RequestCoHostBottomSheet }
            sheet.requireView().findViewById<View>(R.id.accept_button).performClick()
            // Accepting changes the role in the view model before the join screen opens, so the
            // two are waited for in that order.
            waitFor { room.viewModel.currentLiveRoomUserProfile.value!!.broadcastRole == LiveRoomBroadcastRole.CO_HOST }
            // The join screen is added to the activity's fragment manager with the tag
            // "JoinLiveRoomFragment", not inside the room fragment. Its view exists only after its
            // transaction has run on the looper.
            waitFor { activity.supportFragmentManager.findFragmentByTag("JoinLiveRoomFragment")?.view != null }
            // The loading overlay must be hidden by then, or it would cover the join screen.
            assertFalse(room.binding.loadingOverlay.isVisible)
            val join = activity.supportFragmentManager.findFragmentByTag("JoinLiveRoomFragment")!!.requireView().findViewById<Button>(R.id.lr_go_live_button)
            // In co-host mode the go-live button shows the co-host join text instead of the
            // create-room text.
            assertEquals(app.getString(R.string.lr_cohost_joinlive_title), join.text.toString())

            join.performClick()
            // Moves the looper clock six seconds ahead so the delayed tasks queued by "Join live"
            // run without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            // The role-change event is the last step of becoming a broadcaster.
            waitFor { room.viewModel.onRoleChangedToCoHost.value != null }
        } finally {
            // Disconnecting in finally stops the host connection from outliving a failed assertion
            // and reaching the next test's backend.
            host.disconnect()
        }
    }

    /** The viewer raises a hand, the host takes it, and the viewer joins live as a co-host; "Stop co-hosting" on its own tile makes it a viewer again, in the host's room too. */
    @Test
    fun aViewerWhoseRaisedHandTheHostTakesCoHostsUntilItStops() {
        val activity = joinAsACoHostToBe()
        val room = activity.room()!!
        // The profile is read once, before co-hosting, so its id stays fixed for the tile lookup
        // and the check below.
        val me = room.viewModel.currentLiveRoomUserProfile.value!!
        // CopyOnWriteArrayList because the proxy adds entries on the socket's thread while the
        // test reads them on the main thread.
        val heard = CopyOnWriteArrayList<Pair<String, Any?>>()
        val host = LiveRoomSocket("liveroom-438", recording(heard), "host-token", "device-2", "en")
        // A co-host's tile is the child of the co-host container whose view id equals the user's
        // id, so null means there is no tile.
        fun tile() = room.binding.cohostViewContainer.findViewById<View>(me.id)
        try {
            coHostThroughARaisedHand(activity, host)
            waitFor { tile() != null }
            // Raise-hand is hidden while the user broadcasts as a co-host.
            assertFalse(activity.findViewById<View>(R.id.raise_hand_button).isVisible)

            tile().findViewById<View>(R.id.leave_button).performClick()
            // Leaving asks for confirmation in a ConfirmationDialog on the activity's fragment
            // manager, so the wait is for its view to exist.
            waitFor { activity.supportFragmentManager.fragments.any { it is ConfirmationDialog && it.view != null } }
            activity.supportFragmentManager.fragments.first { it is ConfirmationDialog }.requireView().findViewById<View>(R.id.ok_button).performClick()
            // Both changes must show on the viewer's screen: the tile is gone and raise-hand is
            // back.
            waitFor { tile() == null && activity.findViewById<View>(R.id.raise_hand_button).isVisible }
            // Passes only when the host's recording listener received, as a first argument, a
            // profile with the viewer's id and role NONE. So the backend must have broadcast the
            // demotion to other sockets in the room.
            waitFor { heard.any { (it.second as? LiveRoomUserProfile)?.let { user -> user.id == me.id && user.broadcastRole == LiveRoomBroadcastRole.NONE } == true } }
        } finally {
            host.disconnect()
        }
    }

    /** The viewer of [joinAsACoHostToBe] raises a hand, the [host] takes it, and the viewer joins live as a co-host. */
    private fun coHostThroughARaisedHand(activity: LiveRoomsActivity, host: LiveRoomSocket) {
        val room = activity.room()!!
        // The first tap on raise-hand opens the request sheet. The request itself is sent only
        // from that sheet's button.
        activity.findViewById<View>(R.id.raise_hand_button).performClick()
        waitFor { room.childFragmentManager.fragments.any { it is RequestCoHostBottomSheet && it.view != null } }
        room.childFragmentManager.fragments.first { it is RequestCoHostBottomSheet }.requireView().findViewById<View>(R.id.lr_request_co_host_button).performClick()
        // PENDING means the request reached the backend, so the host's approval below cannot come
        // before it.
        waitFor { room.viewModel.inviteCoHostDrawerStatus.value == CoHostInviteStatus.PENDING }

        // The host's Requests tab sends the raised hand's user with the status active.
        host.callSocketEvent(RoomAction.changeCoHostUserStatus, CoHostUserStatusAssociation(room.viewModel.currentLiveRoomUserProfile.value!!, CoHostParticipationStatus.ACTIVE, System.currentTimeMillis()))
        waitFor { room.viewModel.currentLiveRoomUserProfile.value!!.broadcastRole == LiveRoomBroadcastRole.CO_HOST }
        // The value false is set once the raised-hand response has been handled.
        waitFor { room.viewModel.onRaisedHandResponseReceived.value == false }
        // Three seconds of looper time let the approved sheet's delay run out before the join
        // screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { activity.supportFragmentManager.findFragmentByTag("JoinLiveRoomFragment")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("JoinLiveRoomFragment")!!.requireView().findViewById<View>(R.id.lr_go_live_button).performClick()
        // The same six seconds as the invited path, for the delayed tasks that follow "Join live".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    }

    /** A viewer whose app goes to the background while its approved sheet waits its 3 s gets the join screen on its return. */
    @Test
    fun aViewerApprovedJustBeforeGoingToTheBackgroundGetsTheJoinScreenOnReturn() {
        val activity = joinAsACoHostToBe()
        val room = activity.room()!!
        // The recorded events are thrown away. The recording listener only gives this socket a
        // listener.
        val host = LiveRoomSocket("liveroom-438", recording(CopyOnWriteArrayList()), "host-token", "device-2", "en")
        try {
            activity.findViewById<View>(R.id.raise_hand_button).performClick()
            waitFor { room.childFragmentManager.fragments.any { it is RequestCoHostBottomSheet && it.view != null } }
            room.childFragmentManager.fragments.first { it is RequestCoHostBottomSheet }.requireView().findViewById<View>(R.id.lr_request_co_host_button).performClick()
            waitFor { room.viewModel.inviteCoHostDrawerStatus.value == CoHostInviteStatus.PENDING }
            // The host approves while the viewer is still in the foreground, which starts the
            // approved sheet's delay.
            host.callSocketEvent(RoomAction.changeCoHostUserStatus, CoHostUserStatusAssociation(room.viewModel.currentLiveRoomUserProfile.value!!, CoHostParticipationStatus.ACTIVE, System.currentTimeMillis()))
            waitFor { room.viewModel.onRaisedHandResponseReceived.value == false }

            // AppStart keeps the Robolectric controller for each started activity, and that
            // controller is what can move it through its lifecycle.
            val controller = AppStart.controllers[activity]!!
            // pause() then stop() puts the activity in the background, as pressing home would.
            controller.pause().stop()
            // Four seconds is more than the sheet's 3 s delay, so the delay ends while the
            // activity is stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            // restart() and resume() bring the activity back. The join screen must appear then,
            // although its delay ran out while the activity was stopped.
            controller.restart().resume()
            waitFor { activity.supportFragmentManager.findFragmentByTag("JoinLiveRoomFragment")?.view != null }
        } finally {
            host.disconnect()
        }
    }

    /** The co-host whom the host removes in its co-host sheet stops co-hosting: its tile goes and its raise-hand button is back. */
    @Test
    fun aCoHostWhomTheHostRemovesStopsCoHosting() {
        val activity = joinAsACoHostToBe()
        val room = activity.room()!!
        val me = room.viewModel.currentLiveRoomUserProfile.value!!
        val host = LiveRoomSocket("liveroom-438", recording(CopyOnWriteArrayList()), "host-token", "device-2", "en")
        fun tile() = room.binding.cohostViewContainer.findViewById<View>(me.id)
        try {
            coHostThroughARaisedHand(activity, host)
            waitFor { tile() != null }

            // The sheet's Remove, confirmed, sends the co-host with the status cancelled.
            host.callSocketEvent(RoomAction.changeCoHostUserStatus, CoHostUserStatusAssociation(me, CoHostParticipationStatus.CANCELLED, System.currentTimeMillis()))
            // Removal by the host must undo the same two things as leaving on one's own: the tile
            // and the hidden raise-hand button.
            waitFor { tile() == null && activity.findViewById<View>(R.id.raise_hand_button).isVisible }
        } finally {
            host.disconnect()
        }
    }

    /** The signed-in user creates the room "Evening jam" on the live-room screen (first tapping the form's [toggles]): the screen, once the room has come. */
    private fun createRoom(vararg toggles: Int): LiveRoomsActivity {
        signIn()
        // Started without EXTRA_LIVE_ROOM_ID, the screen shows the create form instead of joining
        // a room.
        val activity = AppStart.start(LiveRoomsActivity::class.java)
        // Each id is clicked once, in the given order, before the title is typed. With no ids the
        // form keeps its defaults.
        toggles.forEach { activity.findViewById<View>(it).performClick() }
        // Runs any work the toggle clicks posted, so it is applied before Go live reads the form.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.lr_title_edit_text).setText("Evening jam")
        activity.findViewById<View>(R.id.lr_go_live_button).performClick()
        // As in joinAsACoHostToBe, the current user's profile marks that the room has been created
        // and joined.
        waitFor { activity.room()?.viewModel?.currentLiveRoomUserProfile?.value != null }
        return activity
    }

    /**
     * Right after creation, the host sees host controls and a countdown instead of the room, and
     * the main layout appears once the countdown has run.
     */
    @Test
    fun aHostCreatesARoomAndGoesLiveWhenTheCountdownEnds() {
        val activity = createRoom()
        val room = activity.room()!!
        assertEquals("Evening jam", room.viewModel.roomInfo.title)
        assertEquals(LiveRoomBroadcastRole.HOST, room.viewModel.currentLiveRoomUserProfile.value!!.broadcastRole)
        assertTrue(activity.findViewById<View>(R.id.tools_button).isVisible)
        assertTrue(activity.findViewById<View>(R.id.manage_co_hosts_button).isVisible)
        assertTrue(activity.findViewById<View>(R.id.lr_live_count_down_layout).isVisible)
        // The main room layout stays hidden while the countdown is showing.
        assertFalse(activity.findViewById<View>(R.id.lr_main_layout).isVisible)

        // Six seconds of looper time let the countdown's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        waitFor { activity.findViewById<View>(R.id.lr_main_layout).isVisible }
        // One more second runs the work that hides the countdown after the main layout is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.findViewById<View>(R.id.lr_live_count_down_layout).isVisible)
    }

    /** The camera and the mic start on, and one tap on each on the form takes the room live with both off. */
    @Test
    fun aHostWhoTurnsTheCameraAndMicOffOnTheFormGoesLiveWithBothOff() {
        // One tap on each control switches it off, so both flags are expected false below.
        val room = createRoom(R.id.lr_camera_enable, R.id.lr_mic_enable).room()!!
        assertFalse(room.viewModel.isCameraOn)
        assertFalse(room.viewModel.isMicOn)
    }

    /** The host's co-host sheet lists the room's other users by page, once each, and finds them by name. */
    @Test
    fun theHostsCoHostSheetListsTheViewersByPageAndName() {
        // Other tests idle 7 s after createRoom before using the room, which is past the 6 s
        // countdown.
        val activity = createRoom()
        val room = activity.room()!!
        // This listener answers every call with null, so the viewer sockets only take part in the
        // room and record nothing.
        val quiet = Proxy.newProxyInstance(LiveRoomListener::class.java.classLoader, arrayOf(LiveRoomListener::class.java)) { _, _, _ -> null } as LiveRoomListener
        // The first viewer is seeded and signs in. The second signs up with a full name, so the
        // user exists only for this test's backend.
        val viewers = listOf(token("""{"email":"omar@mail.example","password":"desert-run"}"""),
            token("""{"email":"sara@mail.example","password":"night-owl","fullname":"Sara Nadim"}""", "subscribers/signup"))
            .map { LiveRoomSocket("liveroom-${room.viewModel.roomInfo.id}", quiet, it, "device-2", "en") }
        try {
            // Passes the countdown so the room is live before the sheet is opened.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            activity.findViewById<View>(R.id.manage_co_hosts_button).performClick()
            waitFor { room.childFragmentManager.fragments.any { it is ManageCoHostsBottomSheet && it.view != null } }
            val sheet = room.childFragmentManager.fragments.first { it is ManageCoHostsBottomSheet }
            // Tab index 1 holds ManageCoHostsOtherUsersFragment, whose list of other users is
            // checked below.
            sheet.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
            // ViewModelProvider with the sheet as owner returns the view model kept in the sheet's
            // ViewModelStore, creating one there if none exists.
            val cohosts = ViewModelProvider(sheet)[ManageCoHostsViewModel::class.java]
            fun others() = cohosts.othersCoHostsManagementList.value?.map { it.user.name }
            // Exact equality checks both the order and that each user appears only once.
            waitFor { others() == listOf("Omar Farid", "Sara Nadim") }

            // A further page request after the last user must not add rows again.
            cohosts.getCoHostManagementOtherList() // the list's load-more, past its last user
            // canLoadMoreOthers turning false is how the test knows the extra request has
            // finished.
            waitFor { !cohosts.canLoadMoreOthers }
            // Still the same two names in the same order, so no duplicates were appended.
            assertEquals(listOf("Omar Farid", "Sara Nadim"), others())

            val others = sheet.childFragmentManager.fragments.first { it is ManageCoHostsOtherUsersFragment && it.view != null }.requireView()
            // Setting the query without submitting (false) filters the list from the text change
            // alone.
            others.findViewById<SearchView>(R.id.searchView).setQuery("sara", false)
            waitFor { others() == listOf("Sara Nadim") }
        } finally {
            viewers.forEach { it.disconnect() }
        }
    }

    /** The row of the co-host sheet's list that names [name], the list scrolled to each row in turn as a user scrolls it; null while none does. */
    private fun rowNaming(page: View, name: String): View? = page.findViewById<RecyclerView>(R.id.lr_co_hosts_recycler_view).let { list ->
        (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { AppStart.scrolledTo(list, it)?.takeIf { row -> row.findViewById<TextView>(R.id.lr_user_name_text_view)?.text == name } }
    }

    /** The viewer whom the host invites from Others is under Invited when the sheet opens again, and one who asked to co-host under Requests. */
    @Test
    fun theHostsInvitedTabListsTheInvitedViewer() {
        val activity = createRoom()
        val room = activity.room()!!
        // Written from the socket's listener thread and read in waitFor on the test thread.
        var asked = false
        // One listener is shared by both viewer sockets, so asked turns true when either socket
        // hears onToggleRaisedHand.
        val listener = Proxy.newProxyInstance(LiveRoomListener::class.java.classLoader, arrayOf(LiveRoomListener::class.java)) { _, method, _ ->
            if (method.name == "onToggleRaisedHand") asked = true
            null
        } as LiveRoomListener
        val viewers = listOf(token("""{"email":"omar@mail.example","password":"desert-run"}"""),
            token("""{"email":"sara@mail.example","password":"night-owl","fullname":"Sara Nadim"}""", "subscribers/signup"))
            .map { LiveRoomSocket("liveroom-${room.viewModel.roomInfo.id}", listener, it, "device-2", "en") }
        // Opens the sheet again on each call. The caller must have closed the previous one, or the
        // first existing sheet would be returned.
        fun openSheet(): ManageCoHostsBottomSheet {
            activity.findViewById<View>(R.id.manage_co_hosts_button).performClick()
            waitFor { room.childFragmentManager.fragments.any { it is ManageCoHostsBottomSheet && it.view != null } }
            return room.childFragmentManager.fragments.first { it is ManageCoHostsBottomSheet } as ManageCoHostsBottomSheet
        }
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            val sheet = openSheet()
            sheet.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
            val cohosts = ViewModelProvider(sheet)[ManageCoHostsViewModel::class.java]
            waitFor { cohosts.othersCoHostsManagementList.value?.map { it.user.name } == listOf("Omar Farid", "Sara Nadim") }
            val others = sheet.childFragmentManager.fragments.first { it is ManageCoHostsOtherUsersFragment && it.view != null }.requireView()
            // Rows load after the list value, so the test waits for the action button to be in the
            // view hierarchy.
            waitFor { others.findViewById<View>(R.id.lr_action_button) != null }
            // findViewById returns the first matching button in the hierarchy, which is the first
            // row's, so the first viewer listed is the one invited.
            others.findViewById<View>(R.id.lr_action_button).performClick()
            // userInvited being set means the invite request has been answered.
            waitFor { cohosts.userInvited.value != null }
            // The second viewer raises a hand over its own socket. The broadcast of that event is
            // what sets asked.
            viewers[1].callSocketEvent(RoomAction.toggleHandRaised, ToggleHandRaisedRequest(true))
            waitFor { asked }
            sheet.requireView().findViewById<View>(R.id.lr_close_button).performClick()
            // The sheet must be fully removed before openSheet, or openSheet would find the old
            // one.
            waitFor { room.childFragmentManager.fragments.none { it is ManageCoHostsBottomSheet } }

            val reopened = openSheet()
            // The reopened sheet is a new fragment with its own ViewModelStore, so its view model
            // loads the lists again instead of reusing the first sheet's state.
            val again = ViewModelProvider(reopened)[ManageCoHostsViewModel::class.java]
            // The invites page is looked up without selecting a tab, so it is the page shown when
            // the sheet opens.
            val invites = reopened.childFragmentManager.fragments.first { it is ManageCoHostsInvitesFragment && it.view != null }.requireView()
            // Waits until rows are bound, which means the invited list has arrived.
            waitFor { rowNaming(invites, "Omar Farid") != null }
            // The invited list holds only the invited viewer, with status INVITED. The viewer who
            // raised a hand is listed separately as REQUESTED below.
            assertEquals(listOf("Omar Farid" to CoHostParticipationStatus.INVITED), again.invitedCoHostsManagementList.value!!.map { it.user.name to it.status })
            assertEquals(listOf("Sara Nadim" to CoHostParticipationStatus.REQUESTED), again.requestedCoHostsManagementList.value!!.map { it.user.name to it.status })
        } finally {
            viewers.forEach { it.disconnect() }
        }
    }

    /** The host takes a viewer's raised hand in Requests; the viewer is told, and its tile is on the host's screen until it stops co-hosting. */
    @Test
    fun theHostTakesARaisedHandInRequestsUntilTheCoHostStops() {
        val activity = createRoom()
        val room = activity.room()!!
        val heard = CopyOnWriteArrayList<Pair<String, Any?>>()
        // The seeded viewer signs in and joins the host's room over its own socket. The recording
        // listener keeps every event that socket receives.
        val viewer = LiveRoomSocket("liveroom-${room.viewModel.roomInfo.id}", recording(heard), token("""{"email":"omar@mail.example","password":"desert-run"}"""), "device-2", "en")
        // Looks up the child view with id 2 in the co-host container. The same value 2 is sent in
        // the cancel below.
        fun tile() = room.binding.cohostViewContainer.findViewById<View>(2)
        try {
            // Passes the countdown so the room is live before the hand is raised.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            viewer.callSocketEvent(RoomAction.toggleHandRaised, ToggleHandRaisedRequest(true))
            // The raised hand is confirmed when this viewer's own socket receives the broadcast
            // event.
            waitFor { heard.any { it.first == "onToggleRaisedHand" } }
            activity.findViewById<View>(R.id.manage_co_hosts_button).performClick()
            waitFor { room.childFragmentManager.fragments.any { it is ManageCoHostsBottomSheet && it.view != null } }
            val sheet = room.childFragmentManager.fragments.first { it is ManageCoHostsBottomSheet }
            val invites = sheet.childFragmentManager.fragments.first { it is ManageCoHostsInvitesFragment && it.view != null }.requireView()
            waitFor { rowNaming(invites, "Omar Farid") != null }
            // Taps the action button on the row that names the viewer. Rows are matched by name
            // because the Requests page can hold other rows.
            rowNaming(invites, "Omar Farid")!!.findViewById<View>(R.id.lr_action_button).performClick()
            val cohosts = ViewModelProvider(sheet)[ManageCoHostsViewModel::class.java]
            // The sheet's active list holding only this viewer shows that the host's approval went
            // through.
            waitFor { cohosts.activeCoHostsManagementList.value?.map { it.user.name } == listOf("Omar Farid") }
            waitFor { tile() != null }
            // The approval must reach the viewer as onRaisedHandRequestResponse with an APPROVED
            // status. data-class equality compares the status.
            assertEquals(LiveRoomRaisedHandStatus(RaiseHandStatus.APPROVED), heard.first { it.first == "onRaisedHandRequestResponse" }.second)

            // The viewer ends its broadcast over its own socket, with no action on the host's
            // screen.
            viewer.callSocketEvent(RoomAction.cancelBroadcast, CancelBroadcast(2))
            // Both are needed: the tile disappears on the host's screen and the viewer's socket
            // hears the cancel broadcast.
            waitFor { tile() == null && heard.any { it.first == "onCancelBroadcast" } }
        } finally {
            viewer.disconnect()
        }
    }

    /** The host turns the mic off in the room, and its own mic icon shows it off once the stand-in acknowledges. */
    @Test
    fun theHostTurnsTheMicOffInTheRoomAndItsMicIconShowsOff() {
        val activity = createRoom()
        val room = activity.room()!!
        // Passes the countdown so the host's controls in the room are active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // The mic state is read per user from the view model. Waiting for true for the host's id
        // makes the tap below a switch from on to off.
        waitFor { room.viewModel.isUserMicOn(room.viewModel.roomHostId) == true }
        val mic = activity.findViewById<ImageView>(R.id.host_mute_icon)
        mic.performClick()
        // Checked at once after the click: the icon is hidden while the change waits for the
        // backend's reply.
        assertFalse(mic.isVisible)
        // The icon shows again only after the acknowledgment comes back through the looper.
        waitFor { mic.isVisible }
        // The shadow of the drawable records the resource it was made from, which shows which icon
        // is displayed.
        assertEquals(R.drawable.ic_mic_toggle, shadowOf(mic.drawable).createdFromResId)
    }

    /**
     * Without signIn no access_token is written in this test, so creating the room fails, and the
     * form must stay usable and no room fragment may be added.
     */
    @Test
    fun creatingARoomSignedOutShowsTheErrorAndGivesTheFormBack() {
        val activity = AppStart.start(LiveRoomsActivity::class.java)
        val goLive = activity.findViewById<View>(R.id.lr_go_live_button)
        activity.findViewById<EditText>(R.id.lr_title_edit_text).setText("Evening jam")
        // Clicking Go live starts the create request.
        goLive.performClick()

        // The create form is the JoinLiveRoomFragment under its tag, and errors appear as dialogs
        // in its child fragment manager.
        val form = activity.supportFragmentManager.findFragmentByTag("JoinLiveRoomFragment") as JoinLiveRoomFragment
        waitFor { form.childFragmentManager.fragments.any { it is LiveRoomErrorDialogFragment } }
        // Go live is enabled again after the error, so the user can retry.
        assertTrue(goLive.isEnabled)
        // No room fragment was added, because creation failed.
        assertEquals(null, activity.room())
    }

    /** A create that can't reach the backend (the call throws) shows the error and gives the form back too. */
    @Test
    fun creatingARoomWithTheBackendGoneShowsTheErrorAndGivesTheFormBack() {
        signIn()
        val activity = AppStart.start(LiveRoomsActivity::class.java)
        // Stopped after the screen has started but before Go live, so only the create call runs
        // with the backend down.
        backend.stop()
        val goLive = activity.findViewById<View>(R.id.lr_go_live_button)
        activity.findViewById<EditText>(R.id.lr_title_edit_text).setText("Evening jam")
        goLive.performClick()

        val form = activity.supportFragmentManager.findFragmentByTag("JoinLiveRoomFragment") as JoinLiveRoomFragment
        waitFor { form.childFragmentManager.fragments.any { it is LiveRoomErrorDialogFragment } }
        // The form is given back the same way as in the signed-out case.
        assertTrue(goLive.isEnabled)
    }

    /** With the three co-host slots taken by invites, a search that leaves the invited viewers out still covers a raised hand's Accept. */
    @Test
    fun aSearchInTheInvitesTabKeepsTheFullSlotsOfTheInvitedViewers() {
        // Four viewers are needed: three fill the co-host slots by invite, and the fourth raises a
        // hand.
        val activity = createRoom()
        val room = activity.room()!!
        var asked = false
        val listener = Proxy.newProxyInstance(LiveRoomListener::class.java.classLoader, arrayOf(LiveRoomListener::class.java)) { _, method, _ ->
            if (method.name == "onToggleRaisedHand") asked = true
            null
        } as LiveRoomListener
        // The first viewer is seeded. The other three sign up here with full names.
        val viewers = listOf(token("""{"email":"omar@mail.example","password":"desert-run"}"""),
            token("""{"email":"sara@mail.example","password":"night-owl","fullname":"Sara Nadim"}""", "subscribers/signup"),
            token("""{"email":"rami@mail.example","password":"blue-coast","fullname":"Rami Aziz"}""", "subscribers/signup"),
            token("""{"email":"dana@mail.example","password":"red-sands","fullname":"Dana Aziz"}""", "subscribers/signup"))
            .map { LiveRoomSocket("liveroom-${room.viewModel.roomInfo.id}", listener, it, "device-2", "en") }
        fun openSheet(): ManageCoHostsBottomSheet {
            activity.findViewById<View>(R.id.manage_co_hosts_button).performClick()
            waitFor { room.childFragmentManager.fragments.any { it is ManageCoHostsBottomSheet && it.view != null } }
            return room.childFragmentManager.fragments.first { it is ManageCoHostsBottomSheet } as ManageCoHostsBottomSheet
        }
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            val sheet = openSheet()
            sheet.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
            val cohosts = ViewModelProvider(sheet)[ManageCoHostsViewModel::class.java]
            // orEmpty turns a missing list into an empty one, so the checks below work before the
            // first load.
            fun others() = cohosts.othersCoHostsManagementList.value?.map { it.user.name }.orEmpty()
            // All four viewers are listed before any invite is sent.
            waitFor { others().size == 4 }
            val others = sheet.childFragmentManager.fragments.first { it is ManageCoHostsOtherUsersFragment && it.view != null }.requireView()
            for (name in listOf("Omar Farid", "Sara Nadim", "Rami Aziz")) {
                // Each row is found by scrolling, because the list may be longer than the screen.
                waitFor { rowNaming(others, name) != null }
                rowNaming(others, name)!!.findViewById<View>(R.id.lr_action_button).performClick()
                // An invited user leaves the Others list. Waiting for that before the next tap
                // keeps each tap on a row that is still current.
                waitFor { name !in others() }
            }
            // The fourth viewer's raised hand adds a request while the three slots are already
            // taken by invites.
            viewers[3].callSocketEvent(RoomAction.toggleHandRaised, ToggleHandRaisedRequest(true))
            waitFor { asked }
            sheet.requireView().findViewById<View>(R.id.lr_close_button).performClick()
            waitFor { room.childFragmentManager.fragments.none { it is ManageCoHostsBottomSheet } }

            val invites = openSheet().childFragmentManager.fragments.first { it is ManageCoHostsInvitesFragment && it.view != null }.requireView()
            // Both the first invited viewer and the fourth viewer, who raised a hand, must appear
            // on the invites page before the checks.
            waitFor { rowNaming(invites, "Omar Farid") != null && rowNaming(invites, "Dana Aziz") != null }
            // The overlay on the fourth viewer's row is visible while the slots are full.
            assertTrue(rowNaming(invites, "Dana Aziz")!!.findViewById<View>(R.id.lr_item_overlay).isVisible)
            // A query that is not submitted filters the invites page down to the fourth viewer.
            invites.findViewById<SearchView>(R.id.searchView).setQuery("dana", false)
            // The first invited viewer's row is filtered out, and the fourth viewer's row stays.
            waitFor { rowNaming(invites, "Omar Farid") == null && rowNaming(invites, "Dana Aziz") != null }
            // The overlay stays visible with the invited viewers filtered out, so the search does
            // not lower the count of slots taken.
            assertTrue(rowNaming(invites, "Dana Aziz")!!.findViewById<View>(R.id.lr_item_overlay).isVisible)
        } finally {
            viewers.forEach { it.disconnect() }
        }
    }
}
