/*
 * Plays a bundled onboarding video, either as a 360-degree panorama through the Orion SDK or as a
 * flat video through ExoPlayer, and opens MyTabsActivity when playback ends or fails.
 * setOrionContext must run before initialize: it creates the OrionContext and clears
 * isOrionPlayerAvailable if native loading or setup throws. initialize takes the panorama path
 * only when that flag is still true, a container was passed and ActivityUtils reports the required
 * sensors. The helper observes the activity lifecycle, forwards each event to the OrionContext,
 * and on destroy cancels the pending skip callback and releases any ExoPlayer.
 */
package com.ralnoza.mea.onboarding

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.utils.ActivityUtils
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import fi.solnotec.orion360.sdk.pro.OrionContext
import fi.solnotec.orion360.sdk.pro.OrionScene
import fi.solnotec.orion360.sdk.pro.item.OrionCamera
import fi.solnotec.orion360.sdk.pro.item.OrionPanorama
import fi.solnotec.orion360.sdk.pro.licensing.LicenseManager
import fi.solnotec.orion360.sdk.pro.licensing.LicenseStatus
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture
import fi.solnotec.orion360.sdk.pro.texture.OrionVideoTexture
import fi.solnotec.orion360.sdk.pro.view.OrionView
import fi.solnotec.orion360.sdk.pro.view.OrionViewContainer
import fi.solnotec.orion360.sdk.pro.viewport.OrionDisplayViewport
import fi.solnotec.orion360.sdk.pro.widget.SimpleTouchController
import org.json.JSONObject
import timber.log.Timber

class OnboardingHelper : DefaultLifecycleObserver {


    /**
     * Null until setOrionContext runs; the lifecycle callbacks reach it through safe calls, so
     * they skip it while it is null.
     */
    var mOrionContext: OrionContext? = null
    private var mTexture: OrionTexture? = null
    private var mPanorama: OrionPanorama? = null
    private var mCamera: OrionCamera? = null
    private var mView: OrionView? = null
    private var mTouchController: SimpleTouchController? = null
    private var mScene: OrionScene? = null
    /**
     * Starts true and is cleared by setOrionContext on failure; initialize reads it once to choose
     * between the panorama and the flat-video path.
     */
    var isOrionPlayerAvailable: Boolean = true
    /**
     * The activity passed to initialize; navigateToHome and configureNormalView do nothing while
     * it is null.
     */
    private var context: AppCompatActivity? = null
    /**
     * Only set on the flat-video path; releasePlayer sets it back to null.
     */
    private var player: ExoPlayer? = null
    /**
     * Bound to the main looper, so the delayed skip callback runs on the UI thread.
     */
    private val skipHandler = Handler(Looper.getMainLooper())
    /**
     * The helper registers as an observer before branching, so both paths get lifecycle forwarding
     * and onDestroy cleanup, and both start the skip timer. On the panorama path the order
     * matters: setOrionConfig creates the panorama, camera and scene, setOrionView binds the
     * camera and scene to a view, and playVideo binds the texture to that panorama.
     */
    fun initialize(
        orionViewContainer: OrionViewContainer?,
        context: AppCompatActivity,
        lifecycle: Lifecycle,
        normalVideoView: StyledPlayerView,
        fadeSkipButton: () -> Unit
    ) {
        this.context = context
        registerLifecycle(lifecycle)
        if (isOrionPlayerAvailable && orionViewContainer != null && ActivityUtils.checkIfRequiredSensorsAvailable(
                context
            )
        ) {
            setOrionConfig()
            setOrionView(orionViewContainer)
            playVideo(context)
            setSkipDelayTimer(context, fadeSkipButton)
        } else {
            // The container may be null here, in which case there is nothing to hide.
            orionViewContainer?.visibility = View.GONE
            configureNormalView(normalVideoView)
            setSkipDelayTimer(context, fadeSkipButton)
        }


    }

    private fun setSkipDelayTimer(context: AppCompatActivity, fadeSkipButton: () -> Unit) {
        val sharedPref = context.getSharedPreferences(
            "com.ralnoza.mea_preferences", Context.MODE_PRIVATE
        )
        // The preference is stored in seconds and converted to milliseconds; with no stored value
        // the default 3 gives 3000 ms.
        val skipDelay = sharedPref.getInt("onboardingSkipDelay", 3) * 1000

        // Fade out the skip button after the configured delay (seconds)
        skipHandler.postDelayed({
            fadeSkipButton.invoke()
            // Sent from the timer itself, at the moment the button fades, with an empty property
            // object.
            AnalyticsManager.getInstance().track(Event.EVENT_ONBOARDING_SKIPPED, JSONObject())
        }, skipDelay.toLong())
    }

