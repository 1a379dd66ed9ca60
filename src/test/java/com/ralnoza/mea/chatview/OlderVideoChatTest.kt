package com.ralnoza.mea.chatview

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.github.nkzawa.engineio.client.transports.WebSocket
import com.github.nkzawa.socketio.client.IO
import com.github.nkzawa.socketio.client.Socket
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.model.AppUser
import java.util.Collections
import java.util.Locale
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older video chat, opened as the VIP chat's test opens it, with another viewer on the same video. */
@RunWith(RobolectricTestRunner::class)
class OlderVideoChatTest {
    private val data = StandInDataLayer()
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private lateinit var otherViewer: Socket

    /** Stopping the screen stops the older chat, which closes its socket. */
    @After
    fun stop() {
        otherViewer.disconnect()
        screen.pause().stop().destroy()
        data.close()
    }

    /** The texts of a chat row, as the list's adapter makes and binds it. */
    private fun row(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return rows.createViewHolder(list, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theChatShowsWhatWasSaidWithItsTimeAndTheUsersOwnMessages() {
        val heard = Collections.synchronizedList(mutableListOf<String>())
        otherViewer = IO.socket(BuildConfig.pointed("https://chat.streamhub.example"), IO.Options().apply {
            query = "Authorization=" + data.signIn("omar@mail.example", "desert-run") + "&videoId=1523"
            forceNew = true
            // On the websocket from the start: a message that the relay sends back while a client moves from polling to the websocket is lost.
            transports = arrayOf(WebSocket.NAME)
        })
        otherViewer.on("newMessage") { heard += (it[0] as JSONObject).getString("text") }
        otherViewer.connect()
        otherViewer.emit("newMessage", """{"type":1,"text":"earlier"}""")
        data.await { "earlier" in heard }

        data.signIn()
        val activity = screen.get()
        val chat = ChatViewFragment.newInstance("1523", AppUser(fullName = "Maya Haddad"), "1252")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        data.await { list.adapter!!.itemCount == 1 }
        val said = row(list, 0)
        assertEquals("earlier", said.text(R.id.message))
        val now = TimeAgo.using(System.currentTimeMillis(), TimeAgoMessages.Builder().withLocale(Locale.getDefault()).build())
        assertEquals(now, said.text(R.id.time))

        chat.requireView().findViewById<EditText>(R.id.edtMessage).setText("hello")
        chat.requireView().findViewById<View>(R.id.btnSend).performClick()

        data.await { list.adapter!!.itemCount == 2 }
        assertEquals("hello", row(list, 1).text(R.id.message))
        assertEquals("Maya Haddad", row(list, 1).text(R.id.username))
        data.await { "hello" in heard }
    }

    /** What was said while the app was in the background shows once it comes back (the chat's socket, closed on stop, opens again on start). */
    @Test
    fun whatWasSaidInTheBackgroundShowsWhenTheAppComesBack() {
        val heard = Collections.synchronizedList(mutableListOf<String>())
        otherViewer = IO.socket(BuildConfig.pointed("https://chat.streamhub.example"), IO.Options().apply {
            query = "Authorization=" + data.signIn("omar@mail.example", "desert-run") + "&videoId=1523"
            forceNew = true
            transports = arrayOf(WebSocket.NAME)
        })
        otherViewer.on("newMessage") { heard += (it[0] as JSONObject).getString("text") }
        otherViewer.connect()
        otherViewer.emit("newMessage", """{"type":1,"text":"earlier"}""")
        data.await { "earlier" in heard }
        data.signIn()
        val chat = ChatViewFragment.newInstance("1523", AppUser(fullName = "Maya Haddad"), "1252")
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        val list = chat.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        data.await { list.adapter!!.itemCount == 1 } // connected: the history came
        screen.pause().stop()
        otherViewer.emit("newMessage", """{"type":1,"text":"while away"}""")
        data.await { "while away" in heard }
        screen.start().resume()
        data.await { (0 until list.adapter!!.itemCount).any { row(list, it).text(R.id.message) == "while away" } }
    }
}
