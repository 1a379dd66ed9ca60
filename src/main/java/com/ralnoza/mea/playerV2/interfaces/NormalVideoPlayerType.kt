/*
 * Pause and restore-playback hooks for a normal video player type.
 */
package com.ralnoza.mea.playerV2.interfaces

interface NormalVideoPlayerType {
    fun pause()
    fun restorePlayback()
}
