// Stand-in for Google Mobile Ads (not served at a fitting version): native ad options. No native
// ad loads here, so the options are not read.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
  private NativeAdOptions() {}

  public static final class Builder {
    public Builder setVideoOptions(VideoOptions videoOptions) { return this; }

    public NativeAdOptions build() { return new NativeAdOptions(); }
  }
}
