/*
 * Contract for a player host: it exposes the Orion context and view, the start position, the
 * stream URL and the activity. It also receives callbacks for preparation, buffering, ads, errors
 * and completion.
 */
package com.ralnoza.mea.player

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.player.mediaplayer.OrionViewContainerIma
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

import fi.solnotec.orion360.sdk.pro.OrionContext

interface PlayerHolder {
    val orionContext: OrionContext
    val orionView: OrionViewContainerIma
    val startingFrom: Long?
    val streamUrl: String?
    val parentActivity: AppCompatActivity
    fun getNormalVidoView(rtmpPlayer: Boolean): StyledPlayerView
    fun hideLayoutInVRMode()
    fun showEducationMessage()
    fun hideError()
    fun onVideoCompleted()
    fun onVideoTotallyCompleted()
    fun onDisplayClicked()
    fun showLoader(state: Boolean)
    fun onVideoError(errorType: String, errorMessage: String)
    fun syncDIS()
    fun canUpdateSeekPosition(status: Boolean)
    fun onException(exception: Exception)
    fun onVideoPrepared()
    /**
     * Both positions are nullable, so implementations must handle missing values.
     */
    fun onVideoPositionChanged(lastPosition: Long?, currentPosition: Long?)
    fun onVideoEnded()
    fun onAdsFinished()
    fun onAdsPlaying()
    /**
     * Defaults to true, so hosts that don't override it always allow playback to resume.
     */
    fun canResumeVideo(): Boolean = true
    fun onBufferingStart()
    fun onBufferingEnd()
    fun onPlayerCreated(player: ExoPlayer)
    fun onInitializationError(exception: Exception)
    fun muteVolume(isMute: Boolean)
}
