/*
 * Builds five notes, one for each case the adapter tells apart, asks the adapter for the view type
 * at each position and creates a holder of that type, then compares the holders' class names in
 * list order.
 */
package com.ralnoza.mea.voicerooms

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.ChannelVoiceNotesAdapter
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNote
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The channel voice-notes list gives each note its row by owner: a header, the channel's reply
 * to this user on the owner row, every other note on the user row.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelVoiceNotesAdapterTest {

    @Test
    fun eachNoteGetsTheRowOfItsOwner() {
        // The second and third notes share an owner, but only the one with isReplyToUser set is
        // expected on the owner row; without the flag a channel note falls to the user row, just
        // as "me" and "other" do.
        val notes = listOf(
            VoiceNote(isHeader = true),
            VoiceNote(owner = "channelOther", isReplyToUser = true),
            VoiceNote(owner = "channelOther", isReplyToUser = false),
            VoiceNote(owner = "me"),
            VoiceNote(owner = "other")
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Rows are inflated from this context, which carries a Material Components light theme on
        // top of the application.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // Both click callbacks are empty, because no holder is ever bound or clicked.
        val adapter = ChannelVoiceNotesAdapter(notes, object : ChannelVoiceNotesAdapter.onItemClickListener {
            override fun onItemClick(itemView: VoiceNote) {}
            override fun onItemViewClick(itemView: VoiceNote, position: Int) {}
        }, context, activity)
        // Each holder is created for a fresh FrameLayout parent and never attached or bound, so
        // only the adapter's view-type choice and its holder classes are tested; renaming a holder
        // class breaks the assertion.
        val rows = notes.indices.map { adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(it))::class.java.simpleName }
        assertEquals(listOf("HeaderViewHolder", "OwnerViewHolder", "UserViewHolder", "UserViewHolder", "UserViewHolder"), rows)
    }
}
