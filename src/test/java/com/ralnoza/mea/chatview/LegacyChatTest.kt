package com.ralnoza.mea.chatview

import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.chatview.domain.ConnectSocket
import com.ralnoza.mea.chatview.domain.GetHistory
import com.ralnoza.mea.chatview.domain.ReceiveSocketMesage
import com.ralnoza.mea.chatview.domain.SendSocketMessage
import com.ralnoza.mea.data.datasource.remote.RemoteDataSource
import com.ralnoza.mea.utils.UseCase
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * H6: the older video chat's use cases (those ChatViewPresenter runs) over the legacy chat socket,
 * through the app's data layer, with a second viewer on the same video. Every wait is bounded.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyChatTest {
    private val data = StandInDataLayer()
    private val viewer = RemoteDataSource(Schedulers.trampoline(), Schedulers.trampoline(), RuntimeEnvironment.getApplication())

    /** The sockets reconnect on their own: one left open would go on into the next tests' stand-ins. */
    @After
    fun stop() {
        runCatching { data.repository.disconnectSocket() }
        runCatching { viewer.disconnectSocket() }
        data.close()
    }

    private fun <Q : UseCase.RequestValues, P : UseCase.ResponseValue> UseCase<Q, P>.runWith(values: Q): TestObserver<P> {
        val observer = TestObserver<P>()
        requestValues = values
        setmUseCaseObserver(observer)
        run()
        return observer
    }

    @Test
    fun aSentMessageReachesTheOtherViewerAndComesBackInHistory() {
        val token = data.signIn()
        viewer.connectSocket("video-7", token).timeout(5, TimeUnit.SECONDS).blockingFirst()
        val viewerGets = TestObserver<JSONObject>().also { viewer.receiveMessages().subscribe(it) }
        // The connect subject completes at the first connect: a socket that connects before the use
        // case subscribes hands it the completion alone.
        ConnectSocket(data.repository).runWith(ConnectSocket.RequestValues("video-7")).awaitCount(1).assertNoErrors()
        val chat = ReceiveSocketMesage(data.repository).runWith(ReceiveSocketMesage.RequestValues())

        SendSocketMessage(data.repository).runWith(SendSocketMessage.RequestValues("hello"))
        val message = viewerGets.awaitCount(1).values().single()
        assertEquals(listOf("hello", "Maya Haddad"), listOf(message.getString("text"), message.getJSONObject("user").getString("name")))

        GetHistory(data.repository).runWith(GetHistory.RequestValues("-1"))
        assertEquals(listOf("hello"), chat.awaitCount(1).values().single().array!!.map { it.message })
    }
}
