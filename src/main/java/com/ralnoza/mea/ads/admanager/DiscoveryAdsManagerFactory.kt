/*
 * Picks an ad SDK by comparing the section's source with each platform name, then mounts that
 * SDK's view in adContainer. Every failure path ends in onAdFailed, which empties the container
 * and hides adParent. Nothing loads until initiateAdManager is called. Each loader clears
 * adContainer before it adds views. The Ad Manager view and the IMA ads manager are kept in
 * fields, so onResume, onPause and onDestroy can forward to them once this object observes a
 * lifecycle. The Teads placement is not kept, and it gets no lifecycle calls.
 */
package com.ralnoza.mea.ads.admanager

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdSection
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRatio
import tv.teads.sdk.AdRequestSettings
import tv.teads.sdk.InReadAdListener
import tv.teads.sdk.TeadsSDK
import tv.teads.sdk.renderer.InReadAdView

/**
 * Shows the one ad of a discover feed ad section in adContainer, from the platform its source
 * names (adManager, teads, ima or imaAds). An ad that fails to load, or a source it does not know,
 * collapses adParent, so the feed shows without it.
 */
class DiscoveryAdsManagerFactory(
    val context: Context,
    private val adContainer: FrameLayout,
    private val adSection: DiscoverySectionsAdSection,
    private val adParent: FrameLayout
) : DefaultLifecycleObserver {

    /**
     * Kept only so lifecycle callbacks can reach the view; null until an Ad Manager ad is set up.
     */
    private var adManagerAdView: AdManagerAdView? = null
    /**
     * Set when the IMA loader reports its ads loaded, not when the request goes out, so a pause
     * before then reaches nothing; cleared on destroy.
     */
    private var imaAdsManager: AdsManager? = null

    /**
     * A source that matches none of the platform names reaches else and hides the slot without
     * making any SDK call.
     */
    fun initiateAdManager() {
        val config = adSection.data
        when (adSection.source) {
            AdsPlatformEnum.AdManager.platform -> initiateAdManagerAd(config.adUnitId, config.width, config.height)
            AdsPlatformEnum.Teads.platform -> initiateTeadsAd(config.adUnitId)
            // Both IMA names take one path, and it reads adTagUrl instead of adUnitId.
            AdsPlatformEnum.Ima.platform, AdsPlatformEnum.ImaAds.platform -> initiateImaAd(config.adTagUrl)
            else -> onAdFailed()
        }
    }

    /**
     * Removing the views first drops any ad or tracker view already added, and GONE takes the
     * parent out of layout, so the feed closes the gap.
     */
    private fun onAdFailed() {
        adContainer.removeAllViews()
        adParent.visibility = View.GONE
    }

    private fun initiateAdManagerAd(adUnitId: String?, width: String?, height: String?) {
        val adView = AdManagerAdView(context)
        // A missing or non-numeric size becomes null: width "300" with height "abc" gives w=300
        // and h=null, so the fallback below applies.
        val w = width?.toIntOrNull()
        val h = height?.toIntOrNull()
        // A custom size needs both dimensions; otherwise the 300x250 medium rectangle is used.
        adView.setAdSizes(if (w != null && h != null) AdSize(w, h) else AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = adUnitId
        adView.adListener = object : AdListener() {
            // Only a load failure is handled; a loaded ad stays in the view added below.
            override fun onAdFailedToLoad(adError: LoadAdError) = onAdFailed()
        }
        // The view goes into the container before loadAd, so it is already in the layout when the
        // ad arrives.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adManagerAdView = adView
        adView.loadAd(AdManagerAdRequest.Builder().build())
    }

    private fun initiateTeadsAd(adUnitId: String?) {
        adContainer.removeAllViews()
        // A missing or non-numeric unit id is passed as 0 instead of skipping the request.
        TeadsSDK.createInReadPlacement(context, adUnitId?.toIntOrNull() ?: 0, AdPlacementSettings.Builder().build())
            .requestAd(AdRequestSettings.Builder().build(), object : InReadAdListener {
                override fun onAdReceived(inReadAdView: InReadAdView, adRatio: AdRatio) {
                    // Index 0 puts the ad first among the FrameLayout's children, so it is drawn
                    // under the tracker view whichever of the two is added first.
                    adContainer.addView(inReadAdView, 0)
                }
                override fun adOpportunityTrackerView(v: AdOpportunityTrackerView) {
                    adContainer.addView(v)
                }
                // Both error callbacks collapse the slot; the other callbacks do nothing here.
                override fun onAdError(errorCode: Int, errorMessage: String) = onAdFailed()
                override fun onFailToReceiveAd(s: String) = onAdFailed()
                override fun onAdRatioUpdate(adRatio: AdRatio) {}
                override fun onAdClicked() {}
                override fun onAdClosed() {}
                override fun onAdExpandedToFullscreen() {}
                override fun onAdCollapsedFromFullscreen() {}
                override fun onAdImpression() {}
            })
    }

    private fun initiateImaAd(adTagUrl: String?) {
        // Without a tag URL no loader is made, and the slot collapses at once.
        if (adTagUrl.isNullOrEmpty()) return onAdFailed()
        val imaSdkFactory = ImaSdkFactory.getInstance()
        adContainer.removeAllViews()
        // IMA renders into adContainer, which was just emptied.
        val adDisplayContainer = imaSdkFactory.createAdDisplayContainer().apply { adContainer = this@DiscoveryAdsManagerFactory.adContainer }
        val adsLoader = imaSdkFactory.createAdsLoader(context, imaSdkFactory.createImaSdkSettings(), adDisplayContainer)
        // This listener covers errors in the request; the manager's own listener below covers
        // errors after loading.
        adsLoader.addAdErrorListener { onAdFailed() }
        adsLoader.addAdsLoadedListener { event ->
            imaAdsManager = event.adsManager.apply {
                addAdErrorListener { onAdFailed() }
                // init prepares the ads, and start waits for the LOADED event that follows.
                addAdEventListener { if (it.type == AdEvent.AdEventType.LOADED) start() }
                init()
            }
        }
        adsLoader.requestAds(imaSdkFactory.createAdsRequest().apply { this.adTagUrl = adTagUrl })
    }

    override fun onResume(owner: LifecycleOwner) {
        adManagerAdView?.resume()
        imaAdsManager?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        adManagerAdView?.pause()
        imaAdsManager?.pause()
    }

    /**
     * Frees both SDK objects when the owner is destroyed; nothing loads again unless
     * initiateAdManager is called.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adManagerAdView?.destroy()
        imaAdsManager?.destroy()
        imaAdsManager = null
    }
}
