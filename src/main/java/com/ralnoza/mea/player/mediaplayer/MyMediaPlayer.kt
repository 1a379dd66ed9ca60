/*
 * Plays a stream for a PlayerHolder through one of two backends chosen in initialize. Flat video,
 * or 360 video on a device without the required sensors, uses an ExoPlayer shown in a PlayerView.
 * Otherwise an Orion360 video texture is mapped onto a panorama whose camera follows sensor
 * fusion. Events from either backend are turned into the holder's buffering, prepared, position,
 * completion and error callbacks. The pair is360 && requiredSensors, set in initialize, routes
 * every control call (play, pause, seek, position, duration, mute) to the matching backend, so
 * initialize must run first.
 */
package com.ralnoza.mea.player.mediaplayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.RectF
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.ralnoza.mea.player.PlayerHolder
import com.ralnoza.mea.player.TouchControllerWidget
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fi.solnotec.math.Vec2f
import fi.solnotec.orion360.sdk.pro.OrionScene
import fi.solnotec.orion360.sdk.pro.OrionViewport
import fi.solnotec.orion360.sdk.pro.controllable.DisplayClickable
import fi.solnotec.orion360.sdk.pro.controller.TouchDisplayClickListener
import fi.solnotec.orion360.sdk.pro.item.OrionCamera
import fi.solnotec.orion360.sdk.pro.item.OrionPanorama
import fi.solnotec.orion360.sdk.pro.source.OrionTexture
import fi.solnotec.orion360.sdk.pro.source.OrionVideoTexture
import fi.solnotec.orion360.sdk.pro.view.OrionView
import fi.solnotec.orion360.sdk.pro.viewport.fx.BarrelDistortion
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import java.util.concurrent.TimeUnit

/**
 * Implements the listener interfaces of both backends, so one object receives ExoPlayer, Orion
 * texture and platform MediaPlayer callbacks and forwards them to the holder.
 */
