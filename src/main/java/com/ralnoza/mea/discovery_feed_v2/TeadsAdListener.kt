/*
 * Places Teads in-read ad views into a given frame. A received ad view is inserted at index 0, so
 * it is drawn beneath the frame's other children. The tracker view is appended last. Failures to
 * receive an ad are logged under the adapter's TAG. When the frame is null, both views are
 * dropped.
 */
package com.ralnoza.mea.discovery_feed_v2

import android.util.Log
import android.widget.FrameLayout

import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.sdk.AdRatio
import tv.teads.sdk.InReadAdListener
import tv.teads.sdk.renderer.InReadAdView

class TeadsAdListener (private val advertFrame: FrameLayout?, private val adapter: DiscoveryFeedsMainAdapter): InReadAdListener{
    override fun onAdImpression() {

    }

    override fun onAdClicked() {

    }

    override fun onFailToReceiveAd(failReason: String) {
        Log.d(adapter.TAG,"teads error msg"+failReason)

    }

    override fun onAdRatioUpdate(adRatio: AdRatio) {

    }

    override fun onAdReceived(inReadAdView: InReadAdView, adRatio: AdRatio) {
        advertFrame?.addView(inReadAdView, 0)
    }

    override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
        advertFrame?.addView(trackerView)
    }

    override fun onAdError(code: Int, description: String) {

    }

    override fun onAdExpandedToFullscreen() {

    }

    override fun onAdCollapsedFromFullscreen() {

    }

    override fun onAdClosed() {

    }

}
