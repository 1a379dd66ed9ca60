// Stand-in for Google Mobile Ads (not served at a fitting version): SDK start-up. It completes at
// once; there are no mediation adapters to report.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
  private MobileAds() {}

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    InitializationStatus status = new InitializationStatus() {};
    LoadAdError.post(() -> listener.onInitializationComplete(status));
  }
}
