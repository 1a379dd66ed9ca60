/*
 * Checks that the participant adapter's filter keeps section header rows and keeps the names that
 * contain the query, ignoring case.
 */
package com.ralnoza.mea.audio_rooms

import android.os.Looper
import com.ralnoza.mea.audio_rooms.adapter.AudioRoomsAdapter
import com.ralnoza.mea.audio_rooms.enums.AudioRoomParticipantSectionEnum
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.models.AudioRoomParticipantSection
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ParticipantSearchTest {
    /**
     * Every click callback returns null, so taps do nothing.
     */
    private val clicks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AudioRoomsAdapter.OnItemClickListener::class.java)) { _, _, _ -> null } as AudioRoomsAdapter.OnItemClickListener

    @Test
    fun searchKeepsTheSectionHeadersAndTheNamesThatMatchInAnyCase() {
        val adapter = AudioRoomsAdapter(RuntimeEnvironment.getApplication(), clicks)
        fun row(name: String, header: Boolean = false) =
            AudioRoomParticipantSection(header, AudioRoomParticipantSectionEnum.Speakers, AudioRoomUserDetails(name = name))
        // A header row plus Dana, Omar and ANNA: "an" matches Dana and ANNA, so the header and two
        // names leave 3.
        adapter.updateParticipantList(listOf(row("Speakers", header = true), row("Dana"), row("Omar"), row("ANNA")), Role.LISTENER, 1)

        adapter.filter.filter("an")
        // The filter publishes its result on the main thread. This polls up to 200 times, 10 ms
        // apart, running the main looper while the count is still 4.
        repeat(200) { if (adapter.itemCount == 4) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(3, adapter.itemCount)
    }
}
