/*
 * Tests RoomHandlerImp over the Agora RTM and RTC handlers and a data source whose every call
 * returns null. An AudioRoomsViewModel shares that handler, so the handler's response methods are
 * checked through the view model's LiveData. Two more tests bind real views: the bottom bar's mic
 * button and a feed row's Glide icons.
 */
package com.ralnoza.mea.audio_rooms

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import com.bumptech.glide.request.SingleRequest
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomFeedsActivitiesAdapter
import com.ralnoza.mea.audio_rooms.agora.rtc.AgoraRTCSdkHandler
import com.ralnoza.mea.audio_rooms.agora.rtm.AgoraRTMSdkHandler
import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.enums.RaiseHandStateEnum
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.enums.UserOperation
import com.ralnoza.mea.audio_rooms.enums.WaitingRoomStateEnum
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.audio_rooms.models.RoleUpdateData
import com.ralnoza.mea.audio_rooms.models.RoomFeedActivitiesData
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.databinding.AudioRoomBottomBarOptionsBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.lang.reflect.Proxy

/**
 * The audio room's handler over the Agora stand-ins, reporting to its real view model. These paths
 * work on answers already received, so the data source holds no user and answers nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AudioRoomHandlingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every data source call answers null, so there is no logged-in user and no backend reply.
     */
    private val noUser = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppDataSource::class.java)) { _, _, _ -> null } as AppDataSource
    private val handler = RoomHandlerImp(AgoraRTMSdkHandler(app), AgoraRTCSdkHandler(app), noUser)
    /**
     * Built on the same handler, so the raised-hand status set by the handler's responses shows up
     * here.
     */
    private val viewModel = AudioRoomsViewModel(handler, noUser)

    /**
     * Always a successful HTTP response: the outcome rests only on the envelope's status,
     * errorCode and message.
     */
    private fun answer(status: String, errorCode: Int = 0, message: String? = null) =
        Response.success(Envelope(errorCode, BaseResponse()).apply { this.status = status; this.message = message })

    @Test
    fun withoutALoggedInUserTheSeatAsksForLoginFirst() {
        viewModel.checkSeat()
        // getContentIfNotHandled consumes the event, so it reads the state exactly once.
        assertEquals(WaitingRoomStateEnum.unauthenticated, viewModel.waitingRoomState.value?.getContentIfNotHandled())
    }

    @Test
    fun anAcceptedRaisedHandQueuesTheUserAndARefusalLowersIt() {
        handler.myUserDetails = AudioRoomUserDetails(id = 5)
        // With status "success", the handler queues its own user id 5 among the raised hands and
        // marks the hand raised. Status "error" then sets lowerHand.
        handler.handleRaiseHandResponse(answer("success"))
        assertEquals(listOf(5), handler.userWithRaisedHands.map { it.id })
        assertEquals(RaiseHandStateEnum.raisedHand, viewModel.currentUserRaisedHandStatus.value)

        handler.handleRaiseHandResponse(answer("error"))
        assertEquals(RaiseHandStateEnum.lowerHand, viewModel.currentUserRaisedHandStatus.value)
    }

    @Test
    fun aRefusedBanShowsTheServersMessageAndClosesTheOverlay() {
        onUserBanResponse(handler, answer("error", 2, "Already banned"), AudioRoomUserDetails(id = 1), AudioRoomUserDetails(id = 2), "harassment")
        // Drains the main looper's pending tasks so that values posted to the main thread are set
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Already banned", viewModel.showErrorMessage.value)
        assertEquals(true, viewModel.hideAudioRoomParticipantOverlay.value)
        // A refused ban never opens the ban popup.
        assertNull(viewModel.showAudioRoomBanPopup.value)
    }

    @Test
    fun addingAListedUserUpdatesThatEntryInsteadOfAddingTwice() {
        val list = mutableListOf(AudioRoomUserDetails(id = 7, name = "old"))
        // The same id 7 is already listed, so Add replaces that entry: one row, now named "new".
        val result = handler.handleUserOperation(AudioRoomUserDetails(id = 7, name = "new"), UserOperation.Add, list)
        assertEquals(listOf("new"), result.map { it.name })
    }

    @Test
    fun theBottomBarsMicButtonUnmutesTheCurrentUser() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bar = AudioRoomBottomBarOptionsBindingImpl(object : DataBindingComponent {}, activity.layoutInflater.inflate(R.layout.audio_room_bottom_bar_options, null, false))
        viewModel.currentUser.value = AudioRoomUserDetails(id = 5, isMuted = true)
        bar.viewModel = viewModel
        bar.currentUser = viewModel.currentUser.value
        // Applies the view model and user to the bound views now, so the click below has a
        // handler.
        bar.executePendingBindings()

        bar.muteIcon.performClick()
        // The tap flips the current user's isMuted from true to false.
        assertFalse(viewModel.currentUser.value!!.isMuted)
    }

    /** A feed row shows who made the change in its assigner icon and whom it changed in its assignee icon. */
    @Test
    fun aFeedRowShowsTheSenderAsAssignerAndTheChangedUserAsAssignee() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = AudioRoomFeedsActivitiesAdapter(activity, listOf())
        val sender = AudioRoomUserDetails(id = 1, photoURL = "https://photos.example/host.png", role = Role.HOST)
        val changed = AudioRoomUserDetails(id = 2, photoURL = "https://photos.example/omar.png", role = Role.SPEAKER)
        // One role-change row: sender then changed user, with a count of 1.
        adapter.updateActivityList(listOf(RoomFeedActivitiesData(RoleUpdateData(sender, changed), MessageType.userRoleChanged)), 1)
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0).also { adapter.onBindViewHolder(it, 0) }.itemView
        // The photo that Glide's request for each icon loads.
        val model = SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }
        // Glide keeps each icon's request in the view's tag under its custom target tag id. Its
        // private model field is read by reflection, assigner first and then assignee.
        val photos = listOf(R.id.assigner_icon, R.id.assignee_icon).map { model.get(row.findViewById<View>(it).getTag(R.id.glide_custom_view_target_tag)) }
        assertEquals(listOf(sender.photoURL, changed.photoURL), photos)
    }
}
