package com.ralnoza.mea.utils.playerUtils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.video.VideoSize

import fi.solnotec.log.Logger
import fi.solnotec.orion360.sdk.pro.texture.VideoPlayerWrapper

/**
 * The video player of the 360° texture over ExoPlayer: the Orion texture drives it through the
 * state machine of VideoPlayerWrapper, and the IMA ads loader, when one is set with its ad tag,
 * inserts the pre-rolls into the stream.
 */
class ExoPlayerWrapper(context: Context, streamUrl: String?, private val isLive: Boolean) :
    VideoPlayerWrapper(), Player.Listener {

    var exoPlayer: ExoPlayer? = null
        private set

    private var adTag: String? = null
    private var adsLoader: AdsLoader? = null
    private var adViewProvider: AdViewProvider? = null

    private var positionHandler: Handler? = null
    private var positionUpdateTimeoutMs = 100
    private var lastPositionMs = -1L
    private val positionUpdater = object : Runnable {
        override fun run() {
            val positionMs = currentPosition
            if (positionMs != -1L && positionMs != lastPositionMs) {
                lastPositionMs = positionMs
                postVideoPositionChanged(positionMs)
            }
            if (mCurrentStatus.playerState == PlayerState.STARTED) {
                positionHandler?.postDelayed(this, positionUpdateTimeoutMs.toLong())
            }
        }
    }

    init {
        mContext = context
        mTargetStatus.uri = streamUrl?.let { Uri.parse(it) }
    }

    fun setAdTag(tag: String?) {
        adTag = tag
    }

    fun setAdsLoader(loader: AdsLoader?) {
        adsLoader = loader
    }

    fun setAdViewProvider(provider: AdViewProvider?) {
        adViewProvider = provider
    }

    private fun isInPlaybackState(): Boolean = synchronized(mCurrentStatus) {
        exoPlayer != null && mCurrentStatus.playerState != PlayerState.END &&
            mCurrentStatus.playerState != PlayerState.ERROR &&
            mCurrentStatus.playerState != PlayerState.IDLE &&
            mCurrentStatus.playerState != PlayerState.PREPARING
    }

    override fun isReleased(): Boolean = synchronized(mCurrentStatus) {
        mCurrentStatus.playerState == PlayerState.END
    }

    override fun getCurrentPosition(): Long =
        if (isInPlaybackState()) exoPlayer?.currentPosition ?: -1 else -1

    override fun getDuration(): Long =
        if (isInPlaybackState()) exoPlayer?.duration ?: -1 else -1

    override fun getAudioSessionId(): Int = exoPlayer?.audioSessionId ?: 0

    override fun getBufferPercentage(): Int = synchronized(mCurrentStatus) {
        mCurrentStatus.bufferingPercentage
    }

    override fun setPositionUpdateTimeout(timeout: Int) {
        positionUpdateTimeoutMs = if (timeout < 0) 1 else timeout
    }

    override fun processCreatePlayer(): Boolean = synchronized(mCurrentStatus) {
        Logger.logD(TAG, "In processCreatePlayer()")
        if (mCurrentStatus.playerState != PlayerState.END) return false
        val mediaSourceFactory = DefaultMediaSourceFactory(mContext)
        if (isLive) {
            mediaSourceFactory.setLoadErrorHandlingPolicy(HlsMediaSourceHelper.setErrorHandlingPolicy())
        }
        adsLoader?.let { loader ->
            mediaSourceFactory.setLocalAdInsertionComponents({ loader }, adViewProvider ?: return@let)
        }
        exoPlayer = ExoPlayer.Builder(mContext).setMediaSourceFactory(mediaSourceFactory).build().also {
            it.addListener(this)
            it.playWhenReady = false
            adsLoader?.setPlayer(it)
        }
        positionHandler = Handler(Looper.getMainLooper())
        mCurrentStatus.playerState = PlayerState.IDLE
        postVideoPlayerCreated()
        true
    }

    override fun processSetDataSource(): Boolean = synchronized(mCurrentStatus) {
        Logger.logD(TAG, "In processSetDataSource()")
        val uri = synchronized(mTargetStatus) { mTargetStatus.uri }
        mCurrentStatus.uri = uri
        if (uri == null) return true
        val item = MediaItem.Builder().setUri(uri)
        val tag = adTag
        if (!tag.isNullOrEmpty() && adsLoader != null && adViewProvider != null) {
            item.setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(tag)).build())
        }
        exoPlayer?.setMediaItem(item.build())
        mCurrentStatus.playerState = PlayerState.INITIALIZED
        postVideoSourceUriSet()
        false
    }

    override fun processResetSurface(): Boolean = synchronized(mCurrentStatus) {
        Logger.logD(TAG, "In processResetSurface()")
        mCurrentStatus.surface?.let { surface ->
            exoPlayer?.clearVideoSurface()
            synchronized(mTargetStatus) {
                if (mTargetStatus.surface != surface) surface.release()
            }
            mCurrentStatus.surface = null
        }
        false
    }

    override fun processSetSurface(): Boolean = synchronized(mCurrentStatus) {
        Logger.logD(TAG, "In processSetSurface()")
        synchronized(mTargetStatus) {
            if (mCurrentStatus.surface == mTargetStatus.surface || exoPlayer == null) return true
            mCurrentStatus.surface = mTargetStatus.surface
        }
        val surface = mCurrentStatus.surface ?: return true
        exoPlayer?.setVideoSurface(surface)
        false
    }

    override fun processPrepare(): Boolean = synchronized(mCurrentStatus) {
        Logger.logD(TAG, "In processPrepare()")
        mCurrentStatus.playerState = PlayerState.PREPARING
        exoPlayer?.prepare()
        true
    }

    override fun processSeek(): Boolean = synchronized(mCurrentStatus) {
        Logger.logD(TAG, "In processSeek()")
        when (mCurrentStatus.playerState) {
            PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED, PlayerState.PREPARED -> {
                mCurrentStatus.seekPosition = synchronized(mTargetStatus) { mTargetStatus.seekPosition }
                mCurrentStatus.seekActive = true
                exoPlayer?.seekTo(mCurrentStatus.seekPosition)
                true
            }
            else -> false
        }
    }

    override fun processSetVolume(): Boolean = synchronized(mCurrentStatus) {
        Logger.logD(TAG, "In processSetVolume()")
        when (mCurrentStatus.playerState) {
            PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED, PlayerState.PREPARED -> {
                mCurrentStatus.volumeLevel = synchronized(mTargetStatus) { mTargetStatus.volumeLevel }
                exoPlayer?.volume = mCurrentStatus.volumeLevel
                false
            }
            else -> true
        }
    }

    override fun processStartPlayer(): Boolean = synchronized(mCurrentStatus) {
        Logger.logD(TAG, "In processStartPlayer()")
        when (mCurrentStatus.playerState) {
            PlayerState.PAUSED, PlayerState.PREPARED -> doStart()
            PlayerState.PLAYBACK_COMPLETED ->
                if (mCurrentStatus.looping || mCurrentStatus.startAllowedInPlaybackCompleted) doStart()
            PlayerState.STARTED -> {}
            else -> return false
        }
        true
    }

    override fun processPausePlayer(): Boolean = synchronized(mCurrentStatus) {
        Logger.logD(TAG, "In processPausePlayer()")
        when (mCurrentStatus.playerState) {
            PlayerState.STARTED -> doPause()
            PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED -> {}
            else -> return false
        }
        true
    }

    override fun processSystemPausePlayer(): Boolean = synchronized(mCurrentStatus) {
        if (mCurrentStatus.playerState == PlayerState.STARTED) doPause()
        true
    }

    private fun doStart() {
        mCurrentStatus.playerState = PlayerState.STARTED
        mCurrentStatus.startAllowedInPlaybackCompleted = false
        if (exoPlayer?.playbackState == Player.STATE_ENDED) exoPlayer?.seekToDefaultPosition()
        exoPlayer?.play()
        positionHandler?.post(positionUpdater)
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
        positionHandler?.removeCallbacks(positionUpdater)
        mMainHandler.removeCallbacksAndMessages(mPositionUpdaterToken)
        exoPlayer?.stop()
        postVideoStopped()
    }

    override fun doReset() {
        mCurrentStatus.playerState = PlayerState.IDLE
        mCurrentStatus.startAllowedInPlaybackCompleted = false
        exoPlayer?.clearMediaItems()
    }

    override fun doRelease() {
        postVideoReleased()
        mCurrentStatus.playerState = PlayerState.END
        positionHandler?.removeCallbacks(positionUpdater)
        adsLoader?.setPlayer(null)
        exoPlayer?.removeListener(this)
        exoPlayer?.release()
        exoPlayer = null
        positionHandler = null
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                val prepared = synchronized(mCurrentStatus) {
                    (mCurrentStatus.playerState == PlayerState.PREPARING).also {
                        if (it) mCurrentStatus.playerState = PlayerState.PREPARED
                    }
                }
                if (prepared) {
                    postVideoDurationUpdate(exoPlayer?.duration ?: -1)
                    postVideoPrepared()
                } else {
                    postVideoBufferingEnd()
                }
            }
            Player.STATE_BUFFERING -> if (isInPlaybackState()) postVideoBufferingStart()
            Player.STATE_ENDED -> {
                synchronized(mCurrentStatus) {
                    if (mCurrentStatus.playerState != PlayerState.ERROR) {
                        mCurrentStatus.playerState = PlayerState.PLAYBACK_COMPLETED
                    }
                    mCurrentStatus.startAllowedInPlaybackCompleted = false
                }
                postVideoCompleted()
            }
            else -> return
        }
        postUpdateState()
    }

    override fun onPlayerError(error: PlaybackException) {
        Logger.logE(TAG, "Error: " + error.errorCodeName)
        synchronized(mCurrentStatus) {
            mCurrentStatus.playerState = PlayerState.ERROR
            synchronized(mTargetStatus) { mTargetStatus.playerState = PlayerState.END }
        }
        postVideoError(error.errorCode, 0)
        postUpdateState()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        if (reason != Player.DISCONTINUITY_REASON_SEEK) return
        synchronized(mCurrentStatus) {
            synchronized(mTargetStatus) {
                if (mTargetStatus.seekPosition == mCurrentStatus.seekPosition) mTargetStatus.seekPosition = -1
            }
            mCurrentStatus.seekActive = false
            mCurrentStatus.seekPosition = -1
            if (mCurrentStatus.playerState == PlayerState.PLAYBACK_COMPLETED) {
                mCurrentStatus.startAllowedInPlaybackCompleted = true
            }
        }
        postVideoSeekCompleted(newPosition.positionMs)
        postUpdateState()
    }

    override fun onRenderedFirstFrame() {
        postVideoRenderingStarted()
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        postVideoSizeChanged(videoSize.width, videoSize.height)
    }
}
