// Stand-in for Google Mobile Ads (not served at a fitting version): a full-screen ad. No ad
// server can be reached, so every load reports no fill and no ad is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
  private FullScreenContentCallback fullScreenContentCallback;

  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback callback) {
    failToLoad(() -> callback.onAdFailedToLoad(noFill()));
  }

  protected static LoadAdError noFill() {
    return new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
  }

  protected static void failToLoad(Runnable callback) {
    new Handler(Looper.getMainLooper()).post(callback);
  }

  public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.fullScreenContentCallback = callback;
  }

  public abstract void show(Activity activity);
}
