// Stand-in for Google Mobile Ads (not served at a fitting version): video options of native ads.
// No native ad loads here, so the options are not read.
package com.google.android.gms.ads;

public final class VideoOptions {
  private VideoOptions() {}

  public static final class Builder {
    public Builder setStartMuted(boolean startMuted) { return this; }

    public Builder setCustomControlsRequested(boolean requested) { return this; }

    public VideoOptions build() { return new VideoOptions(); }
  }
}
