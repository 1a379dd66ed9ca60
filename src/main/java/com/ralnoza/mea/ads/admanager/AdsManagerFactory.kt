/*
 * Shows one ad at a time inside adContainer by walking adListItems in order and falling back to
 * the next entry whenever the current one fails. initiateAdManager reads the entry at currentIndex
 * and dispatches on its platform and type to a Google Ad Manager native or medium-rectangle
 * loader, a Teads in-read placement or an IMA video request. Every failure callback increments
 * currentIndex and calls initiateAdManager again, so the chain stops once the index passes the
 * list's end. Each loader clears adContainer before adding its view and sets the dimension ratio
 * of adParent. As a lifecycle observer the class pauses and resumes the IMA manager and frees
 * native and IMA resources on destroy.
 */
package com.ralnoza.mea.ads.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralnoza.mea.R
import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.ads.AdsTypeEnum
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRatio
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdListener
import tv.teads.sdk.TeadsSDK
import tv.teads.sdk.renderer.InReadAdView

/**
 * adContainer receives the ad views, and adParent must carry ConstraintLayout.LayoutParams because
 * every branch casts them. bannerAds only matters for native ads, where it decides between a 16:9
 * box and no ratio.
 */
class AdsManagerFactory(
    val context: Context,
    private val adContainer: FrameLayout,
    private val adListItems: List<AdsInfoItem>,
    private val adParent: ConstraintLayout,
    private val bannerAds: Boolean = false
) :
    DefaultLifecycleObserver {

    /**
     * Position in adListItems of the entry being tried; only failure callbacks advance it, and
     * nothing resets it.
     */
    internal var currentIndex: Int = 0
    /**
     * The native ad currently shown; it is destroyed when a newer one arrives and in onDestroy.
     */
    var currentUnifiedNativeAd: NativeAd? = null
    /**
     * Set once an IMA entry is chosen, together with imaAdUnitId.
     */
    private var currentAdIma: Boolean = false
    private var imaAdUnitId: String? = ""


    private var player: ExoPlayer? = null
    private var playerView: StyledPlayerView? = null

    //Teads
    private var placementSettings: AdPlacementSettings = AdPlacementSettings.Builder().build()
    /**
     * Built once and reused for every Teads request this instance makes.
     */
    private var requestSettings: AdRequestSettings =
        AdRequestSettings.Builder().pageSlotUrl("http://teads.com").build()

    /**
     * The live IMA manager, or null when none is loaded; the lifecycle methods and playAd and
     * pauseAd act only on it.
     */
    internal var mAdsManager: AdsManager? = null
    /**
     * The IMA SDK loader from the latest initializeImaAds call; it is released before a new one is
     * created and on destroy.
     */
    private var imaSdkAdsLoader: AdsLoader? = null


    /**
     * Tries the entry at currentIndex; failure callbacks call back in here after advancing the
     * index, so this is recursive through asynchronous callbacks.
     */
    fun initiateAdManager() {
        // Guards the index: with three entries, indexes 0 to 2 pass (3 >= 3), while index 3 fails
        // (3 >= 4 is false) and the chain ends silently.
        if (adListItems.size >= currentIndex + 1) {
            val type = adListItems[currentIndex].type
            val adUnitId = adListItems[currentIndex].adUnitId
            val platform = adListItems[currentIndex].platform

            // A platform not matched below is skipped at once by advancing the index and recursing
            // synchronously.
            when (platform) {
                AdsPlatformEnum.AdManager -> {
                    when (type) {
                        AdsTypeEnum.Native -> {
                            initiateNativeAds(adUnitId)
                            if (!bannerAds) {
                                val params: ConstraintLayout.LayoutParams =
                                    adParent.layoutParams as ConstraintLayout.LayoutParams
                                // "H,16:9" makes ConstraintLayout derive the height from the
                                // width, so a width of 1600 px gives a height of 900 px.
                                params.dimensionRatio = "H,16:9"
                                adParent.layoutParams = params
                            }
                            else {
                                val params: ConstraintLayout.LayoutParams =
                                    adParent.layoutParams as ConstraintLayout.LayoutParams
                                // Clearing the ratio lets adParent size itself from its own layout
                                // params, which suits banner-style native ads.
                                params.dimensionRatio = null
                                adParent.layoutParams = params


                            }
                        }
                        AdsTypeEnum.Mpu -> {
                            initiateMpuAds(adUnitId)
                        }
                        else -> {

                        }
                    }
                }
                AdsPlatformEnum.Teads -> {
                    initiateTeadsAds(adUnitId)
                }
                // Both IMA platform values take the same path: remember the tag, fix the 16:9 box
                // and request video ads.
                AdsPlatformEnum.Ima, AdsPlatformEnum.ImaAds -> {
                    currentAdIma = true
                    imaAdUnitId = adUnitId
                    val params: ConstraintLayout.LayoutParams =
                        adParent.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "H,16:9"
                    adParent.layoutParams = params

                    initializeImaAds(adUnitId)
                }
                else -> {
                    currentIndex++
                    initiateAdManager()
                }
            }
        }
    }

    /**
     * Loads a single native ad; success replaces the container's content and failure moves on to
     * the next entry.
     */
    private fun initiateNativeAds(adUnitId: String?) {

        val builder: AdLoader.Builder = AdLoader.Builder(context, adUnitId)

        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            if (currentUnifiedNativeAd != null) {
                currentUnifiedNativeAd!!.destroy()
            }
            currentUnifiedNativeAd = unifiedNativeAd
            val view =
                LayoutInflater.from(context).inflate(R.layout.admanager_native_ads_layout, null)
            // The layout's root view must be a NativeAdView, or this cast throws.
            val adView: NativeAdView = view as NativeAdView
            populateUnifiedNativeAdView(unifiedNativeAd, adView)
            adContainer.removeAllViews()
            adContainer.addView(adView)
        }


        // Video creatives start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (currentUnifiedNativeAd != null) {
                    currentUnifiedNativeAd!!.destroy()
                }
                // Advancing and retrying happens before the error is printed, so the log line
                // follows the start of the next attempt.
                currentIndex++
                initiateAdManager()
                val error =
                    "\"\n            domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}\n          "
                println("AdManagerError: $error")
            }
        }).build()

        // The request carries no targeting; only the ad unit id picks the ad.
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }

    /**
     * Binds the native ad to the inflated view and hooks the video controller when there is video.
     */
    private fun populateUnifiedNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {

        // The layout must contain a MediaView with id ad_media.
        val mediaView: MediaView = adView.findViewById<MediaView>(R.id.ad_media)

        // Set the media view.
        adView.mediaView = mediaView

        mediaView.setMediaContent(nativeAd.mediaContent)

        // The media view is registered and given its content before setNativeAd, which ties the ad
        // to the asset views already registered on adView.
        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad, if it has media content.
        val vc = nativeAd.mediaContent?.videoController

        // Image-only ads have no video content, so the callbacks are only attached when there is
        // video to play.
        if (vc != null && vc.hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.

            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {

                // Only the default behaviour runs when the video ends; nothing here advances or
                // reloads.
                override fun onVideoEnd() {

                    super.onVideoEnd()

                }

            }
        }
    }

    /**
     * Shows a fixed 300x250 medium-rectangle banner; the view is added before loading, so it
     * appears once it is filled.
     */
    private fun initiateMpuAds(adUnitId: String?) {
        val adView = com.google.android.gms.ads.AdView(context)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = adUnitId

        adContainer.removeAllViews()
        adContainer.addView(adView)

        val params: ConstraintLayout.LayoutParams =
            adParent.layoutParams as ConstraintLayout.LayoutParams
        // A medium rectangle has a fixed size, so the 16:9 ratio is cleared.
        params.dimensionRatio = null
        adParent.layoutParams = params

        val adRequest = AdManagerAdRequest.Builder().build()
        // Start loading the ad in the background.
        adView.loadAd(adRequest)

        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {


            }

            // Only a failed load matters here: it moves the chain to the next entry, and the other
            // callbacks are empty.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                currentIndex++
                initiateAdManager()
            }

            override fun onAdOpened() {


            }

            override fun onAdClicked() {

            }

            override fun onAdClosed() {

            }
        }
    }

    /**
     * Requests a Teads in-read ad for a numeric placement id; a null id returns without loading or
     * advancing currentIndex.
     */
    private fun initiateTeadsAds(adId: String?) {
        if (adId == null) {
            return
        }
        adContainer.removeAllViews()

        val params: ConstraintLayout.LayoutParams =
            adParent.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "H,16:9"
        adParent.layoutParams = params

        // A placement id that does not parse as an integer falls back to 0 rather than throwing.
        TeadsSDK.createInReadPlacement(
            context,
            adId.toIntOrNull() ?: 0,
            placementSettings
        )
            .requestAd(
                requestSettings,
                object : InReadAdListener {
                    override fun onAdReceived(inReadAdView: InReadAdView, adRatio: AdRatio) {
                        Log.d("AdsManagerFactory", "teads loaded")
                        // The ad view is inserted at child index 0, so it stays ahead of the
                        // tracker view in the container's child order.
                        adContainer.addView(inReadAdView, 0)
                    }

                    // The tracker view is appended after whatever is already in the container.
                    override fun adOpportunityTrackerView(v: AdOpportunityTrackerView) {
                        Log.d("AdsManagerFactory", "teads loaded")
                        adContainer.addView(v)
                    }

                    // Both Teads error paths log and then fall through to the next entry in the
                    // list.
                    override fun onAdError(errorCode: Int, errorMessage: String) {
                        Log.d("AdsManagerFactory", "teads error msg" + errorCode + " " + errorMessage)
                        currentIndex++
                        initiateAdManager()
                    }

                    override fun onFailToReceiveAd(s: String) {
                        Log.d("AdsManagerFactory", "teads error msg" + s)
                        currentIndex++
                        initiateAdManager()
                    }

                    override fun onAdRatioUpdate(adRatio: AdRatio) {
                    }

                    override fun onAdClicked() {
                        // Facultative
                    }

                    override fun onAdClosed() {
                        // Facultative
                    }

                    override fun onAdExpandedToFullscreen() {
                        // Facultative
                    }

                    override fun onAdCollapsedFromFullscreen() { // Facultative
                    }

                    override fun onAdImpression() {
                        // Facultative
                    }
                })
    }


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

    }

    /**
     * The position argument is ignored; this only resumes the current IMA manager if there is one.
     */
    fun playAd(position: Int) {
        mAdsManager?.resume()
    }

    /**
     * Only IMA playback follows the host lifecycle; native, banner and Teads views are not paused
     * or resumed here.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mAdsManager?.resume()
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mAdsManager?.pause()
    }

    fun pauseAd(position: Int) {
        mAdsManager?.pause()
    }

    /**
     * Destroys the IMA manager without requesting a new one; a later load needs another
     * initializeImaAds or initiateAdManager call.
     */
    fun onRefreshed() {
        if (mAdsManager != null) {
            mAdsManager?.destroy()
            mAdsManager = null
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Frees the IMA manager, the native ad and both IMA loaders, and nulls the nullable references
     * so repeated calls do nothing for them.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (mAdsManager != null) {
            mAdsManager?.destroy()
            mAdsManager = null
        }
        currentUnifiedNativeAd?.destroy()
        currentUnifiedNativeAd = null
        adsLoader.release()
        imaSdkAdsLoader?.release()
        imaSdkAdsLoader = null
    }

    /**
     * An ExoPlayer IMA loader built when the object is constructed; in this class it is only
     * released, on destroy and before each IMA reload.
     */
    private var adsLoader = ImaAdsLoader.Builder(context).build()
    /**
     * Inflates the IMA layout and requests a video ad for the tag in adUnitId; the loaded manager
     * is stored in mAdsManager, and autoPlay is false on the first load and true on reloads after
     * completion or skip.
     */
    internal fun initializeImaAds(adUnitId: String?, autoPlay: Boolean = false) {


        val view = LayoutInflater.from(context).inflate(
            R.layout.admanager_ima_ads_layout,
            null
        )

        // Any earlier ad view is removed so the video player is the container's only child.
        adContainer.removeAllViews()
        adContainer.addView(view)



        // The SDK work runs in a coroutine on the main thread and is not tied to any lifecycle
        // scope.
        GlobalScope.launch(Dispatchers.Main) {
            val imaSdkFactory = ImaSdkFactory.getInstance()

            val adDisplayContainer = imaSdkFactory?.createAdDisplayContainer()
            // The ad display container is the videoplayer view from the freshly inflated layout.
            adDisplayContainer?.adContainer = view.findViewById<ViewGroup>(R.id.videoplayer)

            // Create an AdsLoader.
            val settings = imaSdkFactory?.createImaSdkSettings()
            // The previous SDK loader is released before it is replaced, so at most one is kept.
            imaSdkAdsLoader?.release()
            val adsLoader: AdsLoader? =
                imaSdkFactory?.createAdsLoader(context, settings, adDisplayContainer)
            imaSdkAdsLoader = adsLoader

            // Add listeners for when ads are loaded and for errors.
            adsLoader?.apply {
                // A loader-level error, such as a failed tag request, moves the chain to the next
                // entry.
                addAdErrorListener { adErrorEvent ->
                    Log.i("Ads Manager ", "Event: ${adErrorEvent?.error}")
                    currentIndex++
                    initiateAdManager()
                }
                // Inside this block the local adsLoader shadows the field of the same name, so the
                // field is reached through this@AdsManagerFactory.
                addAdsLoadedListener { adsManagerLoadedEvent ->
                    // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
                    // events for ad playback and errors.
                    mAdsManager = adsManagerLoadedEvent.adsManager

                    val adsRenderingSettings: AdsRenderingSettings =
                        imaSdkFactory.createAdsRenderingSettings()
                    // Preloading lets the SDK fetch media before start is called.
                    adsRenderingSettings.enablePreloading = true

                    // Attach listeners to the AdsManager.
                    mAdsManager?.apply {
                        // A playback error tears down this manager and moves on to the next entry
                        // instead of retrying the same tag.
                        addAdErrorListener { adErrorEvent ->
                            // Handle the error logging.
                            Log.i("Ads Manager ", "Event: ${adErrorEvent?.error}")

                            destroy()
                            mAdsManager = null
                            currentIndex++
                            initiateAdManager()

                        }
                        // Listeners are attached before init below, so the LOADED event that
                        // triggers start is not missed.
                        addAdEventListener { adEvent ->

                            Log.i("Ads Manager ", "Event: ${adEvent?.type}")

                            when (adEvent?.type) {
                                AdEvent.AdEventType.LOADED -> {
                                    // Ads are ready to be played.
                                    start()
                                }
                                AdEvent.AdEventType.STARTED -> {
                                }
                                AdEvent.AdEventType.PAUSED -> {
                                }
                                // Teardown is posted so it runs after this event callback returns
                                // rather than destroying the manager inside its own listener.
                                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                                    // Tear down the finished ad and load it again.
                                    Handler(Looper.getMainLooper()).post {
                                        // If SKIPPED and ALL_ADS_COMPLETED both post, the second
                                        // post runs before a new manager can load, finds
                                        // mAdsManager null and does nothing, so only one reload
                                        // starts.
                                        if (mAdsManager != null) {
                                            mAdsManager?.destroy()
                                            mAdsManager = null
                                            // This releases the ExoPlayer loader field, not the
                                            // SDK loader, which initializeImaAds releases itself.
                                            this@AdsManagerFactory.adsLoader.release()
                                            initializeImaAds(adUnitId, true)
                                        }
                                    }
                                }
                                AdEvent.AdEventType.SKIPPED -> {
                                    // Tear down the skipped ad and load it again.
                                    Handler(Looper.getMainLooper()).post {
                                        if (mAdsManager != null) {
                                            mAdsManager?.destroy()
                                            mAdsManager = null
                                            this@AdsManagerFactory.adsLoader.release()
                                            initializeImaAds(adUnitId, true)
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                        // Initialize the ads manager
                        init(adsRenderingSettings)
                    }

                }
            }

            val issueAdsRequest: AdsRequest? = imaSdkFactory?.createAdsRequest()


            // For IMA entries adUnitId holds the ad tag URL, not an ad unit id.
            issueAdsRequest?.adTagUrl = adUnitId

            // The request declares that the ad will play with sound, unlike the muted native
            // video.
            issueAdsRequest?.setAdWillPlayMuted(false)

            issueAdsRequest?.setAdWillAutoPlay(autoPlay)
            adsLoader?.requestAds(issueAdsRequest)
        }
    }


}
