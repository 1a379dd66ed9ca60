package com.ralnoza.mea.vipchat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.chatview.ChatViewFragment
import com.ralnoza.mea.chatview.VIPMessageItemFragment
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.userpoints.BuyPointsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The VIP chat, opened from the older video chat as it opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VipChatTest {
    private val data = StandInDataLayer()
    private val screen = Robolectric.buildActivity(ChatHost::class.java)

    /** The older chat's host, as the VIP sheet expects it: told of a sent message, it has the chat refresh its VIP banner. */
    class ChatHost : AppCompatActivity(), VipChatDialog.Communicator {
        override fun onRefreshVipBanner() = supportFragmentManager.fragments.filterIsInstance<ChatViewFragment>().forEach { it.onRefreshVipBanner() }
    }

    /** Stopping the screen stops the older chat, which closes its socket. */
    @After
    fun stop() {
        screen.pause().stop().destroy()
        data.close()
    }

    /** The older chat of a happening for the signed-in user, and its VIP button pressed: the VIP sheet, its stickers loaded. */
    private fun openVipChat(fullName: String): View {
        val activity = screen.setup().get()
        val chat = ChatViewFragment.newInstance("1523", AppUser(fullName = fullName), "1252")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()

        chat.requireView().findViewById<View>(R.id.btnVipChat).performClick()
        data.await { activity.supportFragmentManager.fragments.any { it is VipChatDialog && it.view != null } }
        val vip = activity.supportFragmentManager.fragments.first { it is VipChatDialog }.requireView()
        data.await { vip.findViewById<RecyclerView>(R.id.vip_chat_stickers).adapter != null }
        return vip
    }

    @Test
    fun theVipChatListsTheVideosStickersAndTheUsersPoints() {
        data.signIn()
        val vip = openVipChat("Maya Haddad")
        assertEquals(3, vip.findViewById<RecyclerView>(R.id.vip_chat_stickers).adapter!!.itemCount)
        data.await { vip.findViewById<TextView>(R.id.points).text.toString() == "1151" }
    }

    /** A VIP message sent from the sheet opens the chat's VIP banner, which shows it with its sender. */
    @Test
    fun aSentVipMessageShowsOnTheChatsVipBannerWithItsSender() {
        data.signIn()
        val vip = openVipChat("Maya Haddad")
        vip.findViewById<EditText>(R.id.chat_message).setText("Front row tonight")
        vip.findViewById<View>(R.id.sendBtn).performClick()
        val chat = screen.get().supportFragmentManager.fragments.first { it is ChatViewFragment }
        val banner = data.shown { chat.childFragmentManager.fragments.firstOrNull { it is VIPMessageItemFragment && it.view != null }?.requireView() }
        assertEquals("Maya Haddad", banner.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("Front row tonight", banner.findViewById<TextView>(R.id.message).text.toString())
        val container = chat.requireView().findViewById<View>(R.id.vip_messages_container)
        data.await { banner.isShown && container.height > 0 }
    }

    @Test
    fun aStickerThatTheUsersPointsDoNotCoverIsRefusedAndPointsAreOffered() {
        data.signIn("new@mail.example", "pass-word", "subscribers/signup")
        openVipChat("New User").findViewById<View>(R.id.sendBtn).performClick()
        data.await { screen.get().supportFragmentManager.fragments.any { it is BuyPointsDialog } }
    }
}
