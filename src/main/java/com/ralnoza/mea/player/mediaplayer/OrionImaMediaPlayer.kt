/*
 * Plays a stream either through an Orion360 panorama scene, when the content is spherical and the
 * required sensors exist, or through a plain ExoPlayer shown in a StyledPlayerView. It reports
 * buffering, errors, completion and positions to the PlayerHolder. initialize picks the path, and
 * the is360/requiredSensors pair then routes every control call (play, pause, seek, position,
 * duration) to either the panorama texture or the plain player. IMA ad events switch the panorama
 * between sphere and flat panel rendering, feed Conviva analytics and mark entries in a cue-point
 * list built from the player timeline; the next unplayed entry is pushed out through nextCuePoint.
 * Lifecycle callbacks build, pause and release the players, and a network callback rebuilds the
 * 360 player when connectivity returns.
 */
package com.ralnoza.mea.player.mediaplayer

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.RectF
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.conviva.sdk.ConvivaSdkConstants
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.player.PlayerHolder
import com.ralnoza.mea.player.TouchControllerWidget
import com.ralnoza.mea.utils.playerUtils.ExoPlayerWrapper
import com.ralnoza.mea.utils.playerUtils.HlsMediaSourceHelper
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

import fi.solnotec.log.Logger
import fi.solnotec.math.Vec2f
import fi.solnotec.orion360.sdk.pro.OrionContext
import fi.solnotec.orion360.sdk.pro.OrionScene
import fi.solnotec.orion360.sdk.pro.controllable.DisplayClickable
import fi.solnotec.orion360.sdk.pro.controller.TouchDisplayClickListener
import fi.solnotec.orion360.sdk.pro.item.OrionCamera
import fi.solnotec.orion360.sdk.pro.item.OrionPanorama
import fi.solnotec.orion360.sdk.pro.item.OrionPanorama.TEXTURE_RECT_FULL
import fi.solnotec.orion360.sdk.pro.item.OrionSceneItem
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture
import fi.solnotec.orion360.sdk.pro.texture.OrionVideoTexture
import fi.solnotec.orion360.sdk.pro.view.OrionView
import fi.solnotec.orion360.sdk.pro.view.OrionViewContainer
import fi.solnotec.orion360.sdk.pro.viewport.OrionDisplayViewport
import fi.solnotec.orion360.sdk.pro.viewport.OrionDisplayViewport.VIEWPORT_CONFIG_FULL
import fi.solnotec.orion360.sdk.pro.viewport.OrionDisplayViewport.VIEWPORT_CONFIG_SPLIT_HORIZONTAL
import fi.solnotec.orion360.sdk.pro.viewport.OrionViewport
import fi.solnotec.orion360.sdk.pro.viewport.fx.OrionBarrelDistortion

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance receives callbacks from IMA ad events and errors, the lifecycle, Android
 * MediaPlayer and ExoPlayer's Player.Listener. Construction only sets fields; initialize, called
 * from onStart or onResume, builds the players. nextCuePoint receives each upcoming ad cue point,
 * and onImaAdReady gets the ads loader and ad tag once setUpImaAds has built them.
 */
