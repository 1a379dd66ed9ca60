// Stand-in for Google Mobile Ads (not served at a fitting version): a loaded native ad. Loads
// never succeed here, so no instance is ever handed to the app.
package com.google.android.gms.ads.nativead;

import android.net.Uri;
import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
  public abstract String getHeadline();

  public abstract String getBody();

  public abstract String getAdvertiser();

  public abstract Image getIcon();

  public abstract MediaContent getMediaContent();

  public abstract void destroy();

  public abstract static class Image {
    public abstract Uri getUri();
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
