package com.ralnoza.mea.chatview

import android.os.Looper
import androidx.lifecycle.LiveData
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.chatview.v2.LiveChatMessageType
import com.ralnoza.mea.chatview.v2.LiveChatOutgoingMessage
import com.ralnoza.mea.chatview.v2.LiveChatRoom
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.livechatV2.data.ChatMessageSendRequest
import com.ralnoza.mea.livechatV2.data.enums.ChatMessageType
import com.ralnoza.mea.livechatV2.socket.LiveChatSocketV2
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D3 live chat under a video, and the live rooms' chat, over the Socket.IO stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveChatRoomTest {

    private var backend: BackendStandIn? = null

    /** Another test class of this run may have left the stand-in serving these ports: then that one serves. */
    @Before
    fun setUp() {
        backend = try { BackendStandIn.start(8089, 8090) } catch (e: java.net.BindException) { null }
    }

    @After
    fun tearDown() {
        backend?.stop()
    }

    @Test
    fun messageSentInOneRoomReachesTheOtherAndItsHistory() {
        val token = signIn()
        val sender = LiveChatRoom(7, token, "video")
        val viewer = LiveChatRoom(7, token, "video")
        await(sender.isAvailable) { it == true }
        await(viewer.isAvailable) { it == true }

        sender.sendMessage(LiveChatOutgoingMessage(LiveChatMessageType.default, "hello"))

        val received = await(viewer.messages) { !it.isNullOrEmpty() }!!.single()
        assertEquals("hello", received.text)
        assertEquals("Maya Haddad", received.user.name)
        assertEquals(UserRole.user, received.user.role)

        val latecomer = LiveChatRoom(7, token, "video")
        assertEquals(listOf("hello"), await(latecomer.messages) { !it.isNullOrEmpty() }!!.map { it.text })
        assertEquals(null, LiveChatRoom(8, token, "video").let { other ->
            await(other.isAvailable) { it == true }
            await(other.noMoreHistoryMessagesAvailable) { it == true }
            other.messages.value
        })
    }

    @Test
    fun roomChatMessageReachesTheOthersInTheRoomOnly() {
        val token = signIn()
        val sender = LiveChatSocketV2("room-1", token, "video")
        val listener = LiveChatSocketV2("room-1", token, "video")
        val elsewhere = LiveChatSocketV2("room-2", token, "video")
        listOf(sender, listener, elsewhere).forEach { socket -> await(socket.isConnected) { it == true } }

        sender.sendMessage(ChatMessageSendRequest(ChatMessageType.default, "hi room"))

        assertEquals("hi room", await(listener.messageReceived) { it != null }!!.text)
        assertEquals("hi room", await(sender.messageSent) { it != null }!!.text)
        assertEquals(null, elsewhere.messageReceived.value)
    }

    private fun signIn(): String {
        val connection = URL("http://127.0.0.1:8089/subscribers/signin").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"maya@mail.example","password":"harbor-lights"}""".toByteArray()) }
        val body = connection.inputStream.bufferedReader().readText()
        return Regex("\"id\":\"([0-9a-f-]{36})\"").find(body)!!.groupValues[1]
    }

    private fun <T> await(data: LiveData<T>, done: (T?) -> Boolean): T? {
        val end = System.currentTimeMillis() + 10_000
        while (!done(data.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, done(data.value))
        return data.value
    }
}
