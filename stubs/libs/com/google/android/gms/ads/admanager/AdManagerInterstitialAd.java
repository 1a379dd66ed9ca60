// Stand-in for Google Mobile Ads (not served at a fitting version): an Ad Manager full-screen ad.
// Every load reports no fill.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
  public static void load(Context context, String adUnitId, AdManagerAdRequest request,
      AdManagerInterstitialAdLoadCallback callback) {
    failToLoad(() -> callback.onAdFailedToLoad(noFill()));
  }
}
