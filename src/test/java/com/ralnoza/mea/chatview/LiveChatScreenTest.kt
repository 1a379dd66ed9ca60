/*
 * Opens the normal video player as the discover feed does and checks its chat fragment end to end:
 * a message another client said earlier shows in the list, and text typed and sent reaches that
 * client and the sender's own list. A separate LiveChatRoom on the same video id plays the other
 * viewer, and every step waits through data.await rather than a fixed delay.
 */
package com.ralnoza.mea.chatview

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.chatview.v2.LiveChatMessageType
import com.ralnoza.mea.chatview.v2.LiveChatOutgoingMessage
import com.ralnoza.mea.chatview.v2.LiveChatRoom
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.playerV2.view.fragments.NormalVideoLiveChatFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The live chat under a normal video, whose player opens as the discover feed opens it. */
@RunWith(RobolectricTestRunner::class)
class LiveChatScreenTest {
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    /**
     * Flattens the view tree through AppStart.views and keeps each TextView's text, so a message
     * counts as shown once any row holds it.
     */
    private fun texts(view: View): List<String> = AppStart.views(view).mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * Searches depth first: a fragment that is not the chat is searched through its child
     * fragments, so the chat is found however deep it is nested; null while none exists.
     */
    private fun FragmentManager.chat(): NormalVideoLiveChatFragment? = fragments.firstNotNullOfOrNull { it: Fragment ->
        it as? NormalVideoLiveChatFragment ?: it.childFragmentManager.chat()
    }

    @Test
    fun theChatShowsWhatWasSaidAndSendsWhatIsWritten() {
        val token = data.signIn()
        // Uses video id 28, the same as the player intent below, so both are in one room.
        val otherViewer = AppStart.opened(LiveChatRoom(28, token, "normal"))
        data.await { otherViewer.isAvailable.value == true }
        otherViewer.sendMessage(LiveChatOutgoingMessage(LiveChatMessageType.default, "earlier"))
        data.await { otherViewer.messages.value.orEmpty().any { it.text == "earlier" } } // the room has it before the screen asks for its history

        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NormalVideoPlayerActivity::class.java).putExtra("video_source", "discoverySuggestedVideo")
            .putExtra("video_id", 28).putExtra("video_title", "First Light").putExtra("video_type", "normal")
        val player = Robolectric.buildActivity(NormalVideoPlayerActivity::class.java, intent).setup().get()
        // Looked up again on each poll, since the fragment may be added or laid out after setup
        // returns.
        data.await { player.supportFragmentManager.chat()?.view != null }
        val chat = player.supportFragmentManager.chat()!!.requireView()
        data.await { "earlier" in texts(chat.findViewById(R.id.chat_messages_recyclerview)) }

        chat.findViewById<EditText>(R.id.message_input).setText("hello")
        // The click goes through the fragment's own send path; the next wait passes only once the
        // other viewer's room holds the text.
        chat.findViewById<View>(R.id.send_message_button).performClick()
        data.await { otherViewer.messages.value.orEmpty().any { it.text == "hello" } }
        // The relay echoes the sender's own message back to it, so it shows on the sender's screen too.
        data.await { "hello" in texts(chat.findViewById(R.id.chat_messages_recyclerview)) }
    }
}
