/*
 * Acts as a mediation custom-event banner that shows an Ad Manager ad view. requestBannerAd
 * creates the view, sizes it, uses the server parameter as its ad unit id, wires a forwarder so
 * the view's ad events reach the mediation listener, and starts loading. The pause, resume and
 * destroy lifecycle calls then pass through to that same view.
 */
package com.ralnoza.mea.custom_ad_manager;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class CustomAdManagerView implements CustomEventBanner {

  /**
   * Assigned only in requestBannerAd; onDestroy checks it for null, but onPause and onResume
   * assume a banner has already been requested.
   */
  private AdManagerAdView sampleAdView;

  @Override
  public void onDestroy() {
    if (sampleAdView != null) sampleAdView.destroy();
  }

  @Override
  public void onPause() {
    sampleAdView.pause();
  }

  @Override
  public void onResume() {
    sampleAdView.resume();
  }

  @Override
  public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {

    sampleAdView = new AdManagerAdView(context);
    sampleAdView.setAdSizes(size);
    // The mediation server parameter is used as-is as the ad unit id.
    sampleAdView.setAdUnitId(serverParameter);

    AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();

    // The listener is attached before loadAd so that the load outcome, whether success or failure,
    // reaches the mediation listener.
    sampleAdView.setAdListener(new CustomBannerEventForwarder(listener, sampleAdView));
    sampleAdView.loadAd(adManagerAdRequest);
  }
}
