package com.ralnoza.mea.voicerooms

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The voice-room jobs (E1–E3) from the app's start, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomJobsTest {
    private val data = StandInDataLayer()

    @After
    fun close() = data.close()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Discover from the start, signed in, with the row of the given section scrolled into view. */
    private fun discoverRow(position: Int): Pair<MyTabsActivity, View> {
        data.signInAsTheAppDoes()
        val tabs = AppStart.launch().last() as MyTabsActivity
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_globe
        val feed = data.shown { tabs.findViewById<RecyclerView>(R.id.discovery_main_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > position } }
        feed.scrollToPosition(position)
        return tabs to data.shown { feed.findViewHolderForAdapterPosition(position)?.itemView }
    }

    /** Holds the record button, lets go, sends the note publicly from the privacy sheet. */
    private fun recordAndSendPublicly(screen: View) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val record = data.shown { screen.findViewById<View>(R.id.draggable_view) }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        record.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 0f, 0f, 0))
        data.shown { screen.findViewById<View>(R.id.send_public).takeIf { it.isShown } }.performClick()
        val public = screen.context.getString(R.string.voicenote_sendpublic_title)
        data.shown { views(ShadowDialog.getLatestDialog().window!!.decorView).firstOrNull { it is TextView && it.text == public } }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
    }

    /** E1: a room of Discover's voice-room rail opens the room, which lists its messages; a recorded note is sent and listed as the user's. */
    @Test
    fun aVoiceRoomOfTheRailOpensAndANoteIsSent() {
        val (_, row) = discoverRow(2)
        data.shown { views(row).firstOrNull { it.id == R.id.voice_room_join } }.performClick()
        val room = AppStart.next() as VoiceRoomActivity
        data.await { AppStart.describe(room).contains("Lantern Hall") }
        recordAndSendPublicly(room.window.decorView)
        data.await { AppStart.describe(room).contains("Maya Haddad") }
    }
}
