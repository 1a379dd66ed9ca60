/*
 * Relays Orion video texture callbacks to the player's holder, turning preparation, buffering,
 * start, stop, completion, position and error events into holder calls. When the video player is
 * created, it copies that player's ExoPlayer into the player. Once prepared, it seeks live streams
 * to their end and other streams to holder.startingFrom. The player's onSourceErrorReceived flag
 * decides whether errors reach the holder.
 */
package com.ralnoza.mea.player.mediaplayer

import android.util.Log
import fi.solnotec.log.Logger
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture
import fi.solnotec.orion360.sdk.pro.texture.OrionVideoTexture

class OrionImaMediaPlayerRestartListener internal constructor(private val player: OrionImaMediaPlayer) :
        OrionVideoTexture.ListenerBase() {


    override fun onVideoPlayerCreated(texture: OrionVideoTexture) {
        Logger.logF()
        // The ExoPlayer reference is copied only when mVideoPlayer is set; otherwise mExoPlayer
        // keeps its earlier value.
        if (player.mVideoPlayer != null) {
            player.mExoPlayer = player.mVideoPlayer?.exoPlayer;
        }

    }

    override fun onVideoPrepared(texture: OrionVideoTexture?) {
        super.onVideoPrepared(texture)
        Log.d("OrionImaMediaPlayer", "onVideoPrepared")

        // Buffering start is reported before prepared, and the matching buffering end comes from
        // onVideoStarted or onVideoBufferingEnd.
        player.holder.onBufferingStart()
        player.holder.onVideoPrepared()

        // A live stream jumps to its duration; otherwise a set startingFrom such as 15000 becomes
        // seekTo(15000), with the Long truncated to Int.
        if (player.mLive) {
            texture?.seekTo(texture.duration.toInt())
        } else if (player.holder.startingFrom != null) {
            texture?.seekTo(player.holder.startingFrom?.toInt() ?: 0)
        }
    }

    override fun onVideoStopped(texture: OrionVideoTexture?) {
        super.onVideoStopped(texture)
        Log.d("OrionImaMediaPlayer", "onVideoStopped")
        player.holder.onVideoEnded()
    }

    override fun onException(texture: OrionTexture?, e: Exception?) {
        super.onException(texture, e)
        Log.d("OrionImaMediaPlayer", "onException")
        // Exceptions pass on only while the flag is false, and unlike onVideoError this method
        // never resets it.
        if (!player.onSourceErrorReceived)
            e?.let { player.holder.onException(it) }
    }

    override fun onVideoStarted(texture: OrionVideoTexture?) {
        super.onVideoStarted(texture)
        Log.d("OrionImaMediaPlayer", "onVideoStarted")
        player.holder.onBufferingEnd()
    }

    override fun onVideoCompleted(texture: OrionVideoTexture?) {
        super.onVideoCompleted(texture)
        Log.d("OrionImaMediaPlayer", "onVideoCompleted")
        player.holder.onVideoCompleted()
        player.holder.onVideoTotallyCompleted()
    }

    override fun onVideoPositionChanged(texture: OrionVideoTexture?, positionMs: Long) {
        super.onVideoPositionChanged(texture, positionMs)
        // A null mExoPlayer also skips the update, since null == false is false, but cue points
        // are broadcast on every tick.
        if (player.mExoPlayer?.isPlayingAd == false) {
            player.holder.onVideoPositionChanged(
                player.mPanoramaTexture?.getDuration(),
                player.mPanoramaTexture?.getCurrentPosition()
            )
        }
        player.broadcastNextCuePoint()
    }

    override fun onVideoBufferingStart(texture: OrionVideoTexture?) {
        super.onVideoBufferingStart(texture)
        Log.d("OrionImaMediaPlayer", "onVideoBufferingStart")
        player.holder.onBufferingStart()
    }

    override fun onVideoBufferingEnd(texture: OrionVideoTexture?) {
        super.onVideoBufferingEnd(texture)
        Log.d("OrionImaMediaPlayer", "onVideoBufferingEnd")
        player.holder.onBufferingEnd()
    }

    override fun onVideoError(texture: OrionVideoTexture?, p1: Int, p2: Int) {
        super.onVideoError(texture, p1, p2)
        Log.d("OrionImaMediaPlayer", "onVideoError p1: " + p1 + "  p2: " + p2)
        // When the flag is set, this one error is dropped and the flag cleared, so the next error
        // reaches the holder.
        if (!player.onSourceErrorReceived) {
            player.holder.onVideoError("P1 : $p1", "P2 : $p2")
        } else
            player.onSourceErrorReceived = false
    }
}