class OrionImaMediaPlayer(internal val holder: PlayerHolder,
                          private val mOrionContext: OrionContext,
                          private val imaAdsUrl: String?,
                          private val context: Context,
                          private val viewContainerIma: OrionViewContainerIma,
                          private val isSpherical: Boolean,
                          private val isLive: Boolean,
                          private val requiredSensorsAvailable: Boolean,
                          private val activity: FragmentActivity,
                          private val isLooping: Boolean = false,
                          private val nextCuePoint: (cuePoint:CuePoint) -> Unit,
                          private val onImaAdReady: (adsLoader: ImaAdsLoader,adtag:String) -> Unit) :
    AdEvent.AdEventListener, DefaultLifecycleObserver, IPlayer, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener ,
    Player.Listener,AdErrorEvent.AdErrorListener{

    /**
     * Fetched once at construction. Every use is a safe call, so analytics calls do nothing when
     * getInstance returns null.
     */
    private val convivaAdsAnalytics: ConvivaAnalyticsManager? = ConvivaAnalyticsManager.getInstance()
    // Panorama and renderer management
    private var mOrionView: OrionView? = null
    /**
     * The Orion container taken from the IMA wrapper view; setVRMode reaches the OrionView through
     * it to swap viewports.
     */
    private var mViewContainer: OrionViewContainer? = null
    /**
     * Assigned only at the start of configureOrionView. restartStreamAndRecover and setUpImaAds
     * use it, so both may run only after that assignment.
     */
    private lateinit var mViewContainerIma: OrionViewContainerIma
    /**
     * The scene, panorama and camera are created in configureOrionView and destroyed and nulled by
     * releasePlayer. The ad handlers null-check mPanorama because on the normal path it is never
     * created.
     */
    private var mScene: OrionScene? = null
    private var mPanorama: OrionPanorama? = null
    private var mCamera: OrionCamera? = null

    /**
     * Drives the same camera as sensor fusion from touch input; the scene holds it as a widget
     * until releasePlayer.
     */
    private var mTouchController: TouchControllerWidget? = null

    // Player settings
    private var is360 = isSpherical
    /**
     * Together with is360, chooses the 360 or normal path in every control method; initialize
     * overwrites both.
     */
    private var requiredSensors = requiredSensorsAvailable
    /**
     * Toggled by each setVRMode call; it starts false, so the first call enters stereo mode.
     */
    private var vrMode = false
    /**
     * Set by initialize. When true, onVideoPrepared seeks to the texture's duration instead of
     * holder.startingFrom.
     */
    internal var mLive = false
    /**
     * Remembered only by the normal-path mute in muteLiveVideo; while it is null, an unmute leaves
     * the volume unchanged.
     */
    private var currentVolume: Float? = null
    /**
     * Set through isPaused. onResume restarts playback only while this is false.
     */
    var isVideoPaused = false

    /**
     * Obtained from the holder in configureNormalView. The normal-path position, duration, seek
     * and isPlaying all read the player through this view.
     */
    private var videoView: StyledPlayerView? = null

    /**
     * The plain ExoPlayer for the non-360 path. It is built only when null, so a second
     * configureNormalView reuses it, and onStart and onResume skip initialize while it exists.
     */
    private var player: ExoPlayer? = null

    /**
     * The ExoPlayer inside the wrapper, known only once the texture reports onVideoPlayerCreated.
     * getPlayer returns it, so it stays null on the normal path.
     */
    internal var mExoPlayer: ExoPlayer? = null
    /**
     * The wrapper the Orion texture plays from; restartStreamAndRecover replaces it with a new
     * instance.
     */
    internal var mVideoPlayer: ExoPlayerWrapper? = null
    /**
     * The video texture that OrionMediaHelper builds over the wrapper. Several methods cast it to
     * OrionVideoTexture for listeners and player control.
     */
    internal var mPanoramaTexture: OrionTexture? = null
    /**
     * Built only when an ad URL is given. restartStreamAndRecover reuses it for the new wrapper
     * rather than building another, and onDestroy releases it.
     */
    private var mImaAdsLoader: ImaAdsLoader? = null
    /**
     * Set when a live 360 error starts a rebuild. While it is set, the texture's onException
     * reports nothing, and the next onVideoError is swallowed and clears it.
     */
    internal var onSourceErrorReceived :Boolean = false

    private var adManager : AdsManager? = null
    private var adsManager: AdsManager? = null

    /**
     * index is the ad group index within the current period and timeOffset is that group's start
     * in milliseconds. A negative offset is treated as the post-roll by onAdEvent and
     * broadcastNextCuePoint. isPlayed flips when the first ad of the matching pod starts.
     */
    data class CuePoint (val index: Int,var timeOffset :Long , var isPlayed: Boolean = false)
    /**
     * Filled only while empty in onTimelineChanged, so later timeline changes add no further
     * entries.
     */
    private val cuePoints = mutableListOf<CuePoint>()
    /**
     * One-thread scheduler that polls the normal player's position; onDestroy shuts it down.
     */
    private val service: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    /**
     * This listener is attached to both the plain player and the wrapper's ExoPlayer, so both
     * paths report buffering and completion here; STATE_IDLE is ignored.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                holder.onBufferingStart()
            }

            Player.STATE_READY -> {
                holder.onBufferingEnd()
            }

            Player.STATE_ENDED -> {
                holder.onVideoCompleted()

            }

            else -> {}
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        // ExoPlayer's integer error code, passed on to the holder as a string together with the
        // localized message.
        val errorCode = error.errorCode
        val errorMessage = error.localizedMessage
        // Live errors in the 360 path are recovered silently. onSourceErrorReceived makes the texture
        // callbacks skip reporting while the player is rebuilt. Only other errors reach the holder.
        if(isLive && is360 && requiredSensors){
            onSourceErrorReceived = true
            restartStreamAndRecover()
        }else{
            // Non-live, normal-path or sensorless errors go straight to the holder and nothing is
            // restarted.
            holder.onVideoError(errorCode.toString(),errorMessage.toString())
        }
    }

    /**
     * Tears down the texture and wrapper, then builds new ones attached to the existing panorama,
     * scene, camera and ads loader. The scene graph and view are kept, so only the video source is
     * replaced.
     */
    private fun restartStreamAndRecover(){
        holder.showLoader(false)
        // Posting on the container runs the rebuild on the view's thread 100 ms later, so callers
        // on other threads, such as the network callback, can trigger it.
        mViewContainerIma.postDelayed({
            Logger.logD(TAG, "Reset player: release...")
            // The texture is released and destroyed before the wrapper it plays from.
            mPanoramaTexture?.apply {
                release()
                destroy()
                mPanoramaTexture= null
            }

            mVideoPlayer?.apply{
                release()
                mVideoPlayer = null
            }

            // Cleared so getPlayer returns null until the new texture reports
            // onVideoPlayerCreated.
            if(mExoPlayer !=null)
                mExoPlayer = null

            // Only the panorama's textures are dropped; the panorama itself stays bound in the
            // scene so the new texture can be bound at slot 0 below.
            mPanorama?.apply {
                this.releaseTextures()
            }

            Logger.logD(TAG, "Reset player: init")
            // The new wrapper gets the same stream URL and live flag. The ad tag, loader and view
            // provider are applied again because they were set on the old wrapper object.
            mVideoPlayer = ExoPlayerWrapper(context, holder.streamUrl,isLive)
            mVideoPlayer?.setAdTag(imaAdsUrl)
            // Set ImaAdsLoader to the ExoPlayerWrapper and AdViewProvider
            mVideoPlayer?.setAdsLoader(mImaAdsLoader)
            mVideoPlayer?.setAdViewProvider(mViewContainerIma)
            val orionMediaHelper = OrionMediaHelper()
            // An empty string is passed when the holder has no stream URL.
            mPanoramaTexture =
                orionMediaHelper.initializeOrionTexture(context, mOrionContext, mVideoPlayer, holder.streamUrl ?: "")
            (mPanoramaTexture as OrionVideoTexture).addTextureListener(object :
                OrionVideoTexture.ListenerBase() {
                // Reattaches this listener to the new ExoPlayer so state and error callbacks
                // resume, and gives the holder the new instance.
                override fun onVideoPlayerCreated(texture: OrionVideoTexture) {
                    mExoPlayer = mVideoPlayer?.exoPlayer
                    addListener(mExoPlayer)
                    mExoPlayer?.let { holder.onPlayerCreated(it) }
                }

                // Ends the loading state once the rebuilt stream begins playing.
                override fun onVideoStarted(texture: OrionVideoTexture?) {
                    super.onVideoStarted(texture)
                    holder.onBufferingEnd()
                }
            })
            // Binds at texture slot 0 over the full sphere, as configureOrionView does, so the
            // existing camera and viewports show the new stream.
            mPanorama?.bindTextureFull(0, mPanoramaTexture)

            Logger.logD(TAG, "Re-creating player: done")
        }, 100)
    }

    /**
     * Every URI is built as an HLS source; load errors follow the policy from
     * HlsMediaSourceHelper.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        // Util.getUserAgent combines the given name with the app's version name and the Android
        // release.
        val userAgent = Util.getUserAgent(context, "SampleVideoApp")
        // DefaultDataSource routes http(s) URIs to the HTTP factory below and also serves local
        // file, asset and content URIs.
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        )
        val mediaItem = MediaItem.fromUri(uri)
        return HlsMediaSource.Factory(dataSourceFactory)
            .setLoadErrorHandlingPolicy(HlsMediaSourceHelper.setErrorHandlingPolicy())
            .createMediaSource(mediaItem)
    }

    private fun buildDataSourceFactory(): DataSource.Factory {
        val userAgent = Util.getUserAgent(context, "USER_AGENT")
        return DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        )
    }

    /**
     * Builds the 360 scene graph in order: scene with sensor fusion, panorama, wrapper and ads,
     * texture with its listener, texture bound to the panorama and the panorama to the scene, then
     * camera, touch widget, view and click listener. setUpImaAds runs before the texture is
     * created, so the wrapper already carries the ad tag, loader and view provider when the helper
     * builds the texture from it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun configureOrionView() {
        // Initialize OrionView
        mViewContainerIma = viewContainerIma
        // mViewContainerIma must be set first, because restartStreamAndRecover and setUpImaAds
        // both use it.
        mViewContainer = mViewContainerIma.orionViewContainer
        mViewContainerIma.visibility = View.VISIBLE
        // The network recovery callback is registered only on API 23 and above; older devices get
        // no automatic rebuild.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            this.attachListener()
        }
        Logger.logF()
        mScene = OrionScene(mOrionContext)
        // Sensor fusion runs as a scene routine; the camera is bound to it further down.
        mScene!!.bindRoutine(mOrionContext.sensorFusion)
        mPanorama = OrionPanorama(mOrionContext)
        // The wrapper may not have created its ExoPlayer yet, in which case this addListener does
        // nothing; onVideoPlayerCreated attaches the listener once the player exists.
        mVideoPlayer = ExoPlayerWrapper(context, holder.streamUrl,isLive)
        mVideoPlayer?.exoPlayer?.addListener(this)
        // With a null or empty ad URL, mImaAdsLoader stays null and no ad events arrive.
        if(!imaAdsUrl.isNullOrEmpty()) {
            setUpImaAds(imaAdsUrl)
        }

        val orionMediaHelper = OrionMediaHelper()
        mPanoramaTexture =
            orionMediaHelper.initializeOrionTexture(context, mOrionContext, mVideoPlayer, holder.streamUrl ?: "")

        // Looping comes from the constructor argument; it is not applied again after a rebuild.
        mPanoramaTexture?.setLooping(isLooping)
        (mPanoramaTexture as OrionVideoTexture).addTextureListener(object :
            OrionVideoTexture.ListenerBase() {
            override fun onVideoSourceURISet(texture: OrionVideoTexture?) {
                super.onVideoSourceURISet(texture)
                android.util.Log.d(TAG, "onVideoSourceURISet")
            }

            // Reports buffering start and then prepared. A live stream seeks to the texture's
            // duration. Otherwise the stream seeks to holder.startingFrom when it is set; when it
            // is null, no seek happens and playback starts from the beginning.
            override fun onVideoPrepared(texture: OrionVideoTexture?) {
                super.onVideoPrepared(texture)
                android.util.Log.d(TAG, "onVideoPrepared")
                holder.onBufferingStart()
                holder.onVideoPrepared()
                if (mLive) {
                    // seekTo takes an Int, so the Long duration is narrowed with toInt.
                    texture?.seekTo(texture.duration.toInt())
                } else {
                    if (holder.startingFrom != null) {
                        texture?.seekTo(holder.startingFrom ?.toInt() ?: 0)
                    }
                }

            }

            override fun onVideoRenderingStart(texture: OrionVideoTexture?) {
                super.onVideoRenderingStart(texture)
                android.util.Log.d(TAG, "onVideoRenderingStart")
            }



            override fun onVideoStopped(texture: OrionVideoTexture?) {
                super.onVideoStopped(texture)
                android.util.Log.d(TAG, "onVideoStopped")
                holder.onVideoEnded()
            }

            override fun onVideoInfo(texture: OrionVideoTexture?, p1: Int, p2: String?) {
                super.onVideoInfo(texture, p1, p2)
                android.util.Log.d(TAG, "onVideoInfo")
            }

            // The wrapper's ExoPlayer exists only from this point, so mExoPlayer is captured, this
            // listener attached and the holder notified here.
            override fun onVideoPlayerCreated(texture: OrionVideoTexture) {
                android.util.Log.d(TAG,"onVideoPlayerCreated")
                Logger.logF()
                if (mVideoPlayer != null) {
                    mExoPlayer = mVideoPlayer?.exoPlayer
                    addListener(mExoPlayer)
                    mExoPlayer?.let { holder.onPlayerCreated(it) }
                }
            }

            // Exceptions are not reported while a live rebuild is in progress, because
            // onSourceErrorReceived is then true.
            override fun onException(texture: OrionTexture?, p1: Exception?) {
                super.onException(texture, p1)
                android.util.Log.d(TAG, "onException")
                if (!onSourceErrorReceived) {
                    p1?.let { holder.onException(it) }
                }
            }

            override fun onVideoStarted(texture: OrionVideoTexture?) {
                super.onVideoStarted(texture)
                android.util.Log.d(TAG, "onVideoStarted")
                holder.onBufferingEnd()

            }

            override fun onVideoPaused(texture: OrionVideoTexture?) {
                super.onVideoPaused(texture)
                android.util.Log.d(TAG, "onVideoPaused")
            }

            // Completion tells the holder both that the video completed and that it totally
            // completed.
            override fun onVideoCompleted(texture: OrionVideoTexture?) {
                super.onVideoCompleted(texture)
                android.util.Log.d(TAG, "onVideoCompleted")
               holder.onVideoCompleted()
                holder.onVideoTotallyCompleted()
            }

            override fun onVideoPlayerDestroyed(texture: OrionVideoTexture?) {
                super.onVideoPlayerDestroyed(texture)
                android.util.Log.d(TAG, "onInvalidURI")
            }

            override fun onVideoSeekStarted(texture: OrionVideoTexture?, p1: Long) {
                super.onVideoSeekStarted(texture, p1)
                android.util.Log.d(TAG, "onVideoSeekStarted")
            }

            override fun onVideoSeekCompleted(texture: OrionVideoTexture?, p1: Long) {
                super.onVideoSeekCompleted(texture, p1)
                android.util.Log.d(TAG, "onVideoSeekCompleted")
            }

            // mExoPlayer?.isPlayingAd == false is false both during ads and while mExoPlayer is
            // null, so the holder sees content progress only once the player exists and no ad
            // plays. Cue points are re-evaluated on every tick either way.
            override fun onVideoPositionChanged(texture: OrionVideoTexture?, p1: Long) {
                super.onVideoPositionChanged(texture, p1)

                if (mExoPlayer?.isPlayingAd == false) {
                    holder.onVideoPositionChanged(mPanoramaTexture?.duration, mPanoramaTexture?.currentPosition)
                }
                broadcastNextCuePoint()

            }
            override fun onVideoDurationUpdate(texture: OrionVideoTexture?, p1: Long) {
                super.onVideoDurationUpdate(texture, p1)
                android.util.Log.d(TAG, "onVideoDurationUpdate")

            }

            override fun onVideoSizeChanged(texture: OrionVideoTexture?, p1: Int, p2: Int) {
                super.onVideoSizeChanged(texture, p1, p2)
                android.util.Log.d(TAG, "onVideoSizeChanged")
            }

            override fun onVideoBufferingStart(texture: OrionVideoTexture?) {
                super.onVideoBufferingStart(texture)
                android.util.Log.d(TAG, "onVideoBufferingStart")
                holder.onBufferingStart()
            }

            override fun onVideoBufferingEnd(texture: OrionVideoTexture?) {
                super.onVideoBufferingEnd(texture)
                android.util.Log.d(TAG, "onVideoBufferingEnd")
                holder.onBufferingEnd()
            }

            override fun onVideoBufferingUpdate(texture: OrionVideoTexture?, p1: Int, p2: Int) {
                super.onVideoBufferingUpdate(texture, p1, p2)
                android.util.Log.d(TAG, "onVideoBufferingUpdate p1: $p1  p2: $p2")
            }

            // The codes are formatted as "P1 : x" and "P2 : y". After a live rebuild the first
            // error is swallowed and clears the flag, so later errors are reported again.
            override fun onVideoError(texture: OrionVideoTexture?, p1: Int, p2: Int) {
                super.onVideoError(texture, p1, p2)
                android.util.Log.d(TAG, "onVideoError p1: $p1  p2: $p2")
                val code = "P1 : $p1"
                val extra = "P2 : $p2"
                if (!onSourceErrorReceived) {
                    holder.onVideoError(code, extra)
                }else{
                    onSourceErrorReceived = false
                }
            }
        })
        // Slot 0 carries the full-sphere mono texture; setVRMode rebinds it for stereo and back.
        mPanorama?.bindTextureFull(0, mPanoramaTexture)
        mScene?.bindSceneItem(mPanorama)
        // Initialize OrionCamera with default settings
        mCamera = OrionCamera(mOrionContext)
        mCamera!!.setDefaultRotationYaw(0.0f)
        mOrionContext.sensorFusion.bindControllable(mCamera)

        // Initialize TouchControllerWidget
        mTouchController = TouchControllerWidget(
            mCamera, mOrionContext
        )

        mScene?.bindWidget(mTouchController)
        mOrionView = OrionView(mOrionContext)
        // The view goes into the container first, then gets the scene, the camera and one full
        // viewport in fixed landscape coordinates.
        mViewContainer?.bindView(mOrionView!!)

        // Configure the OrionView
        mOrionView?.apply {
            bindDefaultScene(mScene)
            bindDefaultCamera(mCamera!!)
            bindViewports(
                VIEWPORT_CONFIG_FULL,
                OrionDisplayViewport.CoordinateType.FIXED_LANDSCAPE
            )
        }

        /**
         * Function to handle click events on video
         */
        val touchClickListener = TouchDisplayClickListener(mOrionContext)
        // Only single clicks reach the holder; double and long clicks are accepted and ignored.
        touchClickListener.bindClickable(null, object : TouchDisplayClickListener.Listener {
            override fun onDisplayClick(displayClickable: DisplayClickable?, displayCoords: Vec2f) {
                holder.onDisplayClicked()
            }

            override fun onDisplayDoubleClick(
                displayClickable: DisplayClickable?,
                displayCoords: Vec2f
            ) {
            }

            override fun onDisplayLongClick(
                displayClickable: DisplayClickable?,
                displayCoords: Vec2f
            ) {
            }
        })
        // The click listener runs as a scene routine so it receives display touches alongside
        // sensor fusion.
        if (mScene != null) {
            mScene!!.bindRoutine(touchClickListener)
        }
    }

    companion object {
        /**
         * Log tag for this class.
         */
        const val TAG = "OrionImaMediaPlayer"
    }

    /**
     * Set up IMA ads using the ImaAdsLoader
     */
    private fun setUpImaAds(imaAdsUrl: String) {
// Create the ImaSdkSettings object
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
// Ad breaks are not played automatically
        imaSdkSettings.autoPlayAdBreaks = false

// Create Ima Ads Loader
        this.mImaAdsLoader = ImaAdsLoader.Builder(context)
            .setAdEventListener(this)
            .setAdErrorListener(this)
            .build()

        // Set the ad tag on the ExoPlayerWrapper
        mVideoPlayer?.setAdTag(imaAdsUrl)

        // Set ImaAdsLoader to the ExoPlayerWrapper and AdViewProvider
        mVideoPlayer?.setAdsLoader(mImaAdsLoader)
        // The IMA container serves as the ad view provider, so ad UI is laid out in the same view
        // hierarchy as the Orion view.
        mVideoPlayer?.setAdViewProvider(mViewContainerIma)
        // The loader was just built above, so it is non-null here. The callback runs after the
        // wrapper has the tag and loader.
        onImaAdReady(mImaAdsLoader!!,imaAdsUrl)
    }

    /**
     * Helper used after the wrapper's ExoPlayer appears, in both configureOrionView and the
     * rebuild.
     */
    private fun addListener(exoPlayerWrapper: ExoPlayer?) {
        exoPlayerWrapper?.addListener(this)
    }


    /**
     * Builds one cue point per ad group of the current period. For example, groups at 0 µs,
     * 600,000,000 µs and the end-of-source marker give offsets 0, 600000 and a negative value for
     * indexes 0, 1 and 2. Empty timelines are ignored.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        if (timeline.isEmpty) {
            return
        }
        // Runs only while no cue points exist and mExoPlayer is set, so on the normal path, where
        // mExoPlayer stays null, no cue points are built.
        if (cuePoints.isEmpty()) {
            mExoPlayer?.let { player ->
                val currentPeriod = timeline.getPeriod(
                    player.currentPeriodIndex, Timeline.Period()
                )
                val timeline = timeline.getPeriod(player.currentPeriodIndex, Timeline.Period())
                val durationMs = Util.usToMs(timeline.durationMs)
                // Register a cue point for each ad group of the current period
                val adGroupCount = currentPeriod.adGroupCount
                val cuePointsTimeMs = LongArray(adGroupCount)
                val cuePointsDurationMs = LongArray(currentPeriod.adGroupCount)

                for (i in 0 until adGroupCount) {
                    // usToMs divides by 1000, so 600,000,000 µs becomes 600000 ms.
                    cuePointsTimeMs[i] = Util.usToMs(currentPeriod.getAdGroupTimeUs(i))
                    cuePointsDurationMs[i] = durationMs
                    cuePoints.add(
                        CuePoint(
                            index = i,
                            timeOffset = Util.usToMs(currentPeriod.getAdGroupTimeUs(i))
                        )
                    )
                }

            }
        }
    }

    /**
     * Releases in order: the plain player, the loader's player binding, the texture before its
     * wrapper, the panorama, the camera, the scene, the touch widget and finally the view. Each
     * reference is nulled so onStart and onResume see an empty player and may build again.
     */
    private fun releasePlayer() {
        Logger.logF()
        player?.let {
            it.stop()
            it.release()
            player = null
        }
        // Detaches the ads loader from any player; onDestroy releases the loader itself later.
        mImaAdsLoader?.setPlayer(null)
        mPanoramaTexture?.apply {
            this.release()
            this.destroy()
            mPanoramaTexture = null
        }

        mVideoPlayer?.apply{
            this.release()
            mVideoPlayer = null
        }

        mPanorama?.apply {
            releaseTextures()
            this.destroy()
            mPanorama = null
        }

        mCamera?.apply {
            this.destroy()
            mCamera = null
        }

        mScene?.apply {
            releaseWidget(mTouchController)
            releaseSceneItem(mPanorama)
            releaseRoutine(mOrionContext.sensorFusion)
            this.destroy()
            mScene = null
        }

        // Clean up TouchControllerWidget
        mTouchController?.let {
            mTouchController = null
        }

        mViewContainer?.apply {
            // The container lets go of the view before the view drops its camera and scene and is
            // destroyed.
            releaseView()
        }
        mOrionView?.apply{
            releaseDefaultCamera()
            releaseDefaultScene()
            this.destroy()
            mOrionView = null
        }

    }

    /**
     * Lifecycle management
     */
    override fun onStart(owner: LifecycleOwner) {
        // Initializes on API above 23 here and on 23 and below in onResume. Initialization happens
        // only when no player pieces exist, so returning from onStop, which only pauses, does not
        // build twice.
        super.onStart(owner)
        mOrionContext.onStart()
        if (mVideoPlayer == null && mPanoramaTexture == null&& player == null && Util.SDK_INT > 23) {
            initialize(is360, isLive, requiredSensorsAvailable)

        }

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mOrionContext.onResume()
        // Mirrors onStart for API 23 and below.
        if (mVideoPlayer == null && mPanoramaTexture == null && player == null && Util.SDK_INT <= 23) {
            initialize(is360, isLive, requiredSensorsAvailable)
        }

        // A user pause recorded through isPaused keeps playback stopped across resume; the holder
        // can also veto.
        if (!isVideoPaused && holder.canResumeVideo()) {
            play()
        }
        mExoPlayer?.let {
            // If an ad is playing when the screen returns, the flat panel mode and
            // orientation-based scale are applied again.
            if (mPanorama != null && it.isPlayingAd) {
                mPanorama!!.setPanoramaType(OrionPanorama.PanoramaType.PANEL_SOURCE)
                mPanorama!!.setRenderingMode(OrionSceneItem.RenderingMode.CAMERA_DISABLED)
                handleOrientation()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pauses on API 23 and below, matching where onResume initializes on those versions.
        mOrionContext.onPause()
        if (Util.SDK_INT <= 23) {
            pause()
        }
        super.onPause(owner)

    }

    override fun onStop(owner: LifecycleOwner) {
        mOrionContext.onStop()
        // On newer APIs, playback pauses at stop rather than at pause.
        if (Util.SDK_INT > 23) {
            pause()
        }
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases the player graph, stops position polling, unregisters the network callback,
        // destroys the Orion context and releases the ads loader.
        releasePlayer()
        service.shutdownNow()
        networkCallback?.let {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
            networkCallback = null
        }
        mOrionContext.onDestroy()
        mImaAdsLoader?.release()
        super.onDestroy(owner)
    }



    /**
     * Handle IMA ad events
     */
    override fun onAdEvent(adEvent: AdEvent) {
        val ad = adEvent.ad
        val event = adEvent.type

        when (event) {
            // Starts the analytics ad session and state, then, for the first ad of a pod, marks
            // the matching cue point played and announces the next one. For example, pod 1
            // starting marks the cue point with index 1.
            AdEvent.AdEventType.STARTED -> {
                convivaAdsAnalytics?.reportAdStarted(adEvent,this.imaAdsUrl)
                convivaAdsAnalytics?.setAdPlayerState("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING)
                convivaAdsAnalytics?.setAdBitrate("Conviva.playback_bitrate", ad.vastMediaBitrate)
                convivaAdsAnalytics?.setAdResolution(
                    "Conviva.playback_resolution",
                    ad.vastMediaWidth,
                    ad.vastMediaHeight
                )
                // Check if the ad has pod info
                val podInfo: AdPodInfo? = adEvent.ad.adPodInfo

                if (podInfo != null) {
                    // Check if this is the first ad of the pod
                    if (podInfo.adPosition == 1) {
                        // The match is by ad group index. A pod with a negative time offset (the
                        // post-roll) matches the cue point whose time offset is negative too.
                        val podIndex = cuePoints.indexOfFirst {
                            it.index == podInfo.podIndex || (podInfo.timeOffset < 0 && it.timeOffset < 0)
                        }
                        // indexOfFirst returns -1 when no cue point matches, and then nothing is
                        // marked.
                        if (podIndex >= 0) {
                            cuePoints[podIndex].isPlayed = true
                            broadcastNextCuePoint()
                            println("PodIndex Playing ${podInfo.podIndex}")
                        }
                    }
                } else {
                    Log.d(TAG,"Ads Playing")
                }
            }

            AdEvent.AdEventType.AD_PROGRESS -> {
                convivaAdsAnalytics?.setAdBitrate("Conviva.playback_bitrate", ad.vastMediaBitrate)
                convivaAdsAnalytics?.setAdPlayerState("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING)
            }

            // Closes the analytics session, then may announce the next cue point.
            AdEvent.AdEventType.COMPLETED -> {
                convivaAdsAnalytics?.closeAdSession()
                onAdSKippedOrCompleted(adEvent)
            }

            AdEvent.AdEventType.THIRD_QUARTILE -> {
                convivaAdsAnalytics?.setAdPlayerState("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING)
            }

            AdEvent.AdEventType.FIRST_QUARTILE -> {
                convivaAdsAnalytics?.setAdPlayerState("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING)
            }

            AdEvent.AdEventType.AD_BUFFERING -> {
                convivaAdsAnalytics?.setAdPlayerState("Conviva.playback_state", ConvivaSdkConstants.PlayerState.BUFFERING)
            }
            AdEvent.AdEventType.SKIPPED -> {
                // Announces the next cue point first, then marks the analytics session skipped and
                // closes it.
                onAdSKippedOrCompleted(adEvent)
                convivaAdsAnalytics?.skipAdSession()
                convivaAdsAnalytics?.closeAdSession()
            }
            AdEvent.AdEventType.MIDPOINT -> {
                convivaAdsAnalytics?.setAdPlayerState("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING)
            }
            AdEvent.AdEventType.PAUSED -> {
                convivaAdsAnalytics?.setAdPlayerState("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PAUSED)
            }
            AdEvent.AdEventType.RESUMED -> {
                holder.onAdsPlaying()
                convivaAdsAnalytics?.setAdPlayerState("Conviva.playback_state", ConvivaSdkConstants.PlayerState.PLAYING)
                convivaAdsAnalytics?.setAdBitrate("Conviva.playback_bitrate", ad.vastMediaBitrate)
            }


            // Content pauses for an ad break. The panorama switches to a flat panel with the
            // camera disabled so the ad frames show flat instead of on the sphere, and
            // handleOrientation fits the scale.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                holder.onAdsPlaying()
                convivaAdsAnalytics?.adBreakStarted()
                if (mPanorama != null) {
                    mPanorama!!.setPanoramaType(OrionPanorama.PanoramaType.PANEL_SOURCE)
                    mPanorama!!.setRenderingMode(OrionSceneItem.RenderingMode.CAMERA_DISABLED)
                    handleOrientation()
                }
            }
            // Restores sphere and perspective rendering and scale 1.0, undoing the portrait
            // scaling applied for the ad, then tells the holder the ads are finished.
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                convivaAdsAnalytics?.adBreakEnded()
                if (mPanorama != null) {
                    mPanorama!!.setPanoramaType(OrionPanorama.PanoramaType.SPHERE)
                    mPanorama!!.setRenderingMode(OrionSceneItem.RenderingMode.PERSPECTIVE)
                    mPanorama!!.setScale(1.0f)
                }
                holder.onAdsFinished()
            }
            AdEvent.AdEventType.LOG -> {
                convivaAdsAnalytics?.handleLOGEvent(adEvent,this.imaAdsUrl)
            }
            AdEvent.AdEventType.LOADED -> {
                convivaAdsAnalytics?.reportAdLoaded(adEvent,this.imaAdsUrl)

                val podInfo: AdPodInfo? = adEvent.ad.adPodInfo
                // When a pod's first ad loads, the next cue point is announced again, before
                // STARTED marks it played.
                if (podInfo != null && podInfo.adPosition == 1) {
                    broadcastNextCuePoint()
                }

            }

            else -> {}
        }
    }

    /**
     * A null event or error yields a null message, which is still reported; the ad session is
     * closed in every case.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        convivaAdsAnalytics?.let {
            val errorMessage = adErrorEvent?.error?.message
            it.reportAdError(errorMessage,this.imaAdsUrl)
        }
        convivaAdsAnalytics?.closeAdSession()

    }

    /**
     * Announces the next cue point only when the last ad of a pod ends, for example position 3 of
     * 3, or when the ad has no pod info.
     */
    private fun onAdSKippedOrCompleted(adEvent: AdEvent) {
        if(adEvent.ad.adPodInfo != null) {
            // Check if the ad has pod info
            val podInfo: AdPodInfo? = adEvent.ad.adPodInfo
            if (podInfo != null) {
                // Check if this is the last ad of the pod
                if (podInfo.adPosition == podInfo.totalAds) {
                    broadcastNextCuePoint()
                    println("PodIndex Ended ${podInfo.podIndex}")
                }
            }
        }else{
            broadcastNextCuePoint()
            Log.d(TAG,"Ads Ended")
        }
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)

    }

    /**
     * Set up the 360 or the normal player for the content
     */
    override fun initialize(is360Player: Boolean, isLive: Boolean, requiredSensorsAvailable: Boolean) {
        // Stores the path flags that every control method reads. The 360 path is taken only when
        // both flags are true; its setup exceptions go to onInitializationError instead of
        // propagating, while the normal path is not wrapped.
        this.is360 = is360Player
        this.mLive = isLive
        this.requiredSensors = requiredSensorsAvailable
        if (is360Player && requiredSensorsAvailable) {
            try {
                configureOrionView()
            } catch (ex: Exception) {
                ex.printStackTrace()
                holder.onInitializationError(ex)
            }
        } else {
            configureNormalView()
        }
    }

    /**
     * Configure normal non-spherical media player
     */
    private fun configureNormalView() {
        // The holder supplies the StyledPlayerView; its player becomes the plain ExoPlayer below.
        videoView = holder.getNormalVidoView(is360)
        videoView?.visibility = View.VISIBLE

        if (player == null) {
            val trackSelector = DefaultTrackSelector(context)
            // Track selection is limited to standard-definition video sizes.
            trackSelector.setParameters(trackSelector
                .buildUponParameters().setMaxVideoSizeSd())
            player = ExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
        }
        videoView?.player = player
        val uri = Uri.parse(holder.streamUrl)
        val mediaSource: MediaSource = buildMediaSource(uri)
        // The seek comes before setMediaSource, which is passed resetPosition false, so the start
        // position survives setting the source.
        if(holder.startingFrom!=null){
            player?.seekTo(holder.startingFrom?.toLong()?:0)
        }
        player?.setMediaSource(mediaSource,false)
        player?.prepare()
        holder.onBufferingStart()
        holder.onVideoPrepared()
        // Only ACTION_DOWN is consumed and turned into a display click; other touch actions pass
        // through.
        videoView?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                holder.onDisplayClicked()
                true
            } else {
                false
            }
        }
        player?.addListener(this)
        // Starts after 2000 ms, then runs 900 ms after each run ends. Posting to the view reads
        // the player on the UI thread.
        service.scheduleWithFixedDelay({ videoView?.post(updatePosition) }, 2000, 900, TimeUnit.MILLISECONDS)
    }

    /**
     * Current playback position of the active player
     */
    override fun getCurrentosition(): Long? {
        // Returns null when the active path's texture or player does not exist yet.
        return if (is360 && requiredSensors) {
           mPanoramaTexture?.currentPosition
        } else {
            videoView?.player?.currentPosition
        }
    }

    override fun getDuration(): Long? {
        return if (is360 && requiredSensors) {
            mPanoramaTexture?.duration
        } else {
            videoView?.player?.duration
        }
    }

    /**
     * On the 360 path, the seek runs only once the texture reports a non-negative position and
     * duration, for example not while the duration is still -1. Only then is the holder told it
     * may update the seek position. The argument is the target position.
     */
    override fun seekToPosition(duration: Int) {
        if (is360 && requiredSensors) {
            println("Seek $duration")
            if (mPanoramaTexture!= null
                && mPanoramaTexture!!.currentPosition > -1
                && mPanoramaTexture!!.duration > -1
            ) {
                mPanoramaTexture?.seekTo(duration)
                holder.canUpdateSeekPosition(true)
            }
        } else {
            videoView?.player?.seekTo(duration.toLong())
        }
    }

    /**
     * Each call flips stereo mode and rebuilds the viewports from scratch.
     */
    override fun setVRMode() {
        vrMode = !vrMode
        if (vrMode) {
            // Landscape is forced in stereo mode; leaving it hands orientation back to the sensor.
            holder.parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            holder.parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        // All current viewports are released before the new configuration is bound.
        mViewContainer?.orionView?.let { orionView ->
            for (viewport in orionView.viewports) {
                orionView.releaseViewport(viewport)
            }
        }
        if (vrMode) {
            // The same full texture is mapped for both eyes over yaw -180 to 180 and pitch 90 to
            // -90, covering the whole sphere.
            mPanorama?.bindTextureVR(
                0,
                mPanoramaTexture,
                RectF(-180.0f, 90.0f, 180.0f, -90.0f),
                TEXTURE_RECT_FULL,
                TEXTURE_RECT_FULL
            )

            // Split horizontal gives two viewports: index 0 gets the left eye and index 1 the
            // right.
            mViewContainer?.orionView?.let { orionView ->
                orionView.bindViewports(
                    VIEWPORT_CONFIG_SPLIT_HORIZONTAL,
                    OrionDisplayViewport.CoordinateType.FIXED_LANDSCAPE
                )
                orionView.viewports?.get(0)?.setVRMode(OrionViewport.VRMode.VR_LEFT)
                orionView.viewports?.get(1)?.setVRMode(OrionViewport.VRMode.VR_RIGHT)
            }
            // One barrel distortion effect, with the coefficients below, is bound to both eye
            // viewports.
            val fx = OrionBarrelDistortion(mOrionContext)
            fx.setDistortionFillScale(1.0f)
            fx.setDistortionCenterOffset(0.0f, 0.0f)
            fx.setDistortionCoeffs(floatArrayOf(1.0f, 0.39f, -0.35f, 0.19f))
            mViewContainer?.orionView?.viewports?.get(0)?.bindFX(fx)
            mViewContainer?.orionView?.viewports?.get(1)?.bindFX(fx)
            mCamera?.setVRCameraDistance(0.035f)
            mCamera?.setVRCameraFocalDistance(1.5f)
            // Zoom is fixed at 1.0 in stereo mode by setting the maximum to 1; leaving stereo mode
            // raises the maximum back to 3.
            mCamera?.zoom = 1.0f
            mCamera?.setZoomMax(1.0f)
            holder.onDisplayClicked()
            holder.showEducationMessage()
            holder.hideLayoutInVRMode()
        } else {
            // Back to the mono full-sphere texture and a single viewport, after which the holder
            // is asked to sync.
            mPanorama?.bindTextureFull(0, mPanoramaTexture)


            mViewContainer?.orionView?.bindViewports(
                VIEWPORT_CONFIG_FULL,
                OrionDisplayViewport.CoordinateType.FIXED_LANDSCAPE
            )
            mCamera?.zoom = 1.0f
            mCamera?.setZoomMax(3f)
            holder.syncDIS()

        }
    }

    /**
     * Pause the media
     */
    override fun pause() {
        if (is360 && requiredSensors) {
            if (mPanoramaTexture != null)
                mPanoramaTexture?.pause()
        } else {
            // On the normal path, clearing playWhenReady pauses while keeping the buffered state.
            player?.playWhenReady = false
        }
    }

    /**
     * Play the media
     */
    override fun play() {
        if (is360 && requiredSensors) {
            mPanoramaTexture?.play()
        } else {
            player?.playWhenReady = true
        }
    }

    /**
     * On the normal path, playback counts as playing only in STATE_READY with playWhenReady, so
     * buffering reads as not playing.
     */
    override fun isPlaying(): Boolean =
        if (is360 && requiredSensors) {
            (mPanoramaTexture as OrionVideoTexture).mediaPlayerControl.isPlaying
        } else {
            val exoPlayer =videoView?.player
            exoPlayer != null && exoPlayer.playbackState == Player.STATE_READY && exoPlayer.playWhenReady
        }

    override fun mute() {
        // Mutes the device's whole music stream, not just this player. API 23 and below use
        // setStreamMute; newer APIs use ADJUST_MUTE.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> audioManager?.setStreamMute(
                AudioManager.STREAM_MUSIC, true
            )
            else -> audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0
            )
        }
    }

    override fun unmute() {
        // Reverses mute on the same music stream with the matching per-version call.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> audioManager?.setStreamMute(
                AudioManager.STREAM_MUSIC, false
            )
            else -> audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_UNMUTE,
                0
            )
        }
    }

    override fun releaseExoPlayer() {
        releasePlayer()
    }

    /**
     * The 360 path mutes the system music stream. The normal path zeroes the player volume and
     * restores the remembered value: a volume of 0.8 is stored on mute, set to 0, and set back to
     * 0.8 on unmute.
     */
    override fun muteLiveVideo(mute: Boolean) {
        if (is360 && requiredSensors) {
            if (mute) mute() else unmute()
        } else {
            if (mute) {
                currentVolume = player?.volume
                player?.volume = 0.0f
            } else if (currentVolume != null)
                player?.volume = (currentVolume!!)
        }
    }

    /**
     * Percentage computed from the texture only, for example position 30000 of 120000 gives 25;
     * without a texture the result is 0.
     */
    override fun getProgress(): Long {
        return (mPanoramaTexture?.let {
            val progress = it.currentPosition * 100 / it.duration
            progress
        } ?: 0)
    }

    override fun isPaused(isPaused: Boolean) {
        // Read by onResume to decide whether to restart playback.
        isVideoPaused = isPaused
    }

    override fun getPlayer(): ExoPlayer? {
        // The wrapper's ExoPlayer, which is null on the normal path and during a 360 rebuild.
        return mExoPlayer
    }

    /**
     * Common listeners for normal media player
     */
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Reports buffering start before prepared, in the same order as the texture's
        // onVideoPrepared.
        holder.onBufferingStart()
        holder.onVideoPrepared()
    }

    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        android.util.Log.d(TAG, "on Errror")
        val code = "what $what"
        val extra = "extra $extra"
        holder.onVideoError(code, extra)
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        holder.onVideoEnded()
    }

    override fun onInfo(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> holder.onBufferingStart()
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> holder.onBufferingEnd()
        }
        // Buffering start and end are forwarded; every info code is reported as handled.
        return true
    }


    /**
     * Handle change in orientation
     */
    private fun handleOrientation() {
        // In portrait the panorama is scaled to the short side over the long side: a 1080 by 2340
        // display gives 1080/2340 ≈ 0.46. Any other orientation uses scale 1.
        val newConfig = context.resources.configuration
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val deviceHeight = displayMetrics.heightPixels
            val deviceWidth = displayMetrics.widthPixels
            if (mPanorama != null) mPanorama!!.setScale((if (deviceWidth < deviceHeight) deviceWidth else deviceHeight)
                .toFloat() / (if (deviceWidth > deviceHeight) deviceWidth else deviceHeight))
        } else {
            mPanorama?.let {
                it.setScale(1.0f)
            }
        }
    }

    /**
     * A missing player counts as playing an ad, so nothing is reported until the normal player
     * exists and content is playing.
     */
    private val updatePosition = Runnable {
        val isAdPlaying = videoView?.player?.isPlayingAd ?: true
        if(!isAdPlaying){
            holder.onVideoPositionChanged(videoView?.player?.duration, videoView?.player?.currentPosition)
        }
    }

    /**
     * Picks the first unplayed cue point, in ad group order, at or after the current texture
     * position. For offsets 0 (played), 600000 and a negative post-roll, position 300000 announces
     * index 1. At 700000 no offset qualifies, so the unplayed negative last entry is announced
     * instead. Without a texture, or with no cue points, nothing is sent.
     */
    internal fun broadcastNextCuePoint(){
        val currentPosition = mPanoramaTexture?.currentPosition
        if (cuePoints.isNotEmpty() && currentPosition != null) {
            // Cue points that have not been played yet
            var availableCuePoint = cuePoints.filter { !it.isPlayed }
            System.out.println("quepoints${availableCuePoint}")

            val nextAvailableCuePoint = availableCuePoint.firstOrNull {
                it.timeOffset >= currentPosition
            }
            // Check if there is a valid next cue point and broadcast it
            if (nextAvailableCuePoint != null && nextAvailableCuePoint.timeOffset > 0) {
                nextCuePoint(nextAvailableCuePoint)
                System.out.println("quepoints${nextAvailableCuePoint}")
            } else {
                // Fallback: broadcast the last unplayed cue point if its time offset is negative
                if (availableCuePoint.isNotEmpty() && availableCuePoint.last().timeOffset < 0) {
                    nextCuePoint(availableCuePoint.last())
                    System.out.println("quepoints2${nextAvailableCuePoint}")
                }
            }
        }
    }

    /**
     * Registers a callback for networks with internet capability, replacing any earlier one;
     * exceptions during registration are printed and ignored.
     */
    @SuppressLint("MissingPermission")
    fun attachListener() {
        try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Log.d("NetworkCallback>>>>>", "Internet connected")
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    // Marking the network lost arms the rebuild for the next connected capability
                    // report.
                    isNetworkConnected = false
                    Log.d("NetworkCallback", "Internet disconnected")
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    val isInternetConnected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

                    if (isInternetConnected) {
                        // A rebuild runs only when the plain player is not playing (it is null on
                        // the 360 path) and the network was marked lost. Setting the flag first
                        // stops repeated capability reports for the same reconnect from rebuilding
                        // again.
                        if (!(player?.isPlaying ?: false) && !isNetworkConnected) {
                            isNetworkConnected = true
                            Log.d("NetworkCallbackzzzzzz", "Internet capability changed: Connected")
                            restartStreamAndRecover()
                            // play runs on the main thread; the rebuild itself is posted with a
                            // 100 ms delay.
                            CoroutineScope(Dispatchers.Main).launch {
                                play()
                            }
                        }
                        Log.d("NetworkCallback", "Internet capability changed: Connected")
                    } else {
                        isNetworkConnected = false
                        Log.d("NetworkCallback", "Internet capability changed: Not Connected")
                    }
                }
            }
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            // Any earlier callback is unregistered first, so only one stays registered.
            this.networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            this.networkCallback = networkCallback
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No work is done for this IPlayer callback.
     */
    override fun onDestroyed() {}

    /**
     * Starts true, so capability reports right after registration do not trigger a rebuild until a
     * loss has been seen.
     */
    private var isNetworkConnected = true

    /**
     * Kept so onDestroy and a later attachListener can unregister it.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

}
