/*
 * Receives recorder updates: progress setup, view switches per RecordState, and a time value that
 * may be null.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.handle_recording

import com.ralnoza.mea.enums.RecordState

interface RecordViewHolder {
    fun startProgressWithConfiguration(duration:Int,recording:Boolean,startAnimation:Boolean = true)
    fun changeRecordingViews(state: RecordState)
    fun updateTimer(time:Long?)
}
