/*
 * Drives one ExoPlayer through the state machine that the base class keeps in two shared records.
 * mTargetStatus holds what callers asked for (uri, surface, seek position, volume), and
 * mCurrentStatus holds what the player has reached. The process steps copy target values into the
 * current record and apply them to ExoPlayer. The Player.Listener callbacks move the current state
 * on (PREPARING to PREPARED, then PLAYBACK_COMPLETED or ERROR) and post the matching events. A
 * main-thread loop reports the position while playing. Every block that locks both records takes
 * mCurrentStatus before mTargetStatus, and new code should keep that order.
 */
package com.ralnoza.mea.utils.playerUtils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.video.VideoSize
import fi.solnotec.orion360.sdk.pro.texture.VideoPlayerWrapper

/**
 * The video player of the 360° texture, over ExoPlayer. It follows the steps of Orion's
 * VideoPlayerWrapper (create, source, surface, prepare, start, pause, seek, stop, release) and
 * plays the stream as HLS; with an ad tag, ads loader and ad view provider set before the source,
 * the stream plays inside an AdsMediaSource that inserts the ads. A live stream starts at its live
 * edge and reports no duration.
 */
class ExoPlayerWrapper(context: Context, streamUrl: String?, private val isLive: Boolean) :
    VideoPlayerWrapper(), Player.Listener {

    /**
     * Null until processCreatePlayer builds the player and again after doRelease, so every use
     * goes through ?. and the getters fall back to -1 or 0.
     */
    var exoPlayer: ExoPlayer? = null
        private set

    /**
     * Read only by buildMediaSource, so the tag, loader and provider must be set before
     * processSetDataSource builds the source to have any effect on it.
     */
    private var adTag: String? = null
    private var adsLoader: AdsLoader? = null
    private var adViewProvider: AdViewProvider? = null

    /**
     * Bound to the main looper, so positionUpdater runs on the main thread whichever thread posts
     * it.
     */
    private val positionHandler = Handler(Looper.getMainLooper())
    private var positionUpdateTimeoutMs = 200
    /**
     * The last position posted; starting at -1 makes the first real position always count, and an
     * unchanged position is not posted twice.
     */
    private var lastPositionMs = -1L
    /**
     * Each run posts the position if it changed, then reschedules itself only while the state is
     * STARTED, so a pause, stop or completion ends the loop at its next run.
     */
    private val positionUpdater = object : Runnable {
        override fun run() {
            val position = synchronized(mCurrentStatus) {
                // After completion the duration is reported, so progress ends at the full length;
                // a live stream gives -1 there, which the next check drops.
                if (mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) duration else currentPosition
            }
            if (position != -1L && position != lastPositionMs) {
                lastPositionMs = position
                postVideoPositionChanged(position)
            }
            synchronized(mCurrentStatus) {
                if (mCurrentStatus.playerState == PlayerState.STARTED) {
                    positionHandler.postDelayed(this, positionUpdateTimeoutMs.toLong())
                }
            }
        }
    }

    init {
        mContext = context
        // A null stream url leaves no target uri, so processSetDataSource returns false until one
        // is set.
        streamUrl?.let { mTargetStatus.uri = Uri.parse(it) }
    }

    fun setAdTag(adTag: String?) {
        this.adTag = adTag
    }

    /**
     * With a player already built the loader attaches at once; otherwise processCreatePlayer
     * attaches it.
     */
    fun setAdsLoader(adsLoader: AdsLoader?) {
        this.adsLoader = adsLoader
        exoPlayer?.let { adsLoader?.setPlayer(it) }
    }

    fun setAdViewProvider(adViewProvider: AdViewProvider?) {
        this.adViewProvider = adViewProvider
    }

    /**
     * False while no player exists or in END, ERROR, IDLE or PREPARING; the position and duration
     * getters check this first.
     */
    private fun isInPlaybackState(): Boolean = synchronized(mCurrentStatus) {
        exoPlayer != null && mCurrentStatus.playerState !in
            listOf(PlayerState.END, PlayerState.ERROR, PlayerState.IDLE, PlayerState.PREPARING)
    }

    override fun isReleased(): Boolean = synchronized(mCurrentStatus) {
        mCurrentStatus.playerState == PlayerState.END
    }

    override fun getCurrentPosition(): Long =
        if (isInPlaybackState()) exoPlayer?.currentPosition ?: -1 else -1

    override fun getDuration(): Long {
        // Live streams and C.TIME_UNSET both become -1, so a live stream always reports -1.
        val duration = if (isInPlaybackState() && !isLive) exoPlayer?.duration ?: C.TIME_UNSET else C.TIME_UNSET
        return if (duration == C.TIME_UNSET) -1 else duration
    }

    override fun getAudioSessionId(): Int = exoPlayer?.audioSessionId ?: 0

    override fun getBufferPercentage(): Int = synchronized(mCurrentStatus) { mCurrentStatus.bufferingPercentage }

    override fun setPositionUpdateTimeout(timeout: Int) {
        // A negative timeout becomes 1 ms, for example -5 gives 1; zero is kept.
        positionUpdateTimeoutMs = if (timeout < 0) 1 else timeout
    }

    /**
     * Runs only from END, the state doRelease also leaves, and moves to IDLE.
     */
    override fun processCreatePlayer(): Boolean = synchronized(mCurrentStatus) {
        if (mCurrentStatus.playerState != PlayerState.END) return false
        val player = ExoPlayer.Builder(mContext).build()
        player.addListener(this)
        adsLoader?.setPlayer(player)
        exoPlayer = player
        mCurrentStatus.playerState = PlayerState.IDLE
        postVideoPlayerCreated()
        true
    }

    /**
     * With no target uri it clears the current uri and returns false; with the same uri as now it
     * returns true without touching the player; otherwise it sets the new source and moves to
     * INITIALIZED. The returns inside the inline synchronized blocks leave this method.
     */
    override fun processSetDataSource(): Boolean = synchronized(mCurrentStatus) {
        val uri = synchronized(mTargetStatus) {
            if (mTargetStatus.uri == null) {
                mCurrentStatus.uri = null
                return false
            }
            if (mTargetStatus.uri == mCurrentStatus.uri) return true
            mTargetStatus.uri
        }
        exoPlayer?.setMediaSource(buildMediaSource(uri))
        mCurrentStatus.uri = uri
        mCurrentStatus.playerState = PlayerState.INITIALIZED
        postVideoSourceUriSet()
        true
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultDataSource.Factory(mContext, DefaultHttpDataSource.Factory())
        // HlsMediaSourceHelper's policy raises the minimum retry count for failed loads before an
        // error reaches onPlayerError.
        val content = HlsMediaSource.Factory(dataSourceFactory)
            .setLoadErrorHandlingPolicy(HlsMediaSourceHelper.setErrorHandlingPolicy())
            .createMediaSource(MediaItem.fromUri(uri))
        val tag = adTag
        val loader = adsLoader
        val provider = adViewProvider
        // Ads need all three of tag, loader and provider; with any one missing, or an empty tag,
        // the plain HLS source plays.
        if (tag.isNullOrEmpty() || loader == null || provider == null) return content
        val adTagUri = Uri.parse(tag)
        // The tag uri is both the spec the loader fetches and the ads id; the ad media is built by
        // DefaultMediaSourceFactory.
        return AdsMediaSource(content, DataSpec(adTagUri), adTagUri, DefaultMediaSourceFactory(mContext), loader, provider)
    }

    /**
     * Releases the detached surface only when the target no longer holds it, so a surface about to
     * be set again stays usable; always returns false.
     */
    override fun processResetSurface(): Boolean = synchronized(mCurrentStatus) {
        mCurrentStatus.surface?.let { surface ->
            exoPlayer?.setVideoSurface(null)
            synchronized(mTargetStatus) {
                if (mTargetStatus.surface != surface) surface.release()
            }
            mCurrentStatus.surface = null
        }
        false
    }

    /**
     * Returns true when there is nothing to attach (the same surface, no player yet, or a null
     * target surface), and false only after attaching a new one.
     */
    override fun processSetSurface(): Boolean = synchronized(mCurrentStatus) {
        synchronized(mTargetStatus) {
            if (mCurrentStatus.surface == mTargetStatus.surface || exoPlayer == null) return true
            mCurrentStatus.surface = mTargetStatus.surface
        }
        val surface = mCurrentStatus.surface ?: return true
        exoPlayer?.setVideoSurface(surface)
        false
    }

    /**
     * A live stream seeks to its default position, the live edge, before prepare; STATE_READY
     * later turns PREPARING into PREPARED.
     */
    override fun processPrepare(): Boolean = synchronized(mCurrentStatus) {
        val player = exoPlayer ?: return false
        mCurrentStatus.playerState = PlayerState.PREPARING
        if (isLive) player.seekToDefaultPosition()
        player.prepare()
        true
    }

    /**
     * seekActive stays set until onPositionDiscontinuity reports the seek as done, which clears it
     * and the stored position.
     */
    override fun processSeek(): Boolean = synchronized(mCurrentStatus) {
        when (mCurrentStatus.playerState) {
            PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED, PlayerState.PREPARED -> {
                synchronized(mTargetStatus) { mCurrentStatus.seekPosition = mTargetStatus.seekPosition }
                mCurrentStatus.seekActive = true
                exoPlayer?.seekTo(mCurrentStatus.seekPosition)
                true
            }
            else -> false
        }
    }

    /**
     * Unlike processSeek, this returns false after applying the volume and true when the state
     * does not allow it yet.
     */
    override fun processSetVolume(): Boolean = synchronized(mCurrentStatus) {
        when (mCurrentStatus.playerState) {
            PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED, PlayerState.PREPARED -> {
                synchronized(mTargetStatus) { mCurrentStatus.volumeLevel = mTargetStatus.volumeLevel }
                exoPlayer?.volume = mCurrentStatus.volumeLevel
                false
            }
            else -> true
        }
    }

    /**
     * After completion a start runs only with looping on, or after a seek back before the end;
     * otherwise it returns true without starting. States before PREPARED return false.
     */
    override fun processStartPlayer(): Boolean = synchronized(mCurrentStatus) {
        when (mCurrentStatus.playerState) {
            PlayerState.PREPARED, PlayerState.PAUSED -> doStart()
            PlayerState.PLAYBACK_COMPLETED ->
                if (mCurrentStatus.looping || mCurrentStatus.startAllowedInPlaybackCompleted) doStart()
            PlayerState.STARTED -> {}
            else -> return false
        }
        true
    }

    override fun processPausePlayer(): Boolean = synchronized(mCurrentStatus) {
        when (mCurrentStatus.playerState) {
            PlayerState.STARTED -> doPause()
            PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED -> {}
            else -> return false
        }
        true
    }

    /**
     * Pauses only a playing player and returns true in every state.
     */
    override fun processSystemPausePlayer(): Boolean = synchronized(mCurrentStatus) {
        if (mCurrentStatus.playerState == PlayerState.STARTED) doPause()
        true
    }

    /**
     * Clearing the restart permission means a later completion needs a new seek before another
     * start.
     */
    private fun doStart() {
        mCurrentStatus.playerState = PlayerState.STARTED
        mCurrentStatus.startAllowedInPlaybackCompleted = false
        positionHandler.post(positionUpdater)
        exoPlayer?.play()
        postVideoStarted()
    }

    private fun doPause() {
        mCurrentStatus.playerState = PlayerState.PAUSED
        mCurrentStatus.startAllowedInPlaybackCompleted = false
        exoPlayer?.pause()
        postVideoPaused()
    }

    override fun doStop() {
        mCurrentStatus.playerState = PlayerState.STOPPED
        mCurrentStatus.startAllowedInPlaybackCompleted = false
        positionHandler.removeCallbacks(positionUpdater)
        // Also drops every callback and message queued on mMainHandler under
        // mPositionUpdaterToken.
        mMainHandler.removeCallbacksAndMessages(mPositionUpdaterToken)
        exoPlayer?.stop()
        postVideoStopped()
    }

    override fun doReset() {
        mCurrentStatus.playerState = PlayerState.IDLE
        mCurrentStatus.startAllowedInPlaybackCompleted = false
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
    }

    /**
     * The released event goes out before the state turns END; the ads loader lets go of the player
     * before it is released.
     */
    override fun doRelease() {
        postVideoReleased()
        mCurrentStatus.playerState = PlayerState.END
        positionHandler.removeCallbacks(positionUpdater)
        adsLoader?.setPlayer(null)
        exoPlayer?.removeListener(this)
        exoPlayer?.release()
        exoPlayer = null
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Buffering during prepare is not reported, and the flag stops repeated BUFFERING
            // states from posting a second start event.
            Player.STATE_BUFFERING -> synchronized(mCurrentStatus) {
                if (mCurrentStatus.playerState != PlayerState.PREPARING && !mCurrentStatus.buffering) {
                    mCurrentStatus.buffering = true
                    postVideoBufferingStart()
                }
            }
            Player.STATE_READY -> {
                // Only the first READY after processPrepare promotes PREPARING to PREPARED; the
                // events are posted after the lock is left.
                val prepared = synchronized(mCurrentStatus) {
                    if (mCurrentStatus.buffering) {
                        mCurrentStatus.buffering = false
                        postVideoBufferingEnd()
                    }
                    (mCurrentStatus.playerState == PlayerState.PREPARING).also {
                        if (it) mCurrentStatus.playerState = PlayerState.PREPARED
                    }
                }
                if (prepared) {
                    // Read once the state is PREPARED, so an on-demand stream reports its real
                    // length here and a live one reports -1.
                    postVideoDurationUpdate(duration)
                    postVideoPrepared()
                    postUpdateState()
                }
            }
            Player.STATE_ENDED -> {
                synchronized(mCurrentStatus) {
                    // With looping on, the end seeks back to 0 and returns before any state change
                    // or completion event.
                    if (mCurrentStatus.looping) {
                        exoPlayer?.seekTo(0)
                        return
                    }
                    // An ERROR state is kept, but the completion events are still posted.
                    if (mCurrentStatus.playerState != PlayerState.ERROR) {
                        mCurrentStatus.playerState = PlayerState.PLAYBACK_COMPLETED
                    }
                    mCurrentStatus.startAllowedInPlaybackCompleted = false
                }
                postVideoCompleted()
                postUpdateState()
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Discontinuities for any other reason, such as ad insertion or auto transition, are
        // ignored.
        if (reason != Player.DISCONTINUITY_REASON_SEEK) return
        synchronized(mCurrentStatus) {
            // Seeks not started by processSeek, such as the looping seek to 0, end here without
            // events.
            if (!mCurrentStatus.seekActive) return
            synchronized(mTargetStatus) {
                // The target position is cleared only if no newer seek was requested meanwhile, so
                // a later request stays pending.
                if (mTargetStatus.seekPosition == mCurrentStatus.seekPosition) mTargetStatus.seekPosition = -1
            }
            mCurrentStatus.seekActive = false
            mCurrentStatus.seekPosition = -1
            val durationMs = duration
            // For example, with a 60000 ms duration, seeking to 30000 after completion allows a
            // restart, seeking to 60000 does not, and a duration of -1 always allows it.
            if (mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED &&
                (durationMs == -1L || newPosition.positionMs < durationMs)
            ) {
                mCurrentStatus.startAllowedInPlaybackCompleted = true
            }
            positionHandler.post(positionUpdater)
        }
        postVideoSeekCompleted(newPosition.positionMs)
        postUpdateState()
    }

    override fun onPlayerError(error: PlaybackException) {
        synchronized(mCurrentStatus) {
            // The target is set to END and the error code is posted with 0 as the extra value.
            mCurrentStatus.playerState = PlayerState.ERROR
            synchronized(mTargetStatus) { mTargetStatus.playerState = PlayerState.END }
        }
        postException(error)
        postVideoError(error.errorCode, 0)
        postUpdateState()
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        postVideoSizeChanged(videoSize.width, videoSize.height)
    }

    override fun onRenderedFirstFrame() {
        postVideoRenderingStarted()
    }
}