class MyMediaPlayer(private val holder: PlayerHolder) : IPlayer,
    OrionVideoTexture.Listener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnInfoListener,Player.EventListener {
    private var orionView: OrionView? = null
    private var videoView: PlayerView? = null
    /**
     * Defaults to true. Together with is360, it decides which backend every control method talks
     * to.
     */
    private var requiredSensors = true
    private var is360 = false
    /**
     * This field and the other lateinit Orion fields are assigned only in configureOrionView.
     * Reading them before that has succeeded throws UninitializedPropertyAccessException.
     */
    private lateinit var orionScene: OrionScene
    private lateinit var mPanoramaTexture: OrionTexture
    private lateinit var orionPanorama : OrionPanorama
    private var mLive = false
    private var vrMode = false
    /**
     * Holds the volume saved by muteLiveVideo(true). While it is null, an unmute on the flat path
     * leaves the volume as it is.
     */
    private var currentVolume : Float?=null
    /**
     * Created lazily by configureNormalView and set to null by releasePlayer, so the next
     * configure call builds a fresh instance.
     */
    private var player: SimpleExoPlayer?=null
    private lateinit var mCamera: OrionCamera

    private var playbackPosition: Long =0
    private var currentWindow = 0
    private var playWhenReady = true
    /**
     * A single worker thread only schedules the position updates. The actual player reads are
     * posted to the view's thread.
     */
    private val service: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    /**
     * The handle is kept so that reconfiguring or releasing cancels the previous repeating task
     * instead of stacking a second one.
     */
    private var positionTask: ScheduledFuture<*>? = null
   /**
    * Reuses an existing player if one is present, then attaches it to the view and prepares the
    * HLS source. It also hooks up touch handling, registers for state events and starts the
    * periodic position reports.
    */
   private fun configureNormalView() {

       videoView = holder.getNormalVidoView(is360)
        videoView?.visibility = View.VISIBLE
        if (player==null){
            // Capping the maximum video size at SD keeps the track selector from choosing
            // higher-resolution renditions.
            val trackSelector = DefaultTrackSelector()
            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd())
            player = ExoPlayerFactory.newSimpleInstance(holder.context,trackSelector)
        }

       videoView?.player=player
        val uri = Uri.parse(holder.streamUrl)
       val mediaSource = buildMediaSource(uri)
       player?.playWhenReady = playWhenReady
       // The start offset is applied before prepare. Passing resetPosition = false to prepare
       // keeps this seek instead of starting from zero.
       if (holder.startingFrom!=null){
           player?.seekTo(holder.startingFrom!!)
       }
       player?.prepare(mediaSource, false, false)

       // Buffering start and prepared are reported right after prepare, before the player is
       // ready. The matching buffering end arrives later through onPlayerStateChanged with
       // STATE_READY.
       holder.onBufferingStart()
       holder.onVideoPrepared()


        // Only ACTION_DOWN is consumed and reported as a display click. Every other action returns
        // false, so the view handles it normally.
        videoView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return when (event.action) {

                    MotionEvent.ACTION_DOWN -> {

                        holder.onDisplayClicked()
                        true
                    }
                    else -> false
                }
            }
        })

        player?.addListener(this)

        // cancel(false) lets an update that is already running finish. With fixed delay, the new
        // task first fires after 2000 ms, then 900 ms after each run ends.
        positionTask?.cancel(false)
        positionTask = service.scheduleWithFixedDelay(object : Runnable {
            override fun run() {
                videoView?.post(updatePosition)
            }

        }, 2000/*DELAY*/, 900/*DELAY*/, TimeUnit.MILLISECONDS)


    }

    /**
     * Both values are in milliseconds and are null when there is no view or player. The holder
     * receives them exactly as read.
     */
    private val updatePosition = Runnable {
        val totalDuration = videoView?.player?.duration
        val currentPosition = videoView?.player?.currentPosition
        holder.onVideoPositionChanged(totalDuration, currentPosition)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // localizedMessage can be null. Kotlin's nullable toString then turns it into the text
        // "null" rather than throwing.
        holder.onVideoError(error.type.toString(), error.localizedMessage.toString())
    }

    /**
     * IDLE is ignored. BUFFERING can be reported many times, for example after each seek or stall,
     * and each time the holder's buffering start is called again.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
            }
            Player.STATE_BUFFERING -> {
                holder.onBufferingStart()

            }
            Player.STATE_READY -> {
                holder.onBufferingEnd()
            }
            Player.STATE_ENDED -> {
                holder.onVideoCompleted()
            }
        }
    }
    /**
     * The position task is cancelled before the player is stopped and released. Nulling the field
     * lets configureNormalView create a new player later.
     */
    private fun releasePlayer() {
        positionTask?.cancel(false)
        positionTask = null
        player?.let {
            it.stop()
            it.release()
            player = null
        }
    }

    override fun releaseExoPlayer() {
        releasePlayer()
    }

    /**
     * Every URI is treated as HLS over HTTP. The user agent comes from Util.getUserAgent, which
     * combines the app name with the given label.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultHttpDataSourceFactory(Util.getUserAgent(holder.context, "ExoPlayerDemo"))

        val mediaSource = HlsMediaSource
            .Factory(dataSourceFactory)
            .setLoadErrorHandlingPolicy(object: LoadErrorHandlingPolicy{
                // The retry delay is the default policy's, which stops on a permanent error. The
                // blacklist duration below equals the duration of the failed load.
                override fun getRetryDelayMsFor(
                    dataType: Int,
                    loadDurationMs: Long,
                    exception: IOException,
                    errorCount: Int
                ): Long {
                    // A new default policy is created on every call, so retry timing follows the
                    // library default exactly.
                    return DefaultLoadErrorHandlingPolicy().getRetryDelayMsFor(dataType, loadDurationMs, exception, errorCount)
                }

                override fun getMinimumLoadableRetryCount(dataType: Int): Int {
                    return DefaultLoadErrorHandlingPolicy().getMinimumLoadableRetryCount(dataType)
                }

                override fun getBlacklistDurationMsFor(
                    dataType: Int,
                    loadDurationMs: Long,
                    exception: IOException,
                    errorCount: Int
                ): Long {
                    return loadDurationMs
                }
            }).createMediaSource(uri)

        return mediaSource
    }

    companion object{
        const val TAG = "MyMediaPlayer"
    }



    /**
     * Mutes the system STREAM_MUSIC stream rather than one player, which affects all audio on that
     * stream. Up to API 23 it uses setStreamMute; above that it uses ADJUST_MUTE with flags 0, so
     * no volume UI is shown.
     */
    override fun mute() {
        val audioManager =
            holder.context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        if (Build.VERSION.SDK_INT <= 23)
            audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
        else
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE, 0
            )
    }

    /**
     * Mirrors mute, clearing the same system stream mute.
     */
    override fun unmute() {
        val audioManager =
            holder.context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        if (Build.VERSION.SDK_INT <= 23)
            audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
        else
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_UNMUTE, 0
            )
    }

    /**
     * On the 360 path it asks the texture's media player control. On the flat path, playing means
     * the state is READY and playWhenReady is true, so buffering counts as not playing. It returns
     * false when there is no view or player.
     */
    override fun isPlaying(): Boolean? {
        return if (is360&&requiredSensors) (mPanoramaTexture as OrionVideoTexture).mediaPlayerControl.isPlaying else videoView?.player?.run {
            (playbackState == Player.STATE_READY) && playWhenReady
        } ?: false
    }


    /**
     * The flat path is taken when either flag is false; for example, is360Player = true with no
     * sensors gives the ExoPlayer view. A failure during 360 setup is reported through
     * onInitializationError, and there is no fallback to the flat view.
     */
    override fun initialize(is360Player: Boolean, isLive: Boolean,requiredSensorsAvailable:Boolean) {
        is360 = is360Player
        mLive = isLive
        requiredSensors = requiredSensorsAvailable

        if (!is360Player || !requiredSensorsAvailable)
            configureNormalView()
        else
            try {
                configureOrionView()
            } catch (e: Exception) {
                e.printStackTrace()
                holder.onInitializationError(e)
                return
            }
    }

    /**
     * The order matters. The scene is first bound to sensor fusion, then the texture and panorama
     * are built, the camera is bound to fusion, and finally the view gets the scene, camera and
     * viewports. A second scene controller then handles taps.
     */
    private fun configureOrionView() {

        orionView = holder.orionView
        orionView?.visibility = View.VISIBLE

        val fusion = holder.orionContext?.sensorFusion
        // With the magnetometer off, orientation comes from the remaining fusion sensors only.
        fusion?.isMagnetometerEnabled = false


        orionScene = OrionScene()
        orionScene.bindController(holder.orionContext?.sensorFusion)

        // On failure the exception is recorded to Crashlytics and rethrown, so setup stops here. The panorama,
        // camera, widget and viewports stay unbound.
        try {
            mPanoramaTexture = OrionTexture.createTextureFromURI(
                holder.context,
                holder.streamUrl
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }

        mPanoramaTexture.isPreloadEnabled = true
        orionPanorama = OrionPanorama()
        // Maps the whole texture onto panorama slot 0. setVRMode rebinds the same slot when
        // switching modes.
        orionPanorama.bindTextureFull(
            0,
            mPanoramaTexture
        )
        (mPanoramaTexture as OrionVideoTexture).addTextureListener(this)
        orionScene.bindSceneItem(orionPanorama)
        mCamera = OrionCamera()
        // Zoom is limited to 3 in normal viewing. setVRMode locks it to 1 in VR and restores 3
        // when VR is left.
        mCamera.zoomMax = 3F
        mCamera.rotationYaw = 0F
        // Sensor fusion now rotates this camera, so device motion changes the view direction.
        fusion?.bindControllable(mCamera)

        orionScene.bindWidget(
            TouchControllerWidget(mCamera, holder.orionContext)
        )

        orionView?.bindDefaultScene(orionScene)
        orionView?.bindDefaultCamera(mCamera)
        orionView?.bindViewports(
            OrionViewport.VIEWPORT_CONFIG_FULL,
            OrionViewport.CoordinateType.FIXED_LANDSCAPE
        )
        val touchDisplayClickListener = TouchDisplayClickListener()
        // Binding with a null clickable listens for taps anywhere on the display. Only a single
        // click is forwarded; double and long clicks are ignored.
        touchDisplayClickListener.bindClickable(null, object : TouchDisplayClickListener.Listener {
            override fun onDisplayClick(clickable: DisplayClickable?, displayCoords: Vec2f) {

                holder.onDisplayClicked()
            }

            override fun onDisplayDoubleClick(clickable: DisplayClickable?, displayCoords: Vec2f) {
            }

            override fun onDisplayLongClick(clickable: DisplayClickable?, displayCoords: Vec2f) {
            }
        })


        orionScene.bindController(touchDisplayClickListener)
    }

    override fun onVideoInfo(texture: OrionVideoTexture?, info: Int, extra: String?) {
        Log.d(TAG, "onVideoInfo")
    }

    /**
     * A live stream jumps to its current duration, which is the newest point. Other streams seek
     * to startingFrom when it is set. Both positions are narrowed from Long to Int for the
     * texture's seekTo.
     */
    override fun onVideoPrepared(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoPrepared")

        holder.onBufferingStart()
        holder.onVideoPrepared()
        if (mLive)
            texture?.seekTo(texture.getDuration().toInt())
        else if (holder.startingFrom!=null)
            texture?.seekTo(holder.startingFrom!!.toInt())
    }

    override fun onVideoStopped(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoStopped")
        // A stop is reported as onVideoEnded, which is separate from the onVideoCompleted sent at
        // the natural end.
        holder.onVideoEnded()
    }

    override fun onVideoSourceURISet(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoSourceURISet")
    }

    override fun onVideoRenderingStart(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoRenderingStart")
    }

    override fun onVideoSeekStarted(texture: OrionVideoTexture?, position: Long) {
        Log.d(TAG, "onVideoSeekStarted")
    }

    override fun onVideoPositionChanged(texture: OrionVideoTexture?, position: Long) {
        Log.d(TAG, "onVideoPositionChanged")
        // Forwards the texture's own duration and current position rather than the position
        // argument.
        holder.onVideoPositionChanged(texture?.duration, texture?.currentPosition)
    }

    override fun onVideoError(texture: OrionVideoTexture?, p1: Int, p2: Int) {
        Log.d(TAG, "onVideoError p1: $p1  p2: $p2")
        // The raw codes are passed as labelled strings; for example, p1 = 5 and p2 = 7 give "P1 :
        // 5" and "P2 : 7".
        holder.onVideoError("P1 : "+p1, "P2 : "+p2)
    }

    override fun onVideoCompleted(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoCompleted")
        holder.onVideoCompleted()
    }

    override fun onVideoBufferingUpdate(
        texture: OrionVideoTexture?,
        percent: Int,
        extra: Int
    ) {
        Log.d(TAG, "onVideoBufferingUpdate p1: $percent  p2: $extra")
    }

    override fun onInvalidURI(texture: OrionTexture?) {
        Log.d(TAG, "onInvalidURI")
        holder.onVideoError("***", "Invalid URI")
    }

    override fun onVideoBufferingStart(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoBufferingStart")

        holder.onBufferingStart()
    }

    override fun onVideoPlayerCreated(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoPlayerCreated")
    }

    override fun onVideoSizeChanged(texture: OrionVideoTexture?, width: Int, height: Int) {
        Log.d(TAG, "onVideoSizeChanged")
    }

    override fun onVideoPaused(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoPaused")
    }

    override fun onException(texture: OrionTexture?, exception: Exception?) {
        Log.d(TAG, "onException")
        holder.onException(exception)
    }

    override fun onVideoDurationUpdate(texture: OrionVideoTexture?, duration: Long) {
        Log.d(TAG, "onVideoDurationUpdate")
    }

    override fun onVideoStarted(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoStarted")
    }

    override fun onVideoSeekCompleted(texture: OrionVideoTexture?, position: Long) {
        Log.d(TAG, "onVideoSeekCompleted")
    }

    override fun onVideoBufferingEnd(texture: OrionVideoTexture?) {
        Log.d(TAG, "onVideoBufferingEnd")
        holder.onBufferingEnd()
    }

    /**
     * Each call flips the mode, so two calls return to the starting state. VR locks landscape
     * orientation, and normal mode follows the sensor again. The existing viewports are released
     * before the new layout is bound.
     */
    override fun setVRMode() {
        vrMode = !vrMode
        if (vrMode) {
            holder.parentActivity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            holder.parentActivity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        // Clean up all viewports
        orionView?.let { view ->
            for (vp in view.viewports) {
                view.releaseViewport(vp)
            }
        }
        if (vrMode) {
            orionPanorama!!.bindTextureVR(
                0,
                mPanoramaTexture,
                RectF(-180f, 90f, 180f, -90f),
                OrionPanorama.TEXTURE_RECT_FULL,
                OrionPanorama.TEXTURE_RECT_FULL
            )
            // The horizontal split creates two viewports. Index 0 is assigned to the left eye and
            // index 1 to the right eye.
            orionView?.bindViewports(
                OrionViewport.VIEWPORT_CONFIG_SPLIT_HORIZONTAL,
                OrionViewport.CoordinateType.FIXED_LANDSCAPE
            )
            orionView?.viewports?.get(0)?.setVRMode(OrionViewport.VRMode.VR_LEFT)
            orionView?.viewports?.get(1)?.setVRMode(OrionViewport.VRMode.VR_RIGHT)
            // A single distortion instance is shared by both eye viewports, so they use identical
            // coefficients.
            val barrelDistortion = BarrelDistortion()
            barrelDistortion.setDistortionFillScale(1.0f)
            barrelDistortion.setDistortionCenterOffset(0.0f, 0.0f)
            barrelDistortion.setDistortionCoeffs(floatArrayOf(1.0f, 0.39f, -0.35f, 0.19f))
            orionView?.viewports?.get(0)?.bindFX(barrelDistortion)
            orionView?.viewports?.get(1)?.bindFX(barrelDistortion)
            // Sets the stereo camera separation and focal distance. Zoom and zoomMax are both set
            // to 1 so the zoom stays fixed in VR.
            mCamera!!.setVRCameraDistance(0.035f)
            mCamera!!.setVRCameraFocalDistance(1.5f)
            mCamera!!.zoom = 1.0f
            mCamera!!.setZoomMax(1.0f)
            holder.onDisplayClicked()
            holder.showEducationMessage()
            holder.hideLayoutInVRMode()

        } else {
            // Restores the single full viewport and full texture mapping, matching the state
            // configureOrionView sets up.
            orionPanorama!!.bindTextureFull(
                0,
                mPanoramaTexture
            )
            orionView?.bindViewports(
                OrionViewport.VIEWPORT_CONFIG_FULL,
                OrionViewport.CoordinateType.FIXED_LANDSCAPE
            )
            mCamera!!.zoom = 1.0f
            mCamera!!.setZoomMax(3.0f)
            holder.syncDIS()
        }
    }

    /**
     * Only buffering start and end are forwarded. Returning true marks the info as handled.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d(TAG, "on info")
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            holder.onBufferingStart()
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            holder.onBufferingEnd()
        }

        return true
    }

    override fun onCompletion(mp: MediaPlayer?) {
        holder.onVideoEnded()
    }

    /**
     * Returning true tells the platform MediaPlayer the error was handled, so it does not go on to
     * call onCompletion.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.d(TAG, "on Errror")
        holder.onVideoError("what $what", "extra $extra")
        return true
    }

    override fun onPrepared(mp: MediaPlayer?) {
        Log.d(TAG, "normal video prepared")

        holder.onBufferingStart()
        holder.onVideoPrepared()


    }

    /**
     * The flat path only clears playWhenReady. The player keeps its buffer and position, so play
     * resumes from the same point.
     */
    override fun pause() {
        Log.d(TAG, "pausing video")
        if (is360&&requiredSensors) {

            mPanoramaTexture?.pause()
        } else
            player?.playWhenReady = false

    }

    override fun play() {
        Log.d(TAG, "pausing video")
        if (is360&&requiredSensors) {
            mPanoramaTexture?.play()
        } else
            player?.playWhenReady = true
    }

    /**
     * Returns milliseconds from the active backend, or null when the flat view has no player.
     */
    override fun getCurrentosition(): Long? {
        return if (is360&&requiredSensors) mPanoramaTexture?.currentPosition else videoView?.player?.currentPosition
    }

    override fun getDuration(): Long? {
        return if (is360&&requiredSensors) mPanoramaTexture?.duration else
            videoView?.player?.duration
    }

    /**
     * On the flat path, the Int position in milliseconds is widened to Long for ExoPlayer.
     */
    override fun seekToPosition(position: Int) {
        if (is360&&requiredSensors) {
            mPanoramaTexture?.seekTo(position)
        } else {
            videoView?.player?.seekTo(position.toLong())
        }
    }

    /**
     * On the 360 path it uses the system stream mute. On the flat path only this player's volume
     * changes; for example, at volume 0.8, muting stores 0.8 and sets 0, and unmuting sets 0.8
     * again.
     */
    override fun muteLiveVideo(mute: Boolean) {
        if (is360&&requiredSensors)
        {
            if (mute) mute() else unmute()
        }
        else
        {
            if (mute)
            {
                // Remember the volume so it can be restored on unmute
                currentVolume = player?.volume!!
                player?.volume = 0f
            }
            else
            {
                currentVolume?.let { player?.volume = it }
            }
        }
    }

}
