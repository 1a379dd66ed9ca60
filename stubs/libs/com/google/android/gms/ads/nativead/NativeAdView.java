// Stand-in for Google Mobile Ads (not served at a fitting version): the layout root that holds a
// native ad's asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
  private MediaView mediaView;
  private View callToActionView;
  private NativeAd nativeAd;

  public NativeAdView(Context context) { super(context); }

  public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

  public MediaView getMediaView() { return mediaView; }

  public void setMediaView(MediaView mediaView) { this.mediaView = mediaView; }

  public View getCallToActionView() { return callToActionView; }

  public void setCallToActionView(View view) { this.callToActionView = view; }

  public NativeAd getNativeAd() { return nativeAd; }

  public void setNativeAd(NativeAd nativeAd) { this.nativeAd = nativeAd; }
}
