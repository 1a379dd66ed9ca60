// Stand-in for Google Mobile Ads (not served at a fitting version): a banner view. No ad server
// can be reached, so every load reports no fill to the listener and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;
  private AdListener adListener;

  protected BaseAdView(Context context) { super(context); }

  protected BaseAdView(Context context, AttributeSet attrs) { super(context, attrs); }

  public AdSize getAdSize() { return adSize; }

  public void setAdSize(AdSize adSize) { this.adSize = adSize; }

  public String getAdUnitId() { return adUnitId; }

  public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

  public AdListener getAdListener() { return adListener; }

  public void setAdListener(AdListener adListener) { this.adListener = adListener; }

  public void loadAd(AdRequest request) {
    LoadAdError.post(() -> {
      if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
    });
  }

  public void pause() {}

  public void resume() {}

  public void destroy() { removeAllViews(); }
}
