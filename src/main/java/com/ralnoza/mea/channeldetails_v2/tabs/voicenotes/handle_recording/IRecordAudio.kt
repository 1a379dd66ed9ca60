/*
 * Defines the voice-note recorder contract: set up with a context and a maximum length, record,
 * play back, pause and resume, and export the recording as text.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording

import android.content.Context

interface  IRecordAudio {
    fun initialize(context:Context,maxDuration:Int)
    fun startRecording()
    fun stopRecording()
    fun startPlaying()
    fun stopPlaying()

    fun encodeAudio():String?
    val recordDuration: Int
    fun isPlayingNow() : Boolean
    fun releaseRecorder()
    fun pauseNow()
    fun resumeNow()
    fun clearTimer()
}
