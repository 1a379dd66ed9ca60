// Stand-in for Google Mobile Ads (not served at a fitting version): loads native ads. No ad
// server can be reached, so every load reports no fill to the ad listener.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
  private final AdListener adListener;

  private AdLoader(AdListener adListener) { this.adListener = adListener; }

  public void loadAd(AdRequest request) {
    LoadAdError.post(() -> {
      if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
    });
  }

  public static final class Builder {
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {}

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

    public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

    public Builder withAdListener(AdListener listener) {
      this.adListener = listener;
      return this;
    }

    public AdLoader build() { return new AdLoader(adListener); }
  }
}
