/*
 * Declares the contract each media player implementation provides: setup through initialize,
 * playback and mute control, position and duration queries, seeking, VR mode, teardown and access
 * to its ExoPlayer.
 */
package com.ralnoza.mea.player.mediaplayer

import com.google.android.exoplayer2.ExoPlayer

interface IPlayer {
    fun initialize(is360Player: Boolean, isLive:Boolean,requiredSensorsAvailable:Boolean)
    fun play()
    fun pause()
    fun getDuration(): Long?
    fun getProgress(): Long
    fun getCurrentosition(): Long?
    fun isPlaying(): Boolean?
    fun mute()
    fun unmute()
    fun setVRMode()
    fun onDestroyed()
    fun releaseExoPlayer()
    fun muteLiveVideo(mute:Boolean)
    fun isPaused(isPaused:Boolean)
    fun seekToPosition(position:Int)
    fun getPlayer(): ExoPlayer?
}
