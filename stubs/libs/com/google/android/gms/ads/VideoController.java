// Stand-in for Google Mobile Ads (not served at a fitting version): the video of a native ad.
// Ads never load here, so there is no video to play.
package com.google.android.gms.ads;

public final class VideoController {
  private VideoLifecycleCallbacks videoLifecycleCallbacks;

  public boolean hasVideoContent() { return false; }

  public void play() {}

  public VideoLifecycleCallbacks getVideoLifecycleCallbacks() { return videoLifecycleCallbacks; }

  public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    this.videoLifecycleCallbacks = callbacks;
  }

  public abstract static class VideoLifecycleCallbacks {
    public void onVideoEnd() {}
  }
}
