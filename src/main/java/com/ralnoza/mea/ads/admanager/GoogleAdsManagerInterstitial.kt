/*
 * Loads an interstitial ad by trying each entry of adsInfo in order until one loads, and can show
 * it once loaded. initiateAdManager requests the unit at currentAdIndex. On failure it moves to
 * the next unit and retries, and after the last unit it calls onAllAdsFailedToLoad. On success it
 * stores the ad and calls loadAd, which may show it and attaches the full-screen callbacks.
 * currentAdIndex and mAdManagerInterstitialAd are shared across these retries. The index only
 * grows, so later calls keep starting from the last unit tried.
 */
package com.ralnoza.mea.ads.admanager

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

class GoogleAdsManagerInterstitial(
    val context: Activity,
    val adsInfo: List<AdsInfoItem>,
    val view: Fragment? = null,
    val onAdLoaded: () -> Unit,
    val onAdFailedToLoad: () -> Unit,
    val onAdDismissed: () -> Unit,
    val onAdFailedToShow: () -> Unit,
    val onAdShowed: () -> Unit,
    val onAllAdsFailedToLoad: () -> Unit
) {
    /**
     * Holds the loaded ad until it is displayed. It is cleared on load failure and once shown, so
     * showAds() is then a no-op.
     */
    private var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null
    /**
     * Index into adsInfo of the unit being tried. adsInfo must be non-empty, or the first load
     * throws on indexing.
     */
    private var currentAdIndex: Int = 0

    /**
     * When showAds is false the ad is only loaded and kept, and the caller must call showAds()
     * later to display it.
     */
    fun initiateAdManager(showAds: Boolean = true) {
        val adRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(
            context,
            adsInfo[currentAdIndex].adUnitId,
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("GoogleAdsManager", adError.message)
                    mAdManagerInterstitialAd = null
                    onAdFailedToLoad()
                    // With three units that all fail, onAdFailedToLoad runs three times and
                    // onAllAdsFailedToLoad once. The retry passes on the caller's showAds
                    // value.
                    if (adsInfo.size > (currentAdIndex + 1)) {
                        currentAdIndex++
                        initiateAdManager(showAds)
                    } else {
                        onAllAdsFailedToLoad()
                    }
                }

                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    Log.d("GoogleAdsManager", "Ad was loaded.")
                    mAdManagerInterstitialAd = interstitialAd
                    loadAd(
                        context = context,
                        onAdDismissed = onAdDismissed,
                        onAdFailedToShow = onAdFailedToShow,
                        onAdShowed = onAdShowed,
                        showAds
                    )
                    // Runs after loadAd, so any show call has already been made by the time the
                    // caller hears of the load.
                    onAdLoaded()
                }
            })
    }

    fun loadAd(
        context: Activity,
        onAdDismissed: () -> Unit, onAdFailedToShow: () -> Unit,
        onAdShowed: () -> Unit, showAds: Boolean
    ) {
        if (mAdManagerInterstitialAd != null) {
            // With view null, or the fragment not added or not visible, nothing is shown here even
            // if showAds is true.
            if (showAds && view?.isAdded == true && view.isVisible == true) {
                mAdManagerInterstitialAd?.show(context)
            }
            mAdManagerInterstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d("GoogleAdsManager", "Ad was dismissed.")
                        onAdDismissed()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        Log.d("GoogleAdsManager", "Ad failed to show.")
                        onAdFailedToShow()
                        // A show failure also falls through to the next unit. This retry uses the
                        // default showAds = true rather than the caller's value.
                        if (adsInfo.size > (currentAdIndex + 1)) {
                            currentAdIndex++
                            initiateAdManager()
                        } else {
                            onAllAdsFailedToLoad()
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d("GoogleAdsManager", "Ad showed fullscreen content.")
                        // Cleared so a later showAds() call cannot show the same ad twice.
                        mAdManagerInterstitialAd = null
                        onAdShowed()
                    }
                }
        } else {
            Log.d("GoogleAdsManager", "The interstitial ad wasn't ready yet.")
        }
    }

    /**
     * Shows the stored ad without the fragment checks that loadAd applies, and does nothing if no
     * ad is held.
     */
    fun showAds() {
        if (mAdManagerInterstitialAd != null) {
            if (mAdManagerInterstitialAd != null) {
                mAdManagerInterstitialAd?.show(context)
            }
        }
    }
}
