package com.ralnoza.mea.live_rooms

import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.live_rooms.data.models.BroadcastRoleChange
import com.ralnoza.mea.live_rooms.data.models.CoHostInvitation
import com.ralnoza.mea.live_rooms.data.models.Status
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomBroadcastRole
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomListener
import com.ralnoza.mea.live_rooms.socket.BroadcastRoleChangeListener
import com.ralnoza.mea.live_rooms.socket.CoHostInvitationListener
import com.ralnoza.mea.live_rooms.socket.LiveRoomSocket
import com.ralnoza.mea.live_rooms.socket.enums.RoomAction
import com.ralnoza.mea.live_rooms.socket.model.request.KickUserRequest
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomExpelReason
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.ralnoza.mea.socketHandler.SocketHandlerState
import com.ralnoza.mea.socketHandler.SocketHandlerStateListener
import java.lang.reflect.Proxy
import java.net.URI
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live-room control over LiveRoomSocket and its listeners, against the backend stand-in's relay. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomSocketTest {
    private val backend = BackendStandIn.start(URI(BuildConfig.BASE_URL).port, URI(BuildConfig.LIVE_ROOM_SOCKET_URL).port)

    @After
    fun stop() = backend.stop()

    /** Records each call of the room's listener as its name and arguments. */
    private class RecordingListener {
        val calls: MutableList<Pair<String, List<Any?>>> = Collections.synchronizedList(mutableListOf())
        // Each call to any LiveRoomListener method is recorded by name; a method with no
        // parameters gets null args, which are stored as an empty list.
        val listener = Proxy.newProxyInstance(LiveRoomListener::class.java.classLoader, arrayOf(LiveRoomListener::class.java)) { _, method, args ->
            calls.add(method.name to (args?.toList() ?: emptyList()))
            null
        } as LiveRoomListener

        // Locks the list while filtering because iterating a synchronized list is not atomic, and
        // socket callbacks may add calls from other threads.
        fun argsOf(name: String) = synchronized(calls) { calls.filter { it.first == name }.map { it.second } }
    }

    @Test
    fun aKickSentByTheHostReachesTheViewerInTheSameRoom() {
        val host = RecordingListener()
        val viewer = RecordingListener()
        val hostSocket = LiveRoomSocket("room-7", host.listener, "host-token", "device-1", "en")
        val viewerSocket = LiveRoomSocket("room-7", viewer.listener, "viewer-token", "device-2", "en")
        try {
            val deadline = System.currentTimeMillis() + 10_000
            // The viewer may not have joined when the first kick goes out, so the kick is resent
            // every 200 ms until the viewer records one or 10 s pass; on timeout, first() below
            // throws and fails the test.
            while (viewer.argsOf("onKick").isEmpty() && System.currentTimeMillis() < deadline) {
                hostSocket.callSocketEvent(RoomAction.kick, KickUserRequest(kickedUserId = 2, reasonId = 1))
                Thread.sleep(200)
            }
            assertEquals(LiveRoomExpelReason(), viewer.argsOf("onKick").first().single())
            // The kick must not come back to the sender's own listener.
            assertEquals(emptyList<Any>(), host.argsOf("onKick"))
        } finally {
            hostSocket.disconnect()
            viewerSocket.disconnect()
        }
    }

    @Test
    fun payloadsDecodeByTheirWireNamesAndABadOneIsReportedWithoutStoppingTheRest() {
        val room = RecordingListener()
        val socket = LiveRoomSocket("room-8", room.listener, "token", "device", "en")
        val errors = mutableListOf<SocketError>()
        val handler = SocketHandler("https://backend-socket.example").apply {
            stateListener = object : SocketHandlerStateListener {
                override fun onStateChanged(state: SocketHandlerState) {}
                override fun onError(error: SocketError) { errors.add(error) }
            }
        }
        try {
            // The unknown extra field is expected to be ignored, and the wire name cohost is
            // expected to map to CO_HOST.
            BroadcastRoleChangeListener(handler, socket).call("""{"broadcastRole":"cohost","extra":1}""")
            CoHostInvitationListener(handler, socket).call(null, "not json", """{"status":"invitationRevoked"}""")

            assertEquals(listOf(listOf(BroadcastRoleChange(LiveRoomBroadcastRole.CO_HOST))), room.argsOf("onBroadcastRoleChange"))
            assertEquals(listOf(listOf(CoHostInvitation(Status.invitationRevoked))), room.argsOf("onCoHostInvitationUpdate"))
            // The null and the unparsable argument are each expected to be reported once, without
            // stopping the revoked-invitation payload after them.
            assertEquals(listOf(SocketError.DataTypeMismatch, SocketError.DataTypeMismatch), errors)
        } finally {
            socket.disconnect()
        }
    }
}
