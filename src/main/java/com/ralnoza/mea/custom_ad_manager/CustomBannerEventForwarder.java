/*
 * Adapts the Ad Manager AdListener callbacks to a mediation CustomEventBannerListener. Each
 * callback is passed straight through to the mediation listener, which was given to the
 * constructor together with the ad view that raises the events.
 */
package com.ralnoza.mea.custom_ad_manager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class CustomBannerEventForwarder extends AdListener {

  private final CustomEventBannerListener bannerListener;
  private final AdManagerAdView adView;

  public CustomBannerEventForwarder(CustomEventBannerListener listener, AdManagerAdView adView) {
    this.bannerListener = listener;
    this.adView = adView;
  }

  @Override
  public void onAdLoaded() {
    // Passes the loaded view itself, which lets the mediation layer show it.
    bannerListener.onAdLoaded(adView);
  }

  @Override
  public void onAdClicked() {
    bannerListener.onAdClicked();
  }

  @Override
  public void onAdOpened() {
    bannerListener.onAdOpened();
  }

  @Override
  public void onAdClosed() {
    bannerListener.onAdClosed();
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    // Only the numeric error code is passed on; the other fields of the LoadAdError are not
    // forwarded.
    bannerListener.onAdFailedToLoad(loadAdError.getCode());
  }
}
