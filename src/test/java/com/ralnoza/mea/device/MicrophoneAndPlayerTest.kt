/*
 * Runs MyRecordClass on the device's simulated microphone and media player, records for three
 * seconds, then checks the length, the encoded size and the states reported during playback. Time
 * passes only when idleFor advances the main looper's clock, so both the recording and the
 * playback lengths follow that clock. The RecordViewHolder object collects the states passed to
 * changeRecordingViews in order and ignores its other callbacks.
 */
package com.ralnoza.mea.device

import android.os.Looper
import android.util.Base64
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.MyRecordClass
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording.RecordViewHolder
import com.ralnoza.mea.enums.RecordState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The voice notes' recorder over the device's microphone and media player: what is
 * recorded has the length it was recorded for, plays to its end, and is what the app encodes.
 */
@RunWith(RobolectricTestRunner::class)
class MicrophoneAndPlayerTest {

    @Test
    fun aRecordingHoldsAudioOfItsLengthAndPlaysToItsEnd() {
        val states = mutableListOf<RecordState>()
        val recorder = MyRecordClass(object : RecordViewHolder {
            override fun startProgressWithConfiguration(duration: Int, recording: Boolean, startAnimation: Boolean) {}
            override fun changeRecordingViews(state: RecordState) { states += state }
            override fun updateTimer(time: Long?) {}
        })
        recorder.initialize(RuntimeEnvironment.getApplication(), 60_000)
        recorder.startRecording()
        // Advancing the main looper by 3 seconds is what gives the recording its length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        recorder.stopRecording()
        // The recording length is reported in milliseconds: 3 s gives 3000.
        assertEquals(3000, recorder.recordDuration)
        // After Base64 decoding, the size must be 16 bytes for each of the 3000 ms plus a fixed 44
        // bytes, which is 48044.
        assertEquals(3000 * 16 + 44, Base64.decode(recorder.encodeAudio(), Base64.NO_WRAP).size)

        recorder.startPlaying()
        // Four seconds is longer than the 3000 ms recording, so playback reaches its end and
        // FINISH_PLAYING is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The full sequence must show exactly one recording followed by one playback, each ending
        // once.
        assertEquals(listOf(RecordState.RECORDING, RecordState.FINISH_RECORD, RecordState.PLAYING, RecordState.FINISH_PLAYING), states)
    }
}