    private fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    private fun setVideoContentListener() {
        // The safe cast yields null for any texture that is not an OrionVideoTexture, and then no
        // listener is attached.
        val videoTexture = mTexture as? OrionVideoTexture
        // Completion, video errors and exceptions all lead to navigateToHome; the other callbacks
        // only log.
        videoTexture?.addTextureListener(object : OrionVideoTexture.ListenerBase() {
            override fun onVideoPrepared(texture: OrionVideoTexture?) {
                super.onVideoPrepared(texture)
                Log.i("Video Player", "Prepared")
            }

            override fun onVideoStarted(texture: OrionVideoTexture?) {
                super.onVideoStarted(texture)
                Log.i("Video Player", "Started")
            }

            override fun onVideoCompleted(texture: OrionVideoTexture?) {
                super.onVideoCompleted(texture)
                Log.i("Video Player", "onVideoCompleted")
                if (context != null) {
                    navigateToHome()
                }
            }

            override fun onVideoPlayerDestroyed(texture: OrionVideoTexture?) {
                super.onVideoPlayerDestroyed(texture)
                Log.i("Video Player", "onVideoPlayerDestroyed")
            }

            override fun onVideoSizeChanged(texture: OrionVideoTexture?, width: Int, height: Int) {
                super.onVideoSizeChanged(texture, width, height)
                Log.i("Video Player", "onVideoSizeChanged")
            }

            override fun onVideoBufferingStart(texture: OrionVideoTexture?) {
                super.onVideoBufferingStart(texture)
                Log.i("Video Player", "onVideoBufferingStart")
            }

            override fun onVideoBufferingEnd(texture: OrionVideoTexture?) {
                super.onVideoBufferingEnd(texture)
                Log.i("Video Player", "onVideoBufferingEnd")
            }

            override fun onVideoError(texture: OrionVideoTexture?, what: Int, extra: Int) {
                super.onVideoError(texture, what, extra)
                Log.i("Video Player", "onVideoError $what $extra")
                if (context != null) {
                    navigateToHome()
                }
            }

            override fun onException(texture: OrionTexture?, e: Exception?) {
                super.onException(texture, e)
                Log.i("Video Player", "onException")
                if (context != null) {
                    navigateToHome()
                }
            }

            override fun onVideoInfo(texture: OrionVideoTexture?, what: Int, message: String?) {
                super.onVideoInfo(texture, what, message)
                Log.i("Video Player", "onVideoInfo")
            }
        })
    }

    private fun playVideo(context: AppCompatActivity) {
        val resources = context.resources
        // Create a video resource uri reference based on the video name/resource id.
        val videoUrl =
            (Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(R.raw.onboarding_video))
                .appendPath(
                    resources.getResourceTypeName(R.raw.onboarding_video)
                )
                .appendPath(
                    resources.getResourceEntryName(
                        R.raw.onboarding_video
                    )
                )
                .build())

        // Skipped on the first call, since mTexture starts null; on a later call the old texture
        // is unbound from the panorama before it is destroyed.
        if (mTexture != null) {
            mPanorama?.releaseTextures() // reclaim textures from the previous playback
            mTexture?.destroy()
        }

        // Create a video player instance to play the above uri
        mTexture = OrionTexture.createTextureFromURI(mOrionContext, context, videoUrl.toString())

