// Stand-in for Google Mobile Ads (not served at a fitting version): what a custom banner event
// reports back to mediation.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
  void onAdLoaded(View view);

  void onAdFailedToLoad(int errorCode);

  void onAdOpened();

  void onAdClicked();

  void onAdClosed();
}
