/*
 * Drives the player screen's ads from four SDKs. IMA video ads play inside the shared container,
 * and AdMob native ads are inflated into that same container. Teads in-read ads go into a frame
 * the caller supplies, and AdMob or Ad Manager interstitials are shown as soon as they load.
 * initAds must run before showIMAAds, because requestAds needs the factory and loader that initIMA
 * creates. Start and stop are reported to the presenter as an AdStatusEnum status paired with an
 * AdSourceEnum value. onActivityResumed, onPaused and onActivityDestroy resume, pause and release
 * the held IMA manager and native ad.
 */
package com.ralnoza.mea.player

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.AdInfo
import com.ralnoza.mea.enums.AdSourceEnum
import com.ralnoza.mea.enums.AdStatusEnum
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Timer
import kotlin.concurrent.timerTask
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRatio
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdListener
import tv.teads.sdk.TeadsSDK
import tv.teads.sdk.VideoPlaybackListener
import tv.teads.sdk.renderer.InReadAdView
import timber.log.Timber

/**
 * Registers itself as the IMA error and event listener on the loader and on each loaded manager,
 * so one onAdError/onAdEvent pair handles both. The container passed here serves both IMA and
 * native AdMob ads.
 */
class PlayerAdsManager(
    private val context: Context?,
    private val container: ViewGroup?,
    private val holder: PlayerHolder,
    val presenter: PlayerContract.Presenter,
    val playerFragment: PlayerFragment
) : AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {
    companion object {
        const val TAG: String = "PlayerAdsManager"
    }
    /**
     * Set by initIMA and null until initAds runs, so requestAds does nothing before that.
     */
    private var mSdkFactory: ImaSdkFactory? = null
    private var mAdsLoader: AdsLoader? = null
    /**
     * Replaced on every ads-loaded event and cleared by onActivityDestroy. Pause and resume act on
     * whichever manager is current.
     */
    private var mAdsManager: AdsManager? = null
    /**
     * Assigned only in showAdMob. The reloads in populateUnifiedNativeAdView go through it, and
     * they only run for ads this loader delivered.
     */
    lateinit var adLoader: AdLoader
    private var imaAdContainer: ViewGroup? = null
    /**
     * Kept so the previous native ad can be destroyed when a new one replaces it, and again on
     * activity destroy.
     */
    private var currentNativeAd: NativeAd? = null

    fun initAds() {
        initIMA(context, container)
    }

    private fun initIMA(
        context: Context?,
        container: ViewGroup?
    ) {
        // The IMA display container draws into the same container that showAdMob later clears and
        // fills.
        imaAdContainer = container
        // Create an AdsLoader.
        mSdkFactory = ImaSdkFactory.getInstance()
        val mAdDisplayContainer = mSdkFactory?.createAdDisplayContainer()
        mAdDisplayContainer?.adContainer = imaAdContainer
        val settings = mSdkFactory?.createImaSdkSettings()
        mAdsLoader = mSdkFactory?.createAdsLoader(context, settings, mAdDisplayContainer)
        mAdsLoader?.addAdErrorListener(this)
        // Each loaded manager replaces the last, and destroying the old one first leaves only one
        // manager alive. init() begins loading, and start() waits for the LOADED event in
        // onAdEvent.
        mAdsLoader?.addAdsLoadedListener(AdsLoader.AdsLoadedListener { adsManagerLoadedEvent ->
            mAdsManager?.destroy()
            mAdsManager = adsManagerLoadedEvent.adsManager
            if (mAdsManager != null) {
                mAdsManager!!.addAdErrorListener(this@PlayerAdsManager)
                mAdsManager!!.addAdEventListener(this@PlayerAdsManager)
                mAdsManager!!.init()
            }
        })
    }

    /**
     * Errors are only logged. No status is posted and the container's visibility is left
     * unchanged.
     */
    override fun onAdError(adEvent: AdErrorEvent?) {
        Log.i(TAG, "Event: " + adEvent?.error)
    }

    /**
     * LOADED starts playback. STARTED and AD_BREAK_ENDED post STARTED and STOPPED for the IMA
     * source, and all other event types are only logged.
     */
    override fun onAdEvent(adEvent: AdEvent?) {
        Log.i(TAG, "Event: " + adEvent?.type)
        when (adEvent?.type) {
            AdEvent.AdEventType.LOADED -> mAdsManager?.start()
            AdEvent.AdEventType.STARTED -> {
                presenter.postAdsStatus(AdStatusEnum.STARTED.status,AdSourceEnum.IMA.value.toString())

            }
            AdEvent.AdEventType.AD_BREAK_ENDED -> {
                presenter.postAdsStatus(AdStatusEnum.STOPPED.status,AdSourceEnum.IMA.value.toString())
            }
            else -> {
            }
        }
    }

    /**
     * The container is made visible before the request, which also lets onPaused and
     * onActivityResumed act on the IMA manager. The ad info's unitId is used as the ad tag URL.
     * Any exception is recorded to Crashlytics instead of propagating.
     */
    fun showIMAAds(adItem: AdInfo?, currentPosition: Long?, duration: Long?) {
        try {
            container?.visibility = View.VISIBLE
            requestAds(adItem?.unitId, currentPosition, duration) }
        catch (e:Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Binds the native ad's media and click views, then plays the video if the ad has one. A video
     * ad reloads a fresh ad when it ends, and an ad without video reloads after a delay. nativeAd
     * is assigned after the asset views are set, so the view is registered with its assets already
     * wired.
     */
    private fun populateUnifiedNativeAdView(activity: FragmentActivity,nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(R.id.clickable)

        if(adView.callToActionView==null)
            adView.findViewById<FrameLayout>(R.id.clickable).visibility= View.GONE

        val mediaContent = nativeAd.mediaContent
        val videoController = mediaContent?.videoController


        // Each reload goes through adLoader, so its result arrives in showAdMob's forNativeAd
        // callback and replaces this ad in the container.
        videoController?.videoLifecycleCallbacks =
            object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                    adLoader.loadAd(AdRequest.Builder().build())
                }

            }
        // If this NativeAd includes video assets, start playing video.
        if (videoController != null) {
            if (videoController.hasVideoContent()) {
                videoController.play()
                Log.d("PlayerAdsManager", "Ad has video content")
            } else {
                Log.d("PlayerAdsManager", "Ad doesnt have  video content")
                // An ad without video is replaced after 30 s (30 * 1000 ms). The reload is skipped
                // if the activity is below STARTED by then. The task hands the load to the main
                // thread.
                val timer = Timer()
                timer.schedule(timerTask {
                    activity.runOnUiThread {
                        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            adLoader.loadAd(AdRequest.Builder().build())
                        }
                    }
                }, 30 * 1000)
            }
        }
        // Set your native ad.
        adView.nativeAd = nativeAd
    }

    /**
     * Does nothing unless both position and duration are known. The null checks also let the
     * lambda below capture them as non-null Long values.
     */
    private fun requestAds(adTagUrl: String?, currentPosition: Long?, duration: Long?) {
        if(currentPosition!=null && duration!=null) {
            val request = mSdkFactory?.createAdsRequest()

            request?.adTagUrl = adTagUrl
            request?.setAdWillPlayMuted(true)

            request?.contentProgressProvider =
                ContentProgressProvider {
                    when {
                        duration <= 0 -> {
                            VideoProgressUpdate.VIDEO_TIME_NOT_READY
                        }
                        else -> {
                            VideoProgressUpdate(currentPosition, duration)
                        }
                    }
                }
            // If initAds has not run, mSdkFactory and mAdsLoader are null, request is null, and
            // nothing is sent.
            mAdsLoader?.requestAds(request)
        }
    }

    /**
     * These placement and request settings are shared by every showTeads call.
     */
    private var placementSettings = AdPlacementSettings.Builder()
        .build()

    private var requestSettings = AdRequestSettings.Builder()
        .pageSlotUrl("http://teads.com")
        .build()

    /**
     * Loads one Teads in-read ad into advertFrame, replacing any earlier views, and does nothing
     * while context is null. A null teadsAdId becomes placement 0. Errors, clicks, impressions and
     * fullscreen changes are ignored. Only receipt, failure, the tracker view and video completion
     * have any effect.
     */
    fun showTeads(advertFrame:FrameLayout,teadsAdId:Int?,closeButton:ImageView,adBadge:ImageView) {
        if (advertFrame.childCount > 0) {
            advertFrame.removeAllViews()
        }
        context?.let {
            TeadsSDK.createInReadPlacement(
            it,
            teadsAdId ?: 0,
            placementSettings
        ).requestAd(requestSettings,object : InReadAdListener {
            override fun onAdReceived(inReadAdView: InReadAdView, adRatio: AdRatio) {
                // Inserted at index 0, so it sits before any tracker view already in the frame.
                // The close button and badge appear only once an ad has arrived.
                advertFrame.addView(inReadAdView, 0)
                closeButton.visibility = View.VISIBLE
                adBadge.visibility=View.VISIBLE
            }

            override fun onFailToReceiveAd(failReason: String) {
               Timber.d("teads error msg"+failReason)
                // Failure is reported to the fragment, and no ad status is posted.
                playerFragment.teadsAdsFailedToLoad()
            }

            override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
                advertFrame.addView(trackerView)
            }


            override fun onAdImpression() {}

            override fun onAdClicked() {}

            override fun onAdError(code: Int, description: String) {}

            override fun onAdClosed() {}

            override fun onAdExpandedToFullscreen() {}

            override fun onAdCollapsedFromFullscreen() {}

            override fun onAdRatioUpdate(adRatio: AdRatio) {}
        }
            , object :VideoPlaybackListener{
                // Completion asks the fragment to refresh and posts STOPPED for the Teads source.
                // This class never posts STARTED for Teads.
                override fun onVideoComplete() {
                    playerFragment.refreshTeadsAds()
                    presenter.postAdsStatus(AdStatusEnum.STOPPED.status,AdSourceEnum.Teads.value.toString())
                }

                override fun onVideoPause() {
                }

                override fun onVideoPlay() {
                }

            })
    }
    }

    /**
     * Declares the two callbacks that showTeads makes on playerFragment.
     */
    interface TeadsAdsInterface {
        fun refreshTeadsAds()
        fun teadsAdsFailedToLoad()
    }

    /**
     * Builds a native ad loader for adItem's unit and loads one ad, and each ad that arrives
     * replaces the container's content. It runs only with a non-null activity, and exceptions are
     * recorded to Crashlytics.
     */
    fun showAdMob(
        layoutInflater: LayoutInflater,
        activity: AppCompatActivity?,
        immersive_layout: ViewGroup?,
        adItem: AdInfo?,
        isAdPlaying:Boolean
    ){
        activity?.let {fragmentActivity->
        try {
            // While the container is hidden, the immersive layout is shown unless an ad is already
            // playing. Its background is cleared either way.
            container?.let {
                if(it.visibility== View.GONE){
                   if(!isAdPlaying) {
                       immersive_layout?.visibility = View.VISIBLE
                   }
                    immersive_layout?.setBackgroundResource(0)
                }
            }

            val builderAdMob = AdLoader.Builder(fragmentActivity, adItem?.unitId?:"")
            builderAdMob.forNativeAd { unifiedNativeAd ->
                // OnNativeAdLoadedListener implementation.
                try {
                    // The view is populated before it is swapped in. If inflating or binding
                    // throws, the current ad and the container stay as they were.
                    val adView = layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView
                    populateUnifiedNativeAdView(
                        fragmentActivity,
                        unifiedNativeAd,
                        adView
                    )
                    // The previous native ad is destroyed only after the new one is bound. Then
                    // all of the container's existing children are replaced by the new ad view.
                    currentNativeAd?.destroy()
                    currentNativeAd = unifiedNativeAd
                    container?.removeAllViews()
                    container?.addView(adView)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }
            // Video ads start muted and do not request custom controls.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .setCustomControlsRequested(false)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

            builderAdMob.withNativeAdOptions(adOptions)
            // A failed load hides the container. A successful load shows it and posts STARTED for
            // AdMob, and onAdClosed posts STOPPED. Reloads from populateUnifiedNativeAdView pass
            // through these same callbacks.
            adLoader = builderAdMob.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, "Failed to load native ad: " + adError.code)
                    container?.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.d(TAG, "on Ad loaded")
                    presenter.postAdsStatus(AdStatusEnum.STARTED.status,AdSourceEnum.AdMob.value.toString())
                    container?.visibility = View.VISIBLE
                }

                override fun onAdClosed() {
                    presenter.postAdsStatus(AdStatusEnum.STOPPED.status,AdSourceEnum.AdMob.value.toString())
                }
            }).build()
            // This is the first request. Later requests come from the video-end and timer reloads.
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        }
    }

     /**
      * Tells IMA the content has finished, which lets it play any post-roll break.
      */
     fun onVideoComplete() {
         mAdsLoader?.contentComplete()
     }

    /**
     * Releases the Teads view, the native ad and the IMA manager. Nulling the fields keeps later
     * pause or resume calls from reaching a destroyed manager.
     */
    fun onActivityDestroy(inReadAdView: InReadAdView?) {
            inReadAdView?.clean()
            currentNativeAd?.destroy()
            currentNativeAd = null
            mAdsManager?.destroy()
            mAdsManager = null
    }

    /**
     * The manager is resumed only while the container is visible, matching the check in onPaused.
     */
    fun onActivityResumed() {
        container?.let {
            if(it.visibility == View.VISIBLE) {
            mAdsManager?.resume()
            }
        }
    }

    /**
     * The manager is paused only while the container is visible. A hidden container leaves it
     * untouched.
     */
    fun onPaused() {
        container?.let {
            if(it.visibility ==View.VISIBLE) {
            mAdsManager?.pause()}
        }
    }

    /**
     * Loads an interstitial for unitId and shows it as soon as it loads, posting STARTED with the
     * AdMob source. A null unitId does nothing. No STOPPED is posted here, and failures are only
     * logged.
     */
    fun showAdmobInterstatial(activity: FragmentActivity, unitId: String?) {
        unitId?.let {
            var mInterstitialAd: InterstitialAd? = null
            var adRequest = AdRequest.Builder().build()
            InterstitialAd.load(activity, it, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    mInterstitialAd = null
                    Log.d(TAG, "on ad failed to load " + adError.code)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    mInterstitialAd?.show(activity)
                    presenter.postAdsStatus(AdStatusEnum.STARTED.status,AdSourceEnum.AdMob.value.toString())
                }
            })
        }
    }

    /**
     * Follows the same flow as showAdmobInterstatial through the Ad Manager API. STARTED is again
     * posted with the AdMob source.
     */
    fun showAdsManagerInterstatialAds(activity: FragmentActivity, unitId: String?) {
        unitId?.let {
            var mAdsManagerInterstitialAd: AdManagerInterstitialAd? = null
            var adRequest = AdManagerAdRequest.Builder().build()
            AdManagerInterstitialAd.load(activity, it, adRequest,
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                        mAdsManagerInterstitialAd = ad
                        mAdsManagerInterstitialAd?.show(activity)
                        presenter.postAdsStatus(AdStatusEnum.STARTED.status,AdSourceEnum.AdMob.value.toString())
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(TAG, "on ad failed to load " + adError.code)
                    }

                })
        }
    }
}