        // Set the created player instance to the panorama scene item
        mPanorama?.bindTextureFull(0, mTexture)
        // Runs after the new texture is created, so the listener is attached to the texture now
        // bound to the panorama.
        setVideoContentListener()
    }

    /**
     * Builds the scene graph that setOrionView and playVideo rely on. Sensor fusion is bound both
     * as a scene routine and as the controller of the camera, and the touch controller drives that
     * same camera, so sensors and touch both move one view direction.
     */
    private fun setOrionConfig() {
        mOrionContext?.sensorFusion?.setMagnetometerEnabled(false)

        mScene = OrionScene(mOrionContext)
        mScene?.bindRoutine(mOrionContext?.sensorFusion)

        mPanorama = OrionPanorama(mOrionContext)
        mScene?.bindSceneItem(mPanorama)


        mCamera = OrionCamera(mOrionContext)
        // The default yaw and the current yaw are both 0, so the camera starts at the same heading
        // it resets to.
        mCamera?.setDefaultRotationYaw(0.0f)
        mCamera?.zoomMax = 3.0f
        mCamera?.setRotationYaw(0.0f)

        // Bind fused sensor routines to the camera
        mOrionContext?.sensorFusion?.bindControllable(mCamera)

        // Create and add a simple touch controller widget to the scene
        mTouchController = SimpleTouchController(mOrionContext, mCamera)
        mScene?.bindWidget(mTouchController)
    }

    /**
     * UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch; without it a
     * missing native library would not be caught here. Either failure makes initialize take the
     * flat-video path.
     */
    fun setOrionContext(context: AppCompatActivity) {
        try {
            // Initialize Orion context
            mOrionContext = OrionContext()
            mOrionContext?.onCreate(context)


            // Verify the Orion license
            verifyOrionLicense(context)
        } catch (e: UnsatisfiedLinkError) {
            isOrionPlayerAvailable = false
        } catch (e: Exception) {
            isOrionPlayerAvailable = false
        }
    }

    /**
     * Tries each license found in the assets in order, logs each result and stops at the first
     * with status OK. With no license sources the loop never runs. The outcome is only logged and
     * does not change isOrionPlayerAvailable.
     */
    private fun verifyOrionLicense(context: AppCompatActivity) {
        val licenseManager = mOrionContext?.licenseManager
        val licenseSources = LicenseManager.findLicensesFromAssets(context)
        for (licenseSource in licenseSources) {
            val licenseVerifier =
                licenseManager?.verifyLicense(context, licenseSource)
            Timber.i("Orion360 license " + licenseVerifier?.licenseSource?.uri + " verified: " + licenseVerifier?.licenseStatus)
            if (licenseVerifier?.licenseStatus == LicenseStatus.OK) {
                break
            }
        }
    }

    /**
     * Relies on setOrionConfig having created mCamera and mScene. The viewport is a single
     * fullscreen one with fixed landscape coordinates.
     */
    private fun setOrionView(orionView: OrionViewContainer?) {
        if (orionView != null) {
            // Create a view which will be used to render the panoramic image on the screen
            mView = OrionView(mOrionContext)

            // Bind view to the OrionViewContainer view
            orionView.bindView(mView)

            // Bind camera and scene to the view
            mView?.bindDefaultCamera(mCamera)
            mView?.bindDefaultScene(mScene)

            // Set up a single viewport to display the panorama fullscreen
            // (landscape orientation)
            mView?.bindViewports(
                OrionDisplayViewport.VIEWPORT_CONFIG_FULL,
                OrionDisplayViewport.CoordinateType.FIXED_LANDSCAPE
            )
        }
    }

    /**
     * Start and resume call super before Orion; pause and stop call Orion before super, mirroring
     * that order.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mOrionContext?.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mOrionContext?.onResume()
        // Fires on every resume, so returning to this screen from the background logs the screen
        // again.
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_ONBAORDING)

    }

    override fun onPause(owner: LifecycleOwner) {
        mOrionContext?.onPause()
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        mOrionContext?.onStop()
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A null token removes every pending callback, so the fade and analytics callback cannot
        // run after destroy.
        skipHandler.removeCallbacksAndMessages(null)
        mOrionContext?.onDestroy()
        super.onDestroy(owner)
        releasePlayer()
    }

    /**
     * Stops, then releases, then clears the field, so a second call finds null and does nothing.
     */
    private fun releasePlayer() {
        player?.let { player ->
            player.stop()
            player.release()
            this.player = null
        }
    }

    fun navigateToHome() {
        context?.apply {
            val intent = Intent(this, MyTabsActivity::class.java)
            // Together these flags clear the existing task so MyTabsActivity starts as the root of
            // a new one, and finish closes the onboarding activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            // Applies the fade animations to this transition in place of the default ones.
            overridePendingTransition(R.anim.fade_in_500, R.anim.fade_out_300)
            finish()
        }

    }

    /**
     * The view is made visible even when context is null, but the player is only built when the
     * activity is set.
     */
    private fun configureNormalView(normalVideoView: StyledPlayerView) {
        normalVideoView.visibility = View.VISIBLE
        context?.let {

            val mContext = it

            // 1. Create a default TrackSelector
            val trackSelector = DefaultTrackSelector(mContext)
            trackSelector.setParameters(
                trackSelector.buildUponParameters()
                    .setMaxVideoSizeSd()
            )

            // Make sure to enable decoder fallback
            val renderersFactory =
                DefaultRenderersFactory(mContext)
            // Lets the player try other decoders when the first choice fails to initialize.
            renderersFactory.setEnableDecoderFallback(true)
            // Prefer extension renderers over the platform ones when available.
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)

            // 2. Create the player
            player =
                ExoPlayer.Builder(mContext).setTrackSelector(trackSelector)
                    .setRenderersFactory(renderersFactory)
                    .build()
            player?.let {
                // The player is attached to the view before the media is set and prepared;
                // playWhenReady starts playback once buffering allows.
                normalVideoView.player = it
                val resources = mContext.resources
                // Create a video resource uri reference based on the video name/resource id.
                val videoUrl =
                    (Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(resources.getResourcePackageName(R.raw.onboarding_video))
                        .appendPath(
                            resources.getResourceTypeName(R.raw.onboarding_video)
                        )
                        .appendPath(
                            resources.getResourceEntryName(
                                R.raw.onboarding_video
                            )
                        )
                        .build())
                val mediaSource = buildMediaSource(videoUrl, mContext)
                it.setMediaSource(mediaSource)
                // Prepare player with source
                it.prepare()
                // Play the video if no issues
                it.playWhenReady = true
                // Errors and the end of playback both lead to navigateToHome.
                it.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        navigateToHome()
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        // STATE_ENDED is reached once the player has played to the end of the
                        // media.
                        if (playbackState == Player.STATE_ENDED) {
                            navigateToHome()
                        }
                    }
                })

            }
        }
    }

    /**
     * DefaultDataSource can read android.resource URIs, so it serves the raw resource; a
     * progressive source suits a single media file.
     */
    private fun buildMediaSource(
        uri: Uri,
        mContext: AppCompatActivity
    ): MediaSource {
        // Create a default DataSource factory
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSource.Factory(mContext)
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    }

}
