/*
 * Events a normal media player reports: position, playing, buffering, duration, errors, scrub,
 * mute, progress and finish, plus a signal once ExoPlayer is set up.
 */
package com.ralnoza.mea.playerV2.interfaces

/**
 * Normal Media Player callbacks.
 */
interface MediaPlayerCallback {
    fun elapsedTime(elapsedTime: Long)
    fun playing(plaing: Boolean)
    fun buffering(buffering: Boolean)
    fun duration(duration: Long)
    fun readyToPlay()
    fun error(error: String)
    fun isScrubing(isScrubbing: Boolean)
    fun isMuted(isMuted: Boolean)
    fun progress(progress: Double)
    fun finishedPlaying(finishedPlaying: Boolean)
    fun onExoPlayerInitialized()
}
