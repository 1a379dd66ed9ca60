/*
 * Control surface for a media player. Callers drive it with play, scrub, mute, loop, url and
 * replay, and observe its state through LiveData fields whose names match the events in
 * MediaPlayerCallback.
 */
package com.ralnoza.mea.playerV2.interfaces

import androidx.lifecycle.LiveData

import kotlin.Unit

interface MediaPlayerInterface {
    var elapsedTime: LiveData<Long>
    var playing: LiveData<Boolean>
    var readyToPlay: LiveData<Unit>
    var error: LiveData<String?>
    var isScrubing: LiveData<Boolean>
    var isMuted: LiveData<Boolean>
    var progress: LiveData<Double>
    var finishedPlaying: LiveData<Boolean>
    var onExoPlayerInitialized: LiveData<Unit>
    var duration: LiveData<Long>
    var buffering: LiveData<Boolean>

    fun isPlaying(): Boolean
    fun play(play: Boolean)
    fun scrub(position: Long)
    fun mute(mute: Boolean)
    fun shouldLoop(shouldLoop: Boolean)
    fun url(url: String)
    fun replay()
}
