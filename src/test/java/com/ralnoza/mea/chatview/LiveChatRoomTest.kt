package com.ralnoza.mea.chatview

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.chatview.v2.LiveChatMessageType
import com.ralnoza.mea.chatview.v2.LiveChatOutgoingMessage
import com.ralnoza.mea.chatview.v2.LiveChatRoom
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.livechatV2.data.ChatMessageSendRequest
import com.ralnoza.mea.livechatV2.data.enums.ChatMessageType
import com.ralnoza.mea.livechatV2.socket.LiveChatSocketV2
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoLiveChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Live chat under a video, and the live rooms' chat, over the Socket.IO stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveChatRoomTest {

    private val data = StandInDataLayer()

    @After
    fun tearDown() = data.close()

    @Test
    fun messageSentInOneRoomReachesTheOtherAndItsHistory() {
        // One token serves every client here, so sender and viewer are the same signed-in account;
        // the viewer still gets the sender's message.
        val token = data.signIn()
        // Both rooms join video 7 with type "video"; the shared id is what puts them in one chat.
        val sender = AppStart.opened(LiveChatRoom(7, token, "video"))
        val viewer = AppStart.opened(LiveChatRoom(7, token, "video"))
        await(sender.isAvailable) { it == true }
        await(viewer.isAvailable) { it == true }
        // The viewer's first history page (empty) has come, so the message reaches it once, live.
        await(viewer.noMoreHistoryMessagesAvailable) { it == true }

        sender.sendMessage(LiveChatOutgoingMessage(LiveChatMessageType.default, "hello"))

        // await returns the list once it is non-empty, and single() fails if the message came more
        // than once. The author's name and role come from the signed-in account, since the
        // outgoing message carries only a type and text.
        val received = await(viewer.messages) { !it.isNullOrEmpty() }!!.single()
        assertEquals("hello", received.text)
        assertEquals("Maya Haddad", received.user.name)
        assertEquals(UserRole.user, received.user.role)

        // Opened after the send, so this room can only get the message through its history page.
        val latecomer = AppStart.opened(LiveChatRoom(7, token, "video"))
        assertEquals(listOf("hello"), await(latecomer.messages) { !it.isNullOrEmpty() }!!.map { it.text })
        // A room on video 8 with the same token ends with a null list after both its availability
        // and its history end are reached, so messages are kept per video id.
        assertEquals(null, AppStart.opened(LiveChatRoom(8, token, "video")).let { other ->
            await(other.isAvailable) { it == true }
            await(other.noMoreHistoryMessagesAvailable) { it == true }
            other.messages.value
        })
    }

    @Test
    fun twoMessagesThatComeBeforeTheMainThreadRunsBothStayInTheList() {
        val token = data.signIn()
        val sender = AppStart.opened(LiveChatRoom(9, token, "video"))
        val viewer = AppStart.opened(LiveChatRoom(9, token, "video"))
        await(sender.isAvailable) { it == true }
        await(viewer.isAvailable) { it == true }
        await(viewer.noMoreHistoryMessagesAvailable) { it == true }

        sender.sendMessage(LiveChatOutgoingMessage(LiveChatMessageType.default, "one"))
        sender.sendMessage(LiveChatOutgoingMessage(LiveChatMessageType.default, "two"))
        Thread.sleep(2000) // both reach the viewer's socket thread while the main looper stands still

        // Draining the main looper runs both queued deliveries back to back; if the second
        // replaced the list rather than adding to it, only "two" would remain.
        shadowOf(Looper.getMainLooper()).idle()
        // The newest message sits at index 0.
        assertEquals(listOf("two", "one"), viewer.messages.value?.map { it.text })
    }

    @Test
    fun roomChatMessageReachesTheOthersInTheRoomOnly() {
        val token = data.signIn()
        // LiveChatSocketV2 takes a room id string: two sockets share room-1 and a third sits in
        // room-2.
        val sender = AppStart.opened(LiveChatSocketV2("room-1", token, "video"))
        val listener = AppStart.opened(LiveChatSocketV2("room-1", token, "video"))
        val elsewhere = AppStart.opened(LiveChatSocketV2("room-2", token, "video"))
        // All three must be connected before the send, or a socket could join after the message
        // went out.
        listOf(sender, listener, elsewhere).forEach { socket -> await(socket.isConnected) { it == true } }

        sender.sendMessage(ChatMessageSendRequest(ChatMessageType.default, "hi room"))

        // The listener gets the message on messageReceived, while the sender's own copy comes back
        // on messageSent.
        assertEquals("hi room", await(listener.messageReceived) { it != null }!!.text)
        assertEquals("hi room", await(sender.messageSent) { it != null }!!.text)
        // Read without waiting, so it only shows nothing had arrived by the time the other two
        // checks passed.
        assertEquals(null, elsewhere.messageReceived.value)
    }

    /** The chat under a normal video is left (its player closed): its room's socket is turned off. */
    @Test
    fun leavingTheChatTurnsItsRoomOff() {
        data.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), NormalVideoPlayerActivity::class.java).putExtra("video_source", "discoverySuggestedVideo")
            .putExtra("video_id", 28).putExtra("video_title", "First Light").putExtra("video_type", "normal")
        val player = Robolectric.buildActivity(NormalVideoPlayerActivity::class.java, intent).setup()
        // data.shown waits until the lambda yields non-null; only a chat fragment that already has
        // a view counts.
        val chat = data.shown { AppStart.fragments(player.get().supportFragmentManager).filterIsInstance<NormalVideoLiveChatFragment>().firstOrNull { it.view != null } }
        // The view model is looked up in the fragment's own store, so the room read here is the
        // one kept there.
        val room = ViewModelProvider(chat).get(LiveChatViewModel::class.java).liveChatRoom
        await(room.isAvailable) { it == true }

        // Nothing calls the room directly; tearing the activity down through pause, stop and
        // destroy must turn it off.
        player.pause().stop().destroy()

        await(room.isAvailable) { it == false }
    }

    /**
     * Polls through data.await until done accepts the current value, then returns it; done sees
     * null while the LiveData has no value yet, which is why callers test for null or emptiness.
     */
    private fun <T> await(live: LiveData<T>, done: (T?) -> Boolean): T? {
        data.await { done(live.value) }
        return live.value
    }
}
