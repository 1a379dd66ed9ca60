// Stand-in for Google Mobile Ads (not served at a fitting version): Ad Manager interstitial load
// outcome.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
  public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {}

  public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
